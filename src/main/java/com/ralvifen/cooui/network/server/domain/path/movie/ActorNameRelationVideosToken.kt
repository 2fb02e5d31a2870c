/*
 * Declares a TypeToken2 subclass whose type argument is nullable ActorNameRelationVideos.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.reflect.TypeToken2

internal class ActorNameRelationVideosToken : TypeToken2<ActorNameRelationVideos?>()
