package app.response

import com.elraro.push.lib.http.response.HttpResponse
import okhttp3.Response

/**
 * Wraps an okhttp response for the push library; no response (the call failed) gives a failed
 * HttpResponse.
 */
object ResponseFactory {
    @JvmStatic
    fun createResponse(response: Response?): HttpResponse {
        if (response == null) {
            return HttpResponse(-1, "no response")
        }
        return response.use { HttpResponse(it, false) }
    }
}
