/*
 * Sets up the QR-code server entry. Construction reads a system property that can switch to test
 * or pre-release mode. The mode is stored in companion flags shared by every instance, and
 * getDomain reads them to choose the base URL that createRetrofit passes to Retrofit. The nested
 * interface declares the raw endpoints, which return strings. The suspend wrappers run those calls
 * through withIO, and the generic ones parse the string with JsonUtil into the caller's reified
 * type.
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
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

class QrcodePath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<QrcodePath.QrcodeService>(domainRelease, domainPreRelease, domainTest) {
    /**
     * These flags live in the companion, so the init of any one instance changes the domain chosen
     * by every QrcodePath.
     */
    companion object {
        var isTestServer: Boolean = false
        var isPreReleaseServer: Boolean = false
    }

    init {
        // Server override read from the sysprop "third.get.qrcode.test"
        runBlocking {
            // Any value other than "test" or "pre" leaves both flags as they were, so an earlier
            // override stays in force.
            when (ISyspropPersistence.default.getString("third.get.qrcode.test", "")) {
                "test" -> {
                    // Each branch sets both flags so that only one mode is active.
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
     * The base URL is read from getDomain once, here, so later flag changes do not affect a
     * Retrofit that is already built.
     */
    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(getDomain())
            .addConverterFactory(JsonUtil.converterFactory())
            .build()
    }

    override fun getDomain(): String {
        // Test is checked first, so if both flags are true the test domain wins.
        return if (isTestServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
            domainTest
        } else if (isPreReleaseServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
            domainPreRelease
        } else {
            Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
            // The release case defers to ServerEntry's own getDomain rather than returning
            // domainRelease directly.
            super.getDomain()
        }
    }

    interface QrcodeService {

        /**
         * The leading slash makes Retrofit resolve this path from the host root, discarding any
         * path in the base URL.
         */
        @POST("/qrcode/getQrcode")
        suspend fun getQrCode(@QueryMap params: Map<String, String>): String

        /**
         * With no leading slash, this path is resolved relative to the base URL's path.
         */
        @POST("qrcode/v2/geneAppletQrcode")
        suspend fun geneAppletQrcode(
            @Query("accessid")
            accessid: String?,
            @Query("linkUrl")
            linkUrl: String?,
            @Query("extendInfo")
            extendInfo: String?,
            @Query("cVaid")
            cVaid: String?,
            @Query("cAaid")
            cAaid: String?,
            @Query("cOaid")
            cOaid: String?,
            @Query("pushClientId")
            pushClientId: String?,
            @Query("sign")
            sign: String?
        ): String?

        @FormUrlEncoded
        @POST("/qrcode/v2/geneAppletQrcode")
        suspend fun geneCooAppletQrCode(
            @Query("accessid")
            accessId: String?,
            @Query("sign")
            sign: String?,
            @FieldMap
            params: Map<String, String>?
        ): String?
    }

    /**
     * inline plus reified lets the anonymous TypeToken2 subclass capture the concrete T, such as a
     * generic list type, for JSON parsing.
     */
    suspend inline fun <reified T : Any?> geneAppletQrcode(
        @Query("accessid")
        accessid: String?,
        @Query("linkUrl")
        linkUrl: String?,
        @Query("extendInfo")
        extendInfo: String?,
        @Query("cVaid")
        cVaid: String?,
        @Query("cAaid")
        cAaid: String?,
        @Query("cOaid")
        cOaid: String?,
        @Query("pushClientId")
        pushClientId: String?,
        @Query("sign")
        sign: String?
    ): T {
        return withIO {
            // The raw response string is parsed into T on the IO context rather than on the
            // caller's thread.
            JsonUtil.convert(
                service.geneAppletQrcode(
                    accessid,
                    linkUrl,
                    extendInfo,
                    cVaid,
                    cAaid,
                    cOaid,
                    pushClientId,
                    sign
                ),
                object : TypeToken2<T>() {}.type
            )
        }
    }

    /**
     * Returns the raw response without parsing. accessId and sign go in the query string, and
     * params are sent as form-encoded body fields.
     */
    suspend fun geneCooAppletQrCode(
        accessId: String?, sign: String?,
        params: Map<String, String>
    ): String? {
        return withIO {
            service.geneCooAppletQrCode(
                accessId,
                sign,
                params
            )
        }
    }

    /**
     * Follows the same pattern as geneAppletQrcode: params become query parameters of the POST,
     * and the string result is parsed into T.
     */
    suspend inline fun <reified T : Any?> getQrCode(@QueryMap params: HashMap<String, String>): T {
        return withIO {
            JsonUtil.convert(service.getQrCode(params), object : TypeToken2<T>() {}.type)
        }
    }
}
