/*
 * Wraps two app-search GET endpoints that return raw JSON text and parses that text into a type
 * the caller chooses. Each method calls the service inside withIO and hands the string to
 * JsonUtil.parseObject.
 */
package com.ralvifen.cooui.network.server.domain.path.search

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.QueryMap

class AigcSearchAppPath(domainRelease: String, domainPreRelease: String, domainTest: String) : ServerEntry<AigcSearchAppPath.S>(domainRelease, domainPreRelease, domainTest) {

    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(getDomain())
            .addConverterFactory(JsonUtil.converterFactory())
            .build()
    }
    /**
     * Being inline with reified T, the anonymous TypeToken2 subclass keeps the full generic type
     * at each call site, e.g. List<String> rather than a bare List.
     */
    inline suspend fun <reified T : Any> searchAllApp(@QueryMap params: Map<String, String>): T? {
        return withIO {
            JsonUtil.parseObject(
                getService().searchAllApp(params),
                object : TypeToken2<T>() {}.type
            )
        }
    }


    inline suspend fun <reified T : Any> searchApp(@QueryMap params: Map<String, String>): T? {
        return withIO {
            JsonUtil.parseObject(getService().searchApp(params), object : TypeToken2<T>() {}.type)
        }
    }


    interface S {

        /**
         * The leading slash resolves these paths from the host root, so any path segment in the
         * base URL is dropped.
         */
        @GET("/appstore/appstorev3/global-search")
        suspend fun searchApp(@QueryMap params: Map<String, String>): String?

        @GET("/appstore/appstorev4/search")
        suspend fun searchAllApp(@QueryMap params: Map<String, String>): String?

     
    }
}
