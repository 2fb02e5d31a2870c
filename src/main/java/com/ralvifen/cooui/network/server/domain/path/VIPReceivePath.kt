/*
 * Chooses the server domain for the third-party VIP info query from a system property and wraps
 * that one query. Creating an instance reads get.publicdata.ep synchronously and sets companion
 * flags that all instances share. getDomain picks test, then pre-release, then release, in that
 * precedence. If no flag is set, it falls back to HomeServerEntry and the base class. The wrapper
 * takes the data string from the HttpResult reply and parses it into the caller's type.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.http.GET
import retrofit2.http.Query

class VIPReceivePath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<VIPReceivePath.VipReceiveApi>(domainRelease, domainPreRelease, domainTest) {

    companion object {
        /**
         * These flags are shared and public, so each construction, or any other code, can
         * overwrite them.
         */
        var isTestServer = false
        var isPreReleaseServer = false
        var isReleaseServer = false
        const val TAG = "VIPReceivePath"
    }

    /**
     * runBlocking holds the constructing thread until the property read ends, so the flags are set
     * before this instance's getDomain can be called.
     */
    init {
        runBlocking {
            try {
                ISyspropPersistence.default.run {
                    val epString = getString("get.publicdata.ep")
                    Logger2.i(TAG, "epString: $epString ")

                    // Only the exact values test, pre and release change the flags; each sets one
                    // flag true and clears the other two. Any other value leaves the flags as they
                    // were before.
                    when (epString) {
                        "test" -> {
                            isTestServer = true
                            isPreReleaseServer = false
                            isReleaseServer = false
                        }

                        "pre" -> {
                            isTestServer = false
                            isPreReleaseServer = true
                            isReleaseServer = false
                        }

                        "release" -> {
                            isTestServer = false
                            isPreReleaseServer = false
                            isReleaseServer = true
                        }
                    }
                }
            } catch (e: Throwable) {
                // A failed read is only logged, so construction still succeeds and the flags keep
                // their previous values.
                Logger2.e(TAG, "getDomain() fail: ", e)
            }
        }
    }

    override fun getDomain(): String {
        return when {
            isTestServer -> {
                Logger2.i(TAG, "getDomain: mDomainTest $domainTest")
                domainTest
            }

            isPreReleaseServer -> {
                Logger2.i(TAG, "getDomain: mDomainPreRelease $domainPreRelease")
                domainPreRelease
            }

            isReleaseServer -> {
                domainRelease
            }

            else -> {
                Logger2.i(TAG, "getDomain: mDomainRelease $domainRelease")
                // If no flag is set, for example when the property is absent, this returns the
                // release domain when HomeServerEntry reports pre-release; otherwise the base
                // class decides.
                if (HomeServerEntry.isPreReleaseServer()) {
                    return domainRelease
                }
                super.getDomain()
            }
        }
    }

    interface VipReceiveApi {

        @GET("/v3/user/queryThirdVipInfo.html")
        suspend fun getThirdVipInfo(
            @Query("token") token: String,
            @Query("third_user_id") thirdOpendId: String,
            @Query("source") source: String,
            @Query("type") type: String
        ): HttpResult<String>
    }

    /**
     * type defaults to "0". The string in the reply's data field is parsed a second time into T.
     */
    suspend inline fun <reified T> getThirdVipInfo(
        token: String,
        thirdOpendId: String,
        source: String,
        type: String = "0"
    ) =
        service.getThirdVipInfo(
            token,
            thirdOpendId,
            source,
            type,
        ).data.let { result ->
            JsonUtil.fromJson<T>(result, object : TypeToken2<T>() {}.type)
        }

}
