/*
 * Posts a body to an event endpoint and chooses the host by device: the test flag first, then two
 * operator set-top box checks, otherwise the base class domain. It offers a blocking call and a
 * suspending call that parses the reply into the caller's type.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CcDeviceUtil
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class PullEventPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String,
) : ServerEntry<PullEventPath.S>(domainRelease, domainPreRelease, domainTest) {
    interface S {
        @POST("/event/i")
        suspend fun submitPullEvent(@Body body: Any): Any?
    }

    companion object {
        const val TAG = "PullEventPath"

        /**
         * Shared flag checked first in getDomain; when true it takes precedence over the operator
         * box checks.
         */
        var isTestServer = false
    }

    override fun createRetrofit(): Retrofit =
            Retrofit.Builder()
                .client(client)
                .baseUrl(domain)
                .addConverterFactory(JsonUtil.rawJsonConverterFactory)
                .build()

    // Operator set-top boxes report to their own event servers
    override fun getDomain(): String {
            return when {
                isTestServer -> {
                    Logger2.i(TAG, "getDomain: mDomainTest $domainTest")
                    domainTest
                }
                CcDeviceUtil.isJSCNStbBox() -> {
                    Logger2.i(TAG, "getDomain() isJSCNStbBox")
                    "https://events.operator-a.example"
                }
                CcDeviceUtil.isOCNStbBox() -> {
                    Logger2.i(TAG, "getDomain() isOCNStbBox")
                    "https://events.operator-b.example"
                }
                else -> {
                    Logger2.i(TAG, "getDomain: mDomainRelease $domainRelease")
                    super.getDomain()
                }
            }
        }

    /**
     * Blocks the calling thread with runBlocking until the request finishes and returns the
     * untyped result.
     */
    fun submitPullEvent(content: Any) = runBlocking { service.submitPullEvent(content) }

    suspend inline fun <reified T> submitPullEvent(body: Any): T = withIO {
        // The Any? result is turned into a String with toString before parsing, so a null reply
        // becomes the text null.
        JsonUtil.fromJson(service.submitPullEvent(body).toString(), typeTokenOf<T>())
    }
}
