/*
 * Builds a Retrofit service for two coupon and product endpoints and picks which of three server
 * domains it calls. Constructing an instance reads a system property that may set the shared
 * companion flags. getDomain checks those flags, and createRetrofit uses its result as the base
 * URL, so the flags as they stand at build time decide the server. genOrderByCoupon runs the
 * raw-string call through withIO and parses the reply into the caller's type.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class CouponUsePath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<CouponUsePath.S>(domainRelease, domainPreRelease, domainTest) {

    init {
        // A system property can switch this path to the test or pre-release server
        runBlocking {
            val test = ISyspropPersistence.getDefault().getString("third.get.coupon.test", "")
            if (test == "test") {
                isTestServer = true
                isPreReleaseServer = false
            } else if (test == "pre") {
                isTestServer = false
                isPreReleaseServer = true
            }
        }
    }

    override fun getDomain(): String {
        // The test flag is checked first, so if both flags were true the test domain would win.
        // With neither set, the base class supplies the domain.
        if (isTestServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
            return domainTest
        } else if (isPreReleaseServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
            return domainPreRelease
        }
        Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
        return super.getDomain()
    }

    suspend fun getFormUrlencodedBody(params: Map<String, String>): String? {
        // For {"a" to "1", "b" to "2"} this gives "a=1&b=2". Keys and values are inserted as they
        // stand, and an empty map gives an empty string.
        return params.entries.joinToString("&") {
            "${it.key}=${it.value}"
        }.removeSuffix("&")
    }

    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder().client(client)
            .baseUrl(getDomain())
            .addConverterFactory(JsonUtil.moshiConverterFactory)
            .build()
    }

    interface S {

        @POST("/v3/product/getProductPayInfo.html")
        suspend fun getProductPayInfo(@Body body: RequestBody): String?

        @GET("/v3/order/genOrderByCoupon.html")
        suspend fun genOrderByCoupon(@Query("data") data: String): String?
    }

    suspend inline fun <reified T> genOrderByCoupon(@Query("data") data: String): T {
        return withIO {
            // Because T is reified, typeTokenOf keeps the full generic type, such as a List of
            // some class, for JsonUtil to parse the raw string into.
            JsonUtil.fromJson<T>(service.genOrderByCoupon(data), typeTokenOf<T>())
        }
    }

    companion object {

        /**
         * These flags live in the companion, so every instance shares them, and the last
         * constructor that read "test" or "pre" has set them for all.
         */
        var isTestServer = false

        var isPreReleaseServer = false
    }

}
