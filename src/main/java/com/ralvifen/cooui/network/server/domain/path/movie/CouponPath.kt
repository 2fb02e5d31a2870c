/*
 * Fetches a user's available coupons from one of three configured hosts, chosen by a system
 * property. The init block turns the property into class-wide flags, and getDomain maps them to a
 * host that createRetrofit uses as the base URL. getSingleCouponList posts the four values as
 * query parameters and decodes the string reply into the caller's type.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.POST
import retrofit2.http.Query

class CouponPath @Throws(InterruptedException::class)
constructor(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<CouponPath.CouponService>(domainRelease, domainPreRelease, domainTest) {
    /**
     * These flags persist across instances, and constructing another CouponPath overwrites them
     * only when the property reads "test" or "pre".
     */
    companion object {
        var isTestServer = false
        var isPreReleaseServer = false
    }

    init {
        // The server environment is chosen by a system property.
        runBlocking {
            when (ISyspropPersistence.default.getString("third.get.coupon.test", "")) {
                "test" -> {
                    isTestServer = true
                    isPreReleaseServer = false
                }
                "pre" -> {
                    isTestServer = false
                    isPreReleaseServer = true
                }
            }
        }
    }

    /**
     * domain is read here, so the host is fixed into this Retrofit instance at the moment it is
     * built.
     */
    override fun createRetrofit(): Retrofit =
        Retrofit.Builder().client(client).baseUrl(domain)
            .addConverterFactory(JsonUtil.converterFactory).build()

    interface CouponService {
        // There is no leading slash, so this path is appended to the base URL's own path.
        @POST("coupon_user/availableList")
        suspend fun getSingleCouponList(
            @Query("sign") sign: String,
            @Query("openId") openId: String,
            @Query("appId") appId: String,
            @Query("businessLine") businessLine: String
        ): String?
    }

    @Suppress("RedundantSuspendModifier")
    suspend inline fun <reified T> getSingleCouponList(
        sign: String,
        openId: String,
        appId: String,
        businessLine: String
    ): T =
        withIO {
            val token = object : TypeToken2<T>() {}.type
            JsonUtil.fromJson(service.getSingleCouponList(sign, openId, appId, businessLine), token)
        }

    /**
     * The release branch returns super.getDomain(), while its log line prints domainRelease.
     */
    override fun getDomain(): String = when {
        isTestServer -> {
            Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
            domainTest
        }
        isPreReleaseServer -> {
            Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
            domainPreRelease
        }
        else -> {
            Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
            super.getDomain()
        }
    }
}
