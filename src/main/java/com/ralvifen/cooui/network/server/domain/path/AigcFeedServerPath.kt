/*
 * Gives typed access to a feed server whose two POST calls in S hit the same tag-content path and
 * return raw strings. Each inline helper runs its call through withIO on the inherited service,
 * logs the raw body, then parses it into the caller's type via JsonUtil. Which domain is used
 * depends on the shared companion flags, read on every getDomain call.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2 as Logger

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * AigcFeed 域名
 */
class AigcFeedServerPath(
    domainRelease: String, domainPreRelease: String, domainTest: String
) : ServerEntry<AigcFeedServerPath.S>(domainRelease, domainPreRelease, domainTest) {
    companion object {
        const val TAG = "AigcFeedServerPath"
        /**
         * These are global mutable flags shared by all instances; getDomain checks test first,
         * then pre-release, then release.
         */
        var isTestServer = false
        var isPreReleaseServer = false
        var isReleaseServer = true//是否是正式服
    }

    interface S {
        @POST("aigc/getTagContent")
        suspend fun getFirstClassifyData(): String

        @POST("aigc/getTagContent")
        suspend fun getTagContent(
            @Body requestBody: Any
        ): String
    }

    /**
     * With the defaults (test false, pre-release false, release true) this returns domainRelease
     * without logging; super.getDomain is reached only when all three flags are false.
     */
    override fun getDomain(): String {
        return if (isTestServer) {
            Logger.i("ServerEntry2", "getDomain: mDomainTest ${domainTest}")
            return domainTest
        } else if (isPreReleaseServer) {
            Logger.i("ServerEntry2", "getDomain: mDomainPreRelease ${domainPreRelease}")
            return domainPreRelease
        } else if (isReleaseServer) {
            domainRelease
        } else {
            Logger.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
            super.getDomain()
        }
    }

    /**
     * Being inline and reified lets TypeToken2 capture the full generic type, such as a List of
     * beans, so parsing keeps type arguments.
     */
    suspend inline fun <reified T> getFirstClassifyData(): T = withIO {
        // Request failures are printed and then rethrown to the caller.
        val webData = runCatching {
            // Same path as getTagContent but sent without a body.
            service.getFirstClassifyData()

        }.onFailure {
            it.printStackTrace()
        }.getOrThrow()

        Logger.i(TAG, "getFirstClassifyData : $webData")
        JsonUtil.parseObject(webData, object :
            TypeToken2<T>() {}.type)
    }

    /**
     * Sends the body to the same call as getSecondClassifyData; only the log label differs.
     */
    suspend inline fun <reified T> getChannelMovieData(postData: Any): T = withIO {
        val webData = runCatching {
            service.getTagContent(postData)

        }.onFailure {
            it.printStackTrace()
        }.getOrThrow()

        Logger.i(TAG, "getChannelMovieData : $webData")
        JsonUtil.parseObject(webData, object :
            TypeToken2<T>() {}.type)
    }

    suspend inline fun <reified T> getSecondClassifyData(postData: Any): T = withIO {
        val webData = runCatching {
            service.getTagContent(postData)

        }.onFailure {
            it.printStackTrace()
        }.getOrThrow()

        Logger.i(TAG, "getSecondClassifyData : $webData")
        JsonUtil.parseObject(webData, object :
            TypeToken2<T>() {}.type)
    }
}
