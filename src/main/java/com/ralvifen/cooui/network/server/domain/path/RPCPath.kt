/*
 * Calls two form-encoded order endpoints through a Retrofit service and chooses which of three
 * domains to send them to. Construction reads a system property once, blocking the calling thread,
 * and sets companion flags that every instance shares. getDomain reads those flags on each call.
 * One call parses its response into a reified type, and the other returns the raw string.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

class RPCPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<RPCPath.RPCPathService>(domainRelease, domainPreRelease, domainTest) {
    /**
     * These flags live on the companion, so all instances share them and each construction
     * overwrites them for every other instance. They are public vars, so other code can also
     * change them.
     */
    companion object {
        var isTestServer = false
        var isPreReleaseServer = false
        var isReleaseServer = false
    }

    init {
        // Selects the server environment from the "get.publicdata.ep" system property.
        runBlocking {
            runCatching {
                val epString = ISyspropPersistence.default.getString("get.publicdata.ep")
                Logger2.i("ServerEntry2", "epString: $epString ")
                // Any value other than the three strings, including null, matches no branch and
                // leaves the flags as they were, which at startup means all false.
                when (epString) {
                    "test" -> {
                        isTestServer = true
                        isPreReleaseServer = false
                        isReleaseServer = true
                    }

                    "pre" -> {
                        isTestServer = false
                        isPreReleaseServer = true
                        isReleaseServer = true
                    }

                    "release" -> {
                        isTestServer = false
                        isPreReleaseServer = false
                        isReleaseServer = true
                    }
                }
            }.onFailure {
                Logger2.e("ServerEntry2", "getDomain() fail: ", it)
            }
        }
    }

    override fun getDomain(): String {
        // The branches are checked in order, so a higher flag wins: with the "test" values,
        // isTestServer and isReleaseServer are both true, and domainTest is returned.
        return when {
            isTestServer -> {
                Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
                domainTest
            }

            isPreReleaseServer -> {
                Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
                domainPreRelease
            }

            isReleaseServer -> {
                domainRelease
            }

            else -> {
                Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
                super.getDomain()
            }
        }
    }

    /**
     * reified T lets typeTokenOf capture the full generic type, such as a List of some class, for
     * JsonUtil. Both the request and the parsing run inside withIO.
     */
    suspend inline fun <reified T> getUserSinglePurchaseRight(
        header: Map<String, String>,
        params: Map<String, @JvmSuppressWildcards Any>
    ): T = withIO {
        val rawString = service.getUserSinglePurchaseRight(header, params)
        JsonUtil.fromJson<T>(rawString, typeTokenOf<T>())
    }

    /**
     * Returns the response body string unparsed and, unlike the method above, is not wrapped in
     * withIO.
     */
    suspend fun getUserVIPData(header: Map<String, String>, params: Map<String, Any>): String? {
        return service.getUserVIPData(header, params)
    }

    /**
     * Each header map entry becomes a request header and each params entry becomes a form field.
     * The leading slash makes Retrofit resolve each path from the host root, ignoring any path in
     * the base URL.
     */
    interface RPCPathService {
        @POST("/order-provider/api/v1/user/getRightsOfMovie")
        @FormUrlEncoded
        suspend fun getUserSinglePurchaseRight(
            @HeaderMap header: Map<String, String>,
            @FieldMap params: Map<String, @JvmSuppressWildcards Any>
        ): String?

        @POST("/order-provider/api/v1/user/getRightsOfOtt")
        @FormUrlEncoded
        suspend fun getUserVIPData(
            @HeaderMap header: Map<String, String>,
            @FieldMap params: Map<String, Any>
        ): String?
    }
}
