package app.http

import com.elraro.push.lib.http.HttpInterface

/** Gives the push library's requests their HTTP client. */
object HttpClientFactory {
    @JvmStatic
    fun create(): HttpInterface = PushHttpClient()
}
