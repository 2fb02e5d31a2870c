// Stand-in for the home content servers (`CooHomeServerPath`, `NewsServerPath`, `MusicCategoryPath`) on loopback, for tests and tries: a part of PassportStandIn (the cooui base).
package com.selsarix.agent.butler.user

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import com.selsarix.agent.butler.activity.ScreenServerStandIn

/**
 * The home page, news and music servers' lists, each built from the category, ids and page the
 * request names: a pattern's tabs, a scene's voice navigation, a news channel's articles and an
 * article's text, a music collection's songs by page and the songs asked by id (each with its
 * singer, its cover, a picture served here, and its play action), and a short video
 * tab's clips by page. A list named by an id holds as many items as the number the id ends with
 * ("ch-3" holds three, "7" seven, none without a number).
 */
class ContentStandIn(private val passport: PassportStandIn) {
    /** How many voice navigation entries a scene has; each page of the request lists its share. */
    var navEntries = 3

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, v as? JsonElement ?: if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString())) }
    }

    private fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach(::add) }

    // The reply, its data as JSON text (the servers' `HttpResult<String>`) or, [asText] false, as it is.
    private fun reply(data: JsonElement, asText: Boolean = true) =
        MockResponse().setBody(obj("code" to 0, "msg" to "", "data" to if (asText) JsonPrimitive(data.toString()) else data).toString())

    private fun count(id: String?) = Regex("\\d+$").find(id.orEmpty())?.value?.toIntOrNull() ?: 0

    // The numbers (from 1) of the asked page of [total] items, [size] a page.
    private fun page(total: Int, page: Int?, size: Int?) = (((page ?: 1) - 1) * (size ?: 20) + 1..total).take(size ?: 20)

    // A song's singer, named after the song's id.
    private fun singer(id: String) = "singer of $id"

    // A song's cover: a PNG of one colour this server draws from the song's id.
    private fun cover(id: String) = passport.server.url("/covers/$id.png").toString()

    // A song's play action (an OnClickData's JSON text): the music app opens this stand-in's URI of the song.
    private fun play(id: String) = obj("packagename" to "com.tencent.qqmusic", "bywhat" to "uri", "byvalue" to "music://play?songId=$id").toString()

    fun answer(request: RecordedRequest, path: String, form: Map<String, String>): MockResponse? = if (path.startsWith("/covers/")) {
        MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(ScreenServerStandIn.png(path.removePrefix("/covers/"))))
    } else when (path) {
        // The tab of the pattern the cPattern header names, with the personal sort flag of the body.
        "/rec/getTabList" -> request.getHeader("cPattern").orEmpty().let { p ->
            reply(array(listOf(obj("tabId" to Math.floorMod(p.hashCode(), 100000), "tabName" to p, "tabTitle" to p, "sort" to (form["enablePersonalTabSort"]?.toIntOrNull() ?: 0)))))
        }
        // One block of the scene's (extraInfo's) navigation entries: "<scene> 导航 n", action "nav-n".
        "/rec/v2/getVoiceNavContent" -> {
            val scene = runCatching { JsonParser.parseString(form["extraInfo"]).asJsonObject["scene"].asString }.getOrDefault("")
            val entries = page(navEntries, form["page"]?.toIntOrNull(), form["pageSize"]?.toIntOrNull()).map { obj("title" to "$scene 导航 $it", "action" to "nav-$it") }
            reply(obj("contents" to array(listOf(obj("contents" to array(listOf(obj("title" to "语音导航", "contents" to array(entries)))))))))
        }
        // The first page of the channel's (objIds') articles, each coded "<channel>-n", with its author and day.
        "/rec/v2/getNewsList" -> form["objIds"].orEmpty().let { id ->
            reply(array(page(count(id), 1, 20).map { obj("code" to "$id-${it - 1}", "title" to "news ${it - 1}", "author" to "author of $id", "stime" to "2025-06-%02d".format(it)) }))
        }
        "/recommend/discovery/news/detail" -> form["id"].orEmpty().let { reply(obj("id" to it, "title" to "article $it", "content" to "about $it")) }
        // Each asked stream's page of songs, each coded "<stream>-n", the stream's id counting its songs.
        "/rec/getBatchStreamContents" -> reply(array(JsonParser.parseString(form["streamList"] ?: "[]").asJsonArray.map { it.asJsonObject }.map { s ->
            val id = s["id"]?.asInt ?: 0
            val songs = page(id, s["page"]?.asInt, s["pageSize"]?.asInt).map { "$id-${it - 1}" }.map { song -> obj("id" to song, "title" to "song $song", "subTitle" to singer(song),
                "apkAction" to play(song), "imgs" to obj("imgList" to array(listOf(obj("url" to cover(song)))))) }
            obj("id" to id, "content" to array(songs))
        }))
        "/ms/getMusicDetailList" -> reply(array(form["id"].orEmpty().split(",").filter { it.isNotEmpty() }.map {
            obj("id" to it, "title" to "song $it", "singer_name" to singer(it), "action_info" to obj("mobileApk" to play(it)),
                "aigc_img_list" to array(listOf(obj("url" to cover(it)))))
        }))
        // The tab's (tabId) page of clips: a param "clips-N" has N clips a page over N pages, each
        // coded "<tab>-<page>-n" and played from this server's /clips/ (a file it does not hold).
        "/rec/getShortVideoContent" -> {
            val (n, tab, at) = Triple(count(form["param"]), form["tabId"].orEmpty(), form["page"]?.toIntOrNull() ?: 1)
            val clips = (0 until if (at in 1..n) n else 0).map {
                obj("shortVideoId" to "$tab-$at-$it", "title" to "clip $at.$it",
                    "playSources" to array(listOf(obj("url" to passport.server.url("/clips/$tab-$at-$it.mp4").toString(), "urlType" to "web"))))
            }
            reply(obj("total" to n * n, "contents" to array(clips)), asText = false)
        }
        else -> null
    }
}
