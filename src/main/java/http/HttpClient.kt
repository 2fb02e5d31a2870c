package http

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** Blocking GET and JSON POST for the event tracking uploads; null when the request fails. */
object HttpClient {
    private val client by lazy { OkHttpClient() }

    fun get(url: String, headers: Headers): Response? = execute(Request.Builder().url(url).headers(headers).build())

    fun post(url: String, json: String, headers: Headers): Response? = execute(
        Request.Builder().url(url).headers(headers).post(json.toRequestBody("application/json".toMediaType())).build()
    )

    private fun execute(request: Request): Response? = try {
        client.newCall(request).execute()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
