/*
 * Fetches the video list: getDomain picks the base URL from three companion flags shared by every
 * instance, and getVideoList calls the service on the IO context, logs the raw response and parses
 * it into the caller's reified type. getDomain reads the flags each time it runs.
 */
package com.ralvifen.cooui.network.server.domain.path

import android.annotation.SuppressLint
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2 as Logger
import retrofit2.http.GET
import retrofit2.http.Query

class MultiLanguageVideoPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<MultiLanguageVideoPath.VideoListService>(domainRelease, domainPreRelease, domainTest) {
    override fun getDomain(): String {
        var domain = ""
        // The flags are checked in order, so with testServer and preReleaseServer both true the
        // test domain wins, and with all three false the ServerEntry default is used.
        domain = when {
            testServer -> {
                Logger.i("ServerEntry2","getDomain: mDomainTest ${domainTest}")
                this.domainTest
            }
            preReleaseServer -> {
                Logger.i("ServerEntry2","getDomain: mDomainPreRelease ${domainPreRelease}")
                this.domainPreRelease
            }
            releaseServer -> {
                this.domainRelease
            }
            else -> {
                Logger.i("ServerEntry2","getDomain: mDomainRelease ${domainRelease}")
                super.getDomain()
            }
        }

        return domain
    }
    companion object {
        const val TAG = "MultiLanguageVideoPath"
        /**
         * These are mutable and shared by every instance, and the defaults select the release
         * domain.
         */
        var testServer = false // 内测环境
        var preReleaseServer = false // 预发布环境
        var releaseServer = true // 线上环境
    }
    interface VideoListService {
        @GET(value="getTreeVideoList")
        suspend fun getVideoList(@Query("categoryId") categoryId:String?) : String?

    }

    @SuppressLint("MethodCallDetector")
    suspend inline fun <reified T> getVideoList(categoryId:String?): T{
        return withIO {
            val getVideoListResult = runCatching {
                getService().getVideoList(categoryId)
            }

            // A failed request is printed and rethrown, so only a completed response goes to
            // the parser.
            getVideoListResult.exceptionOrNull()?.let { it.printStackTrace(); throw it }
            val data = getVideoListResult.getOrNull()
            Logger.i(TAG,"getFirstClassifyData : ${data}")
            JsonUtil.fromJson<T>(data, object : TypeToken2<T>() {}.type)
        }
    }
}
