/*
 * Builds a Retrofit client for a client-settings endpoint and picks its host from a shared test
 * flag. The constructor reads a system property once and may turn that flag on. getAllConfig then
 * returns only the data of the response.
 */
package com.ralvifen.cooui.network.server.domain.path.park

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

class  CooParkServerPath @Throws(InterruptedException::class) constructor(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<CooParkServerPath.S>(
        domainRelease,
        domainPreRelease,
        domainTest
    ) {
    /**
     * testMode is shared by all instances and is only ever set to true here, so once one instance
     * sees the property, every later getDomain call picks the test domain.
     */
    companion object {
        @JvmField
        var testMode = false
    }

    init {
        // The system property switches every instance to the test domain
        val testMe = runBlocking {
            ISyspropPersistence.default.getString("third.get.coopark.test")
        }
        try {
            // Only the exact value "test" turns test mode on; null or any other value leaves the
            // flag unchanged.
            if (testMe == "test") {
                testMode = true
            }
        } catch (e: Throwable) {
            Logger2.w("ServerEntry2", "CooParkServerPath: ", e)
        }
    }

    interface S {
        @GET("v2/extend/getClientCommonSetting")
        suspend fun getAllConfig(
            @Query("appId") appId: String,
            @Query("appChannel") appChannel: String,
            @Query("settingId") settingId: String?,
            @Query("settingName") settingName: String?,
            @Query("refresh") refresh: String?
        ): HttpResult<String>
    }


    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(getDomain())
            .addConverterFactory(JsonUtil.converterFactory())
            .build()
    }

    override fun getDomain(): String {
        return if (testMode) {
            Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
            domainTest
        } else {
            Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
            super.getDomain()
        }
    }

     /**
      * Retrofit skips null query values, so by default settingId and settingName are not sent
      * while refresh goes out as an empty "refresh=".
      */
     suspend fun getAllConfig(
        appId: String, appChannel: String, settingId: String? = null,
        settingName: String? = null,
        refresh: String? = "",
    ): String? {
         return getService().getAllConfig(
            appId, appChannel, settingId, settingName, refresh
        ).data
    }

}
