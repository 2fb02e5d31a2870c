/*
 * Wraps a Retrofit service for a few IoT endpoints. Each suspend helper runs on the IO dispatcher
 * through withIO, posts a body, receives the raw response as a String and parses it into the
 * caller's reified type with JsonUtil. Any failure in the call or the parse is logged and becomes
 * null, so callers only ever get a parsed value or null.
 */
package com.ralvifen.cooui.network.server.domain.path.voice

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

class IOTServerPath constructor(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<IOTServerPath.IotService>(domainRelease, domainPreRelease, domainTest) {
    /**
     * The base URL is the inherited domain, so every relative path in IotService resolves against
     * it.
     */
    override fun createRetrofit(): Retrofit =
        Retrofit.Builder()
            .client(client)
            .baseUrl(domain)
            .addConverterFactory(JsonUtil.converterFactory)
            .build()

    suspend inline fun <reified T : Any> callIOT(body : Any): T? = withIO {
        runCatching<T?> {
            val json = service.callIOT(body)
            // The anonymous TypeToken2 subclass keeps the reified T, generic arguments included,
            // so parseObject gets the full type rather than an erased class.
            JsonUtil.parseObject(json, object : TypeToken2<T>() {}.type)
        }.onFailure {
            Logger2.e("ServerEntry2", "getBindList failed: ${it.message}", it)
        }.getOrNull()
    }

    /**
     * The token is passed unchanged as the x-Authorization header, with no prefix added here.
     */
    suspend inline fun <reified T : Any> door(token : String ,body : Any): T? = withIO {
        runCatching<T?> {
            val json = service.door(token,body)
            JsonUtil.parseObject(json, object : TypeToken2<T>() {}.type)
        }.onFailure {
            Logger2.e("ServerEntry2", "door failed: ${it.message}", it)
        }.getOrNull()
    }

    suspend inline fun <reified T : Any> login(body : Any): T? = withIO {
        runCatching<T?> {
            val json = service.login(body)
            JsonUtil.parseObject(json, object : TypeToken2<T>() {}.type)
        }.onFailure {
            Logger2.e("ServerEntry2", "login failed: ${it.message}", it)
        }.getOrNull()
    }
    interface IotService {
        @POST("vss/cloud/rpc/call")
        suspend fun callIOT(
            @Body body: Any
        ): String

        @POST("api/plugins/rpc/oneway/9f395e00-a8fb-11f0-a10d-8b26817cfb1f")
        suspend fun door(
            @Header("x-Authorization") header: String,
            @Body body: Any
        ): String

        @POST("api/auth/login")
        suspend fun login(
            @Body body: Any
        ): String
    }
}
