/*
 * Builds the client for a QR code server and offers suspend calls that fetch codes from it. The
 * base address is picked from three domains by two shared flags, which the constructor sets from a
 * system property. getDomain reads those flags when createRetrofit builds the Retrofit. Each
 * request passes the privacy check in PrivacyInterceptor first, then the monitoring network
 * interceptor. Calls run through withIO: two parse the string reply into the caller's reified
 * type, and one returns it raw.
 */
package com.ralvifen.cooui.network.server.domain.path.park

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.http.IRetrofit
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CcAppUtil
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import okhttp3.OkHttpClient
import okhttp3.monitor.GHttpNetworkInterceptor
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

class CooParkQrcodePath(
    domainRelease: String, domainPreRelease: String, domainTest: String
) : ServerEntry<CooParkQrcodePath.QrcodeService>(domainRelease, domainPreRelease, domainTest) {

    companion object {
        const val TAG = "CooParkQrcodePath"

        /**
         * These flags live in the companion, so every instance shares them, and the last
         * constructor to read a matching property value decides them.
         */
        var isTestServer = false
        var isPreReleaseServer = false
    }

    init {
        // The server environment can be switched through a system property
        runBlocking {
            // Any other value, including the empty default, leaves both flags as they were.
            // runBlocking holds the constructing thread until the property is read.
            when (ISyspropPersistence.default.getString("third.get.qrcode.test", "")) {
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

    override fun createClient(): OkHttpClient {
        return IRetrofit.default
            .createClient {
                val builder = this
                // This is added as an application interceptor, so it runs before the network
                // interceptor and can fail a call before any connection is made.
                builder.addInterceptor(PrivacyInterceptor())
                builder.addNetworkInterceptor(GHttpNetworkInterceptor(CcAppUtil.myAppName(), ServerAddressCallback()))
            }
    }

    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(getClient())
            .baseUrl(getDomain())
            .addConverterFactory(JsonUtil.converterFactory)
            .build()
    }

    /**
     * The string reply is parsed as JSON into T. The function must be inline and reified so that T
     * is known at the call site when the type token is built.
     */
    suspend inline fun <reified T> getQrCode(@QueryMap params: HashMap<String, String>): T = withIO {
        // The anonymous subclass keeps the generic type of T at runtime
        JsonUtil.fromJson(service.getQrCode(params), object : TypeToken2<T>() {}.type)
    }

    suspend inline fun <reified T> geneAppletQrcode(@Query("accessid") accessid: String?,
                                 @Query("linkUrl") linkUrl: String?,
                                 @Query("extendInfo") extendInfo: String?,
                                 @Query("cVaid") cVaid: String?,
                                 @Query("cAaid") cAaid: String?,
                                 @Query("cOaid") cOaid: String?,
                                 @Query("pushClientId") pushClientId: String?,
                                 @Query("sign") sign: String?
    ): T = withIO {
        JsonUtil.fromJson(
            service.geneAppletQrcode(
                accessid,
                linkUrl,
                extendInfo,
                cVaid,
                cAaid,
                cOaid, pushClientId, sign),
            object : TypeToken2<T>() {}.type)
    }

    /**
     * Unlike the reified calls, this returns the server's string unparsed. accessId and sign go in
     * the query, and params go in the form-encoded body.
     */
    suspend fun geneCooAppletQrCode(
        accessId: String?,
        sign: String?,
        params: Map<String, String>
    ): String? {
        Logger2.i(TAG, "geneCooAppletQrCode: accessId=$accessId, sign=$sign, params=$params")
        return withIO {
            service.geneCooAppletQrCode(accessId, sign, params)
        }
    }

    override fun getDomain(): String {
        // Test is checked first, so it wins if both flags are ever true. The release branch defers
        // to super.getDomain().
        if (isTestServer) {
            Logger2.i(TAG, "getDomain: mDomainTest $domainTest")
            return domainTest
        }
        if (isPreReleaseServer) {
            Logger2.i(TAG, "getDomain: mDomainPreRelease $domainPreRelease")
            return domainPreRelease
        } else {
            Logger2.i(TAG, "getDomain: mDomainRelease $domainRelease")
            return super.getDomain()
        }
    }

    interface QrcodeService {
        /**
         * The leading slash makes Retrofit resolve this path from the host root. The next path has
         * no leading slash, so it resolves relative to the base URL's path.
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

        @FormUrlEncoded
        @POST("/qrcode/v2/geneAppletQrcode")
        suspend fun geneCooAppletQrCode(
            @Query("accessid") accessId: String?,
            @Query("sign") sign: String?,
            @FieldMap params: Map<String, String>?
        ): String?
    }
}
