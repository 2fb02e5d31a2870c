/*
 * Declares a TypeToken2 subclass whose type argument is nullable RelateVideoListPage.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.reflect.TypeToken2

internal class RelateVideoListPageToken : TypeToken2<RelateVideoListPage?>()
