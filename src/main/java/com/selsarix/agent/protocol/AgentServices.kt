package com.selsarix.agent.protocol

import cipher.CryptoUtil
import com.ralvifen.cooui.util.JsonUtil
import okhttp3.Headers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Header naming the kind of user a request is made for. */
internal const val userTypeKey = "userType"

/** The agent's HTTP server (recommendation, user guide, video); a system property points it elsewhere. */
internal val AGENT_API_URL: String
    get() = System.getProperty("agent.api.url", "https://agent-api.example/")!!

/**
 * A Retrofit service of the agent's HTTP server; [tagInterceptor] adds headers to each request.
 */
internal fun <S> createAgentService(service: Class<S>, baseUrl: String, tagInterceptor: ((Headers.Builder) -> Unit)?): S {
    val client = OkHttpClient.Builder().also { ClientConfigurer(8).invoke(it) }
        .addInterceptor { chain ->
            val headers = chain.request().headers.newBuilder()
            tagInterceptor?.invoke(headers)
            chain.proceed(chain.request().newBuilder().headers(headers.build()).build())
        }
        .build()
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(JsonUtil.GSON))
        .build()
        .create(service)
}

internal inline fun <reified S> activeCreateService(
    baseUrl: String = "",
    noinline tagInterceptor: ((Headers.Builder) -> Unit)? = null
): S = createAgentService(S::class.java, baseUrl.ifEmpty { AGENT_API_URL }, tagInterceptor)

internal inline fun <reified S> userGuideCreateService(): S = createAgentService(S::class.java, AGENT_API_URL, null)

internal inline fun <reified S> videoCreateService(): S = createAgentService(S::class.java, AGENT_API_URL, null)

internal inline fun <reified S> agentCreateService(): S = createAgentService(S::class.java, AGENT_API_URL, null)

/**
 * The device id encrypted for the recommendation requests: first the encrypted text
 * (encryString), second the wrapped session key (cSessionRandom).
 */
internal fun createSessionPair(): Pair<String, String> {
    val payload = CryptoUtil.encrypt(SocketTransfer.MAC, CryptoUtil.generateAesKey(), SocketTransfer.PUBLIC_KEY_CMMC)
    return payload.cipherText to payload.cipherAesKey
}
