/*
 * Declares a TypeToken2 subclass whose type argument is nullable RotateTopicAssignVideoList.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.reflect.TypeToken2

internal class RotateTopicAssignVideoListToken : TypeToken2<RotateTopicAssignVideoList?>()
