/*
 * Calls the HomeServerPath.S endpoints through its own Retrofit instance aimed at its own hosts.
 * createRetrofit wires an IRetrofit client and a Gson converter using JsonUtil.GSON, and getDomain
 * picks test or release from HomeServerPath's test flag, so switching that flag switches this path
 * too. getOpsParamByRemark sends the device vaid with a remark and parses the response's data into
 * the caller's reified type on the IO dispatcher.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.http.IRetrofit
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HomeRecallPath (domainRelease: String, domainPreRelease: String, domainTest: String) : ServerEntry<HomeServerPath.S>(domainRelease, domainPreRelease, domainTest) {
    companion object {
        /**
         * 默认正确，接口中无类型归类
         */
        const val defaultCode: Int = 0
    }

    /**
     * 请求配置
     * @return Retrofit
     */
    override fun createRetrofit(): Retrofit {
        // The client receives getDomain as a lambda, while baseUrl takes the domain value at build
        // time.
        return Retrofit.Builder()
            .client(IRetrofit.default.createClient { getDomain() })
            .baseUrl(getDomain())
            .addConverterFactory(GsonConverterFactory.create(JsonUtil.GSON))
            .build()
    }

    /**
     * 获取地址
     */
    override fun getDomain(): String {
        // Only HomeServerPath's test flag is consulted; when it is false the superclass domain is
        // returned.
        return if (HomeServerPath.isTestServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
            domainTest
        } else {
            Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
            super.getDomain()
        }
    }

    suspend inline fun<reified T> getOpsParamByRemark(remark: String): T {
        return withIO {
            // The vaid is fetched on each call, and data is parsed with a TypeToken2 built from
            // reified T.
            JsonUtil.fromJson(service.getOpsParamByRemark(CcSystemUtil.getVaid(), remark).data,
                object : TypeToken2<T>() {}.type)
        }
    }
}
