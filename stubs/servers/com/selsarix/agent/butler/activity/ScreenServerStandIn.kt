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
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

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
     * server's /clips/<id> (a file it does not hold); a request naming no id is refused. A film's
     * score, area, date, type, length, source, director, cast, AI reason and focus points are drawn
     * from its id (the same id always reads the same), as are its play actions (the TV's and the
     * phone's, in its source's app), its posters ("v" and "h") and cast pictures
     * are this server's /posters/<name>.png, a small PNG of one colour drawn from the name.
     */
    val movies: MockWebServer by lazy {
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val ids = request.requestUrl!!.queryParameter("vId")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
                    val path = request.requestUrl!!.encodedPath
                    if (path.startsWith("/posters/") && path.endsWith(".png")) {
                        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png(path.removePrefix("/posters/").removeSuffix(".png"))))
                    }
                    if (path != "/v2/getMediaDetails") return MockResponse().setResponseCode(404)
                    if (ids.isNullOrEmpty()) return MockResponse().setResponseCode(400)
                    val details = JsonArray().apply { ids.forEach { add(film(it)) } }
                    val data = JsonObject().apply { add("mediaDetails", details); addProperty("total", ids.size) }
                    return MockResponse().setBody(JsonObject().apply { addProperty("code", 0); add("data", data) }.toString())
                }
            }
            start(java.net.InetAddress.getLoopbackAddress(), 0)
            System.setProperty("movie.api.url", url("/v2/").toString())
        }
    }

    // A number below [n] drawn from the id and what it is for.
    private fun pick(id: String, what: String, n: Int) = Math.floorMod("$what/$id".hashCode(), n)

    private fun poster(name: String) = movies.url("/posters/$name.png").toString()

    /** The film [id]'s source (the app it plays in), drawn from the id. */
    fun source(id: String) = listOf("tencent", "youku", "yinhe", "mgtv", "bili")[pick(id, "source", 5)]

    /** How the movie API describes the film [id]. */
    fun film(id: String) = JsonObject().apply {
        val title = "movie $id"
        val area = listOf("中国大陆", "中国香港", "美国", "日本", "韩国", "英国")[pick(id, "area", 6)]
        val type = listOf("电影", "电视剧", "动漫", "纪录片")[pick(id, "type", 4)]
        val score = "${6 + pick(id, "score", 4)}.${pick(id, "tenth", 10)}"
        val minutes = 80 + pick(id, "length", 70)
        val date = "%d-%02d-%02d".format(1990 + pick(id, "year", 35), 1 + pick(id, "month", 12), 1 + pick(id, "day", 28))
        addProperty("selsarixId", id); addProperty("vId", id); addProperty("title", title)
        addProperty("subTitle", "$area · $type"); addProperty("description", "about $title")
        add("assignVideos", JsonArray().apply {
            add(JsonObject().apply { addProperty("url", movies.url("/clips/$id").toString()); addProperty("url_type", "web"); addProperty("title", "clip $id") })
        })
        add("images", JsonArray().apply {
            listOf("v", "h").forEach { style -> add(JsonObject().apply { addProperty("url", poster("$id-$style")); addProperty("style", style) }) }
        })
        addProperty("score", score); addProperty("publishArea", area); addProperty("publishDate", date); addProperty("categoryName", type)
        addProperty("director", "director $id")
        val source = source(id)
        addProperty("thirdSource", source)
        // Its play actions (OnClickData JSON texts): the TV opens the film, the phone plays it in its source's app.
        addProperty("action", JsonObject().apply { addProperty("bywhat", "uri"); addProperty("byvalue", "movie://detail?id=$id") }.toString())
        add("actionInfo", JsonObject().apply {
            addProperty("mobileApk", JsonObject().apply { addProperty("packagename", "video.$source"); addProperty("bywhat", "uri"); addProperty("byvalue", "video://play?vid=$id") }.toString())
        })
        add("playSources", JsonArray().apply { add(JsonObject().apply { addProperty("duration", minutes * 60) }) })
        add("actors", JsonArray().apply {
            (1..3).forEach { n ->
                add(JsonObject().apply {
                    addProperty("id", "$id-actor-$n"); addProperty("name", "actor $n of $id"); addProperty("desc", if (n == 1) "主演" else "配角")
                    add("image_list", JsonArray().apply { add(JsonObject().apply { addProperty("url", poster("$id-actor-$n")); addProperty("type", "avatar") }) })
                })
            }
        })
        add("aiFocusList", JsonArray().apply { add("$title：${area}${type}，豆瓣 $score 分，片长 $minutes 分钟。") })
        add("focusList", JsonArray().apply { (1..3).forEach { add("$title 看点 $it") } })
    }

    /** A 16x16 PNG of the one colour the name draws. */
    fun png(name: String): ByteArray {
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(name.hashCode() and 0xFFFFFF); fillRect(0, 0, 16, 16); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
