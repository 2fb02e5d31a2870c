// Stand-in for the screens' home-page servers and the movie API on loopback, for tests and tries.
package com.selsarix.agent.butler.activity

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.selsarix.agent.butler.user.PassportStandIn
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * The screens' home-page servers (HomeServerEntry's domain bundle) answer at the passport stand-in's
 * one port, whose content part computes their lists; the movie API has a server of its own.
 */
object ScreenServerStandIn {
    /** Points the named bundle entries (release, pre-release and test) at [passport]'s server (started if not given). */
    fun serve(vararg names: String, passport: PassportStandIn = PassportStandIn().start()): PassportStandIn {
        val url = passport.server.url("/").toString()
        for (name in names) for (key in listOf(name, "PRE_$name", "TEST_$name")) HomeServerEntry.getBundle().putString(key, url)
        return passport
    }

    /**
     * The movie API's server (`movie.api.url`; the media detail client keeps the address it was first
     * built with): `getMediaDetails` describes each id its vId names, each with its clip at this
     * server's /clips/<id> (a file it does not hold); a request naming no id is refused.
     */
    val movies by lazy {
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val ids = request.requestUrl!!.queryParameter("vId")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
                    if (request.requestUrl!!.encodedPath != "/v2/getMediaDetails") return MockResponse().setResponseCode(404)
                    if (ids.isNullOrEmpty()) return MockResponse().setResponseCode(400)
                    val details = JsonArray().apply {
                        ids.forEach { id ->
                            add(JsonObject().apply {
                                addProperty("selsarixId", id); addProperty("vId", id); addProperty("title", "movie $id")
                                add("assignVideos", JsonArray().apply {
                                    add(JsonObject().apply { addProperty("url", url("/clips/$id").toString()); addProperty("url_type", "web"); addProperty("title", "clip $id") })
                                })
                            })
                        }
                    }
                    val data = JsonObject().apply { add("mediaDetails", details); addProperty("total", ids.size) }
                    return MockResponse().setBody(JsonObject().apply { addProperty("code", 0); add("data", data) }.toString())
                }
            }
            start(java.net.InetAddress.getLoopbackAddress(), 0)
            System.setProperty("movie.api.url", url("/v2/").toString())
        }
    }
}
