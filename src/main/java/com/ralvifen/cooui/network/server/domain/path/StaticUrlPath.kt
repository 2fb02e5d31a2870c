/*
 * Fetches the child app white list from a fixed absolute URL through the Retrofit service S and
 * parses the returned text as JSON into the caller's type. It also picks the server domain from
 * the PassportPath flags.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 静态Url入口
 */
class StaticUrlPath(
    domainRelease: String,          // 正式域名
    domainPreRelease: String,       // 预发布域名
    domainTest: String              // 测试域名
) : ServerEntry<StaticUrlPath.S>(
    domainRelease, domainPreRelease, domainTest
) {
    /**
     * 伴生对象，保存测试服务器标记 @see StaticUrlPath.isTestServer
     */
    companion object {
        const val TAG = "StaticUrlPath"
        var isTestServer = false
    }

    interface S {
        /**
         * Get child app white list
         */
        @GET
        suspend fun getChildAppWhiteList(@Url url: String): String?
    }

    /**
     * Get child app white list
     */
    suspend inline fun <reified T> getChildAppWhiteList(): T?  {
        return withIO {
            JsonUtil.parseJson<T>(
                getService().getChildAppWhiteList("https://static.example/cfg/policy_files/educate/educate_app.txt"),
                // 通过匿名子类捕获 T 的泛型类型
                object : TypeToken2<T>() {}.type
            )
        }
    }

    override fun getDomain(): String {
        // Checks run in order, so the test flag wins. If both the test and pre-release flags are
        // set, domainTest is returned.
        return when {
            PassportPath.isTestServer -> {
                Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
                domainTest
            }
            PassportPath.isPreReleaseServer -> {
                Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
                domainPreRelease
            }
            PassportPath.isReleaseServer -> {
                domainRelease
            }
            else -> {
                Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
                super.getDomain()
            }
        }
    }
}
