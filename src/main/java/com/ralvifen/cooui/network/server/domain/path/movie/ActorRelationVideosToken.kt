/*
 * Captures a nullable list of nullable lists of nullable ActorRelationVideos as a TypeToken2
 * argument.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.reflect.TypeToken2

internal class ActorRelationVideosToken : TypeToken2<List<List<ActorRelationVideos?>?>?>()
