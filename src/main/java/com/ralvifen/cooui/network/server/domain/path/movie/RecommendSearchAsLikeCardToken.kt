/*
 * Captures a nullable list of nullable RecommendSearchAsLikeCard items as a TypeToken2 argument.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.reflect.TypeToken2

internal class RecommendSearchAsLikeCardToken : TypeToken2<List<RecommendSearchAsLikeCard?>?>()
