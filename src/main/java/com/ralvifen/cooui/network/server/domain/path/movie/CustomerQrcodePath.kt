/*
 * Builds a Retrofit service for QR-code endpoints and picks its server domain from three
 * candidates. Creating an instance reads the "third.get.qrcode.test" system property into
 * companion flags. These flags belong to this class alone, so the coupon path's setting does not
 * affect them. getDomain turns the flags into the base URL, and createRetrofit reads it once when
 * the Retrofit instance is built. The reified wrappers run each call through withIO and parse the
 * returned string into the caller's type.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.BaseServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

class CustomerQrcodePath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    BaseServerEntry<CustomerQrcodePath.S>(domainRelease, domainPreRelease, domainTest) {

    init {
        // A system property can switch this path to the test or pre-release server
        runBlocking {
            val test = ISyspropPersistence.getDefault().getString("third.get.qrcode.test", "")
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

    override fun createRetrofit(): Retrofit {
        // Reading clientLazy.value creates the shared client the first time a Retrofit instance is
        // built.
        return Retrofit.Builder().client(clientLazy.value)
            .baseUrl(getDomain())
            .addConverterFactory(JsonUtil.moshiConverterFactory)
            .build()
    }

    interface S {

        /**
         * With a leading slash, this path replaces any path in the base URL. The path below has no
         * slash, so it is resolved relative to the base URL's path instead.
         */
        @POST("/qrcode/getQrcode")
        suspend fun getQrCode(@QueryMap params: Map<String, String>): String?

        @POST("qrcode/v2/geneAppletQrcode")
        suspend fun geneAppletQrcode(
            @Query("accessid") accessid: String?,
            @Query("linkUrl") linkUrl: String?,
            @Query("extendInfo") extendInfo: String?,
            @Query("cVaid") cVaid: String?,
            @Query("cAaid") cAaid: String?,
            @Query("cOaid") cOaid: String?,
            @Query("pushClientId") pushClientId: String?,
            @Query("sign") sign: String?
        ): String?
    }

    suspend inline fun <reified T> getQrCode(@QueryMap params: HashMap<String, String>): T {
        return withIO {
            JsonUtil.fromJson<T>(service.getQrCode(params), typeTokenOf<T>())
        }
    }

    /**
     * Retrofit leaves out a query parameter whose value is null. The interface allows null, but
     * this wrapper takes only non-null strings, so all eight parameters are always sent.
     */
    suspend inline fun <reified T> geneAppletQrcode(
        @Query("accessid") accessid: String,
        @Query("linkUrl") linkUrl: String,
        @Query("extendInfo") extendInfo: String,
        @Query("cVaid") cVaid: String,
        @Query("cAaid") cAaid: String,
        @Query("cOaid") cOaid: String,
        @Query("pushClientId") pushClientId: String,
        @Query("sign") sign: String
    ): T {
        return withIO {
            JsonUtil.fromJson<T>(
                service.geneAppletQrcode(accessid, linkUrl, extendInfo, cVaid, cAaid, cOaid, pushClientId, sign),
                typeTokenOf<T>()
            )
        }
    }

    companion object {

        /**
         * Shared by every instance of this class. Whichever constructor last read "test" or "pre"
         * decides the domain for all later Retrofit builds.
         */
        var isTestServer = false

        var isPreReleaseServer = false
    }

}
