// Stand-in for the family file and user data server (`typhoon-api/v1/userFile/fileAgg` and `pageList`, `typhoon-api/v1/userData/aigcPageListEnc`) on loopback, for tests and tries: a part of PassportStandIn (the cooui base).
package com.selsarix.agent.butler.user

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.ConcurrentHashMap

/** Answers its paths from the request and its own state; null for a path of another server. */
class UserFilesStandIn(private val passport: PassportStandIn) {
    /**
     * A file an account uploaded: its type ("image", ...), the month it was shot in, its place (if known), its address, when it
     * was uploaded (when the stand-in was given it, unless named) and, for a voice message, the summary and suggestion the
     * server made of it.
     */
    class UserFile(val id: String, val type: String, val month: String, val url: String = "", val location: String = "",
        val uploaded: Long = System.currentTimeMillis(), val summary: String = "", val suggestion: String = "")

    /** The files each account (its number) uploaded. */
    val files = ConcurrentHashMap<String, MutableList<UserFile>>()

    /** A work an account created with the agent: its kind ("painting_creation", "telling_story", ...), title and cover. */
    class Work(val type: String, val title: String, val cover: String = "")

    /** The works each account (its number) created, oldest first. */
    val works = ConcurrentHashMap<String, MutableList<Work>>()

    /** How many works a page of the work list holds. */
    var pageSize = 10

    fun answer(request: RecordedRequest, path: String, form: Map<String, String>): MockResponse? {
        val account = form["openId"].orEmpty().removePrefix("o-")
        val types = form["typeList"]?.let { JsonParser.parseString(it).asJsonArray.map { t -> t.asString } }.orEmpty()
        // The asked types' files of the asked family (the account's own, if it is not a member), each with its owner.
        val family = form["familyId"]?.toLongOrNull()?.let { passport.families[it] }?.takeIf { account in it.members }
        val mine = (family?.members ?: listOf(account)).flatMap { owner -> files[owner].orEmpty().map { owner to it } }.filter { it.second.type in types }
        val size = form["pageSize"]?.toIntOrNull() ?: 0
        val from = (form["pageNum"]?.toIntOrNull() ?: 0) * size
        // Each file with its upload time; a voice message also with its owner's account in the family (profile name and
        // avatar, family role) and its summary and suggestion, which the voice wall shows (the album's files carry none of them).
        fun item(owner: String, f: UserFile) = mapOf("id" to f.id, "type" to f.type,
            "result" to mapOf("userId" to "o-$owner", "fileType" to f.type, "fileUrl" to f.url, "location" to f.location, "familyId" to family?.id?.toString(),
                "uploadTimeStr" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(f.uploaded)) + if (f.type != "audio") emptyMap() else mapOf(
                "summary" to f.summary, "suggestion" to f.suggestion, "groupAccount" to family?.let { g -> passport.profiles[owner].orEmpty().let { p -> mapOf(
                    "accountId" to passport.accountId(owner), "openId" to "o-$owner", "nickName" to p["name"], "accountNickName" to p["name"],
                    "avatar" to p["avatar"], "role" to g.roles[owner], "groupId" to g.id) } }))
        val data: Any = when (path) {
            // Those files in a bucket each month (newest first) and place; each bucket holds the asked page
            // of its files (all, for size 0).
            "/typhoon-api/v1/userFile/fileAgg" -> {
                fun buckets(key: (UserFile) -> String) = mine.filter { key(it.second).isNotEmpty() }.groupBy { key(it.second) }.toSortedMap(reverseOrder())
                    .map { (k, list) ->
                        val page = if (size > 0) list.drop(from).take(size) else list
                        mapOf("key" to k, "count" to list.size, "hasMore" to if (size > 0 && from + size < list.size) 1 else 0, "itemList" to page.map { (owner, f) -> item(owner, f) })
                    }
                Gson().toJson(mapOf("months" to buckets { it.month }, "locations" to buckets { it.location }))
            }
            // The files of the asked month and place (either may be empty: any), as fileAgg's bucket of that
            // month or place holds them, the asked page of them (all, for size 0) and their total.
            "/typhoon-api/v1/userFile/pageList" -> {
                val month = form["month"].orEmpty()
                val location = form["location"].orEmpty()
                val list = mine.filter { (month.isEmpty() || it.second.month == month) && (location.isEmpty() || it.second.location == location) }
                Gson().toJson(mapOf("total" to list.size, "resultList" to (if (size > 0) list.drop(from).take(size) else list).map { (owner, f) -> item(owner, f) }))
            }
            // The account's works of the asked kind, a page after the cursor (the number of works given so far).
            "/typhoon-api/v1/userData/aigcPageListEnc" -> {
                val list = works[account].orEmpty().withIndex().filter { it.value.type in types }
                val from = form["searchAfter"]?.toIntOrNull() ?: 0
                val page = list.drop(from).take(pageSize)
                mapOf("resultList" to page.map { (i, w) ->
                    val task = mapOf("asyncTaskId" to "$account-$i", "asyncType" to w.type,
                        "result" to listOf(mapOf("title" to w.title, "taskId" to "$account-$i-1", "taskStatus" to "2", "img" to mapOf("url" to w.cover))))
                    mapOf("content" to Gson().toJson(task))
                }, "hasMore" to if (from + page.size < list.size) 1 else 0, "nextSearchAfter" to "${from + page.size}")
            }
            else -> return null
        }
        return MockResponse().setBody(Gson().toJson(mapOf("code" to 0, "msg" to "", "data" to data)))
    }
}
