/*
 * Wraps a Retrofit interface with a single POST endpoint, getMediaDetails, which takes a vId query
 * and returns the raw body as a nullable String. Both suspend methods forward their argument to
 * it.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.server.domain.ServerEntry
import retrofit2.Retrofit
import retrofit2.http.POST
import retrofit2.http.Query

class GalleryServerPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String,
) : ServerEntry<GalleryServerPath.S>(domainRelease, domainPreRelease, domainTest) {
    override fun getDomain(): String = domainRelease

    /**
     * Rebuilds the parent's Retrofit with getDomain() as base URL, so only the release domain is
     * ever used here.
     */
    override fun createRetrofit(): Retrofit = super.createRetrofit().newBuilder().baseUrl(getDomain()).build()

    suspend fun getMediaDetail(
        id: String?
    ): String? {
        return service.getMediaDetail(id)
    }

    suspend fun getMultiMediaDetail(
        vIds: String?
    ): String? {
        // Sends the ids through the same vId query as getMediaDetail.
        return service.getMediaDetail(vIds)
    }

    interface S {
        @POST("getMediaDetails")
        suspend fun getMediaDetail(
            @Query("vId") vIds: String?
        ): String?
    }
}
