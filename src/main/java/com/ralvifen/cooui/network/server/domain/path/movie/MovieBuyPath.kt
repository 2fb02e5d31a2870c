/*
 * Builds a Retrofit client for buy-button, VIP recommendation and live channel endpoints, choosing
 * among a release, a pre-release and a test host. On construction a system property can set two
 * shared companion flags. getDomain reads those flags when createRetrofit sets the base URL, so
 * the host is fixed by the flags' values at that moment. Each public suspend wrapper calls the
 * matching MovieBuyService method inside withIO and parses the returned JSON string into the
 * caller's reified type.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import com.obbetia.framework.skysdk.ipc.AppContextHolder
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap
import veldatia.sal.Sal
import veldatia.sal.platform.IDeviceInfo

class MovieBuyPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<MovieBuyPath.MovieBuyService>(domainRelease, domainPreRelease, domainTest) {

    companion object {
        /**
         * These flags live in the companion, so all instances share them; a later instance whose
         * property is unset keeps whatever an earlier one set.
         */
        var isTestServer = false
        var isPreReleaseServer = false
    }

    init {
        // Select the test or pre-release server from a system property
        runBlocking {
            val persistence =
                ISyspropPersistence.default
            // Only "test" and "pre" change the flags. Any other value, including the empty
            // default, assigns nothing, so the release host applies unless a flag was already set.
            when (persistence.getString("third.get.buypolicy.test", "")) {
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

    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(getDomain())
            .addConverterFactory(GsonConverterFactory.create(JsonUtil.gson))
            .build()
    }

    suspend inline fun <reified T> getVipRecommendList(source: String) = withIO {
        // The MAC is fetched from the device-info module on every call and sent as the mac query
        // parameter.
        val mac = (Sal.getModule(AppContextHolder.getContext(), Sal.DEVICE_INFO) as IDeviceInfo).mac
        // The anonymous TypeToken2 subclass captures the reified T with its type arguments, so
        // generic results such as lists parse to the full type.
        JsonUtil.fromJson<T>(service.getVipRecommendList(mac, source), object : TypeToken2<T>() {}.type)
    }

    override fun getDomain(): String {
        // Test is checked before pre-release, so the test host would win if both flags were true.
        return when {
            isTestServer -> {
                Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
                this@MovieBuyPath.domainTest
            }
            isPreReleaseServer -> {
                Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
                this@MovieBuyPath.domainPreRelease
            }
            else -> {
                Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
                // The release case delegates to the base class's getDomain instead of returning
                // the field directly.
                super.getDomain()
            }
        }
    }

    suspend inline fun <reified T> getBuyButtonPics(@Header("cOpenId") cOpenId: String, @QueryMap params: Map<String, String>) = withIO {
        JsonUtil.fromJson<T>(service.getBuyButtonPics(cOpenId, params), object : TypeToken2<T>() {}.type)
    }

    suspend inline fun <reified T> getLiveCategoryList(pCategoryId: String) = withIO {
        JsonUtil.fromJson<T>(service.getLiveCategoryList(pCategoryId), object : TypeToken2<T>() {}.type)
    }

    suspend inline fun <reified T> getChnVideoList(categoryId: String) = withIO {
        JsonUtil.fromJson<T>(service.getChnVideoList(categoryId), object : TypeToken2<T>() {}.type)
    }

    interface MovieBuyService {
        @GET("/v2/extend/getBuyButtonPolicy")
        suspend fun getBuyButtonPics(@Header("cOpenId") cOpenId: String, @QueryMap params: Map<String, @JvmSuppressWildcards String>): String

        @GET("/v2/extend/recommend/retain")
        suspend fun getVipRecommendList(@Query("mac") mac: String, @Query("source") source: String): String?

        @GET("/mlive/merge/getLiveCategoryList")
        suspend fun getLiveCategoryList(@Query("pCategoryId") pCategoryId: String?): String
        @GET("/mlive/merge/getCategoryLiveVideoList")
        suspend fun getChnVideoList(@Query("categoryId") categoryId: String?): String
    }
}
