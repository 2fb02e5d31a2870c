/*
 * Picks the server base URL for home tab requests and fetches the tab list from it. getDomain
 * chooses the host from CooHomeServerPath's test and pre-release flags. createRetrofit builds the
 * client against that host. getTabList sends a request bean through the service on the IO
 * dispatcher and parses the returned string payload into the caller's type.
 */
package com.ralvifen.cooui.network.server.domain.path

import okhttp3.OkHttpClient
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.http.IRetrofit
import com.ralvifen.cooui.network.bean.TabListBean
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CooHomeRecallPath constructor(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<CooHomeServerPath.ServerApi>(domainRelease, domainPreRelease, domainTest) {
    
    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            // The base ServerEntry client (common headers, timeouts); the interceptor set of DispatchFunction(this, 6) is not in the build.
            .client(getClient())
            .baseUrl(getDomain())
            .addConverterFactory(GsonConverterFactory.create(JsonUtil.GSON))
            .build()
    }
    
    override fun getDomain(): String {
        val domain =
            when {
                CooHomeServerPath.isTestServer -> {
                    Logger2.i("ServerEntry2", "getDomain: mDomainTest " + domainTest)
                    
                    domainTest
                }
                
                CooHomeServerPath.isPreRelaeseServer -> {
                    Logger2.i("ServerEntry2", "getDomain: PreRelaese " + domainPreRelease)
                    
                    domainPreRelease
                }
                
                else -> {
                    Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
                    
                    super.getDomain()
                }
            }
        return domain
    }
    
    /**
     * Reified T lets TypeToken2 capture the full generic type at each call site, such as a list of
     * beans; the response's data field holds a JSON string that is parsed again into T.
     */
    suspend inline fun <reified T> getTabList(
        enablePersonalTabSort: Boolean,
        multiVip: Boolean = false,
        otherSource: String? = null
    ): T? {
        return withIO {
            JsonUtil.fromJson(getService().getTabList("normal", TabListBean().also {
                // Booleans are sent as 1 or 0, so multiVip = true gives supplementVipSubscribe 1.
                it.supplementVipSubscribe =
                    if (multiVip) 1 else 0
                it.cPattern = "normal"
                it.otherSource = otherSource
                it.enablePersonalTabSort = if (enablePersonalTabSort) 1 else 0
            }).data as String, object : TypeToken2<T>() {}.type)
        }
    }
}
