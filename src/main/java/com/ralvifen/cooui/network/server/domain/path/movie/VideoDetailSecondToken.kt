/*
 * Declares a TypeToken2 subclass whose type argument is nullable VideoSecondDetail.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.reflect.TypeToken2

internal class VideoDetailSecondToken : TypeToken2<VideoSecondDetail?>()
