/*
 * Fetches a QR-code preview from a GET endpoint and parses the plain-text reply into a
 * caller-chosen type. Server choice lives in two companion flags shared by every instance. The
 * init block sets them from a system property, and getDomain reads them to choose the test,
 * pre-release or default domain, logging its pick. Since init runs after the superclass
 * constructor, any domain read during ServerEntry's own construction sees only the flags' earlier
 * values.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

@Suppress("SameParameterValue")
class AdTipPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<AdTipPath.AdTipApi>(domainRelease, domainPreRelease, domainTest) {

    interface AdTipApi {
        @GET("/v3/extend/1/product/getSchemePreviewImage.html")
        suspend fun getQrCode(@Query("data") data: String?): String
    }

    /**
     * Test wins when both flags are true, and the release branch defers to the inherited getDomain
     * instead of returning domainRelease itself.
     */
    override fun getDomain(): String {
            return if (isTestServer) {
                Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
                domainTest
            } else if (isPreReleaseServer) {
                Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
                domainPreRelease
            } else {
                Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
                super.getDomain()
            }
        }

    init {
        // Picks the test or pre-release server from a system property
        runBlocking {
            when (ISyspropPersistence.default.getString("third.get.qrcode.test", "")) {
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
        return Retrofit.Builder().client(client).baseUrl(domain).addConverterFactory(GsonConverterFactory.create(JsonUtil.GSON)).build()
    }

    /**
     * The reply is a bare String with no HttpResult envelope, so it is parsed directly.
     */
    suspend inline fun <reified T> getQrCode(@Query("data") data: String): T? = withIO {
        JsonUtil.parseObject(service.getQrCode(data), object : TypeToken2<T>() {}.type)
    }

    /**
     * Being global, these flags let the last instance built with "test" or "pre" decide the domain
     * for every instance.
     */
    companion object {
        var isTestServer = false
        var isPreReleaseServer = false
    }
}
