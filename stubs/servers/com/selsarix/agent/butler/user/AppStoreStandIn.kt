// Stand-in for the app store (`AppStoreV4Path`: an app's detail and its download) on loopback, for tests and tries: a part of PassportStandIn (the cooui base).
package com.selsarix.agent.butler.user

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Answers its paths from the request and its own state; null for a path of another server. */
class AppStoreStandIn(private val passport: PassportStandIn) {
    /** A package's latest release: its version code and what it brings. */
    class Release(val versionCode: Int, val updateInfo: String)

    /** The latest release of each package the store holds. */
    val releases = ConcurrentHashMap<String, Release>()

    // The release's package file: a zip naming the package, version and notes.
    private fun apk(pkg: String, r: Release) = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { it.putNextEntry(ZipEntry("release.txt")); it.write("$pkg\n${r.versionCode}\n${r.updateInfo}".toByteArray()) }
    }.toByteArray()

    fun answer(request: RecordedRequest, path: String, form: Map<String, String>): MockResponse? {
        val pkg = form["pkg"].orEmpty()
        val release = releases[pkg]
        val body = when {
            // A package's file, at the address the download answer gives: only its latest release's.
            path.startsWith("/apk/") -> return releases.entries.firstOrNull { (p, r) -> path == "/apk/$p-${r.versionCode}.apk" }
                ?.let { (p, r) -> MockResponse().setBody(Buffer().write(apk(p, r))) } ?: MockResponse().setResponseCode(404)
            path != "/appDetailV2" && path != "/download" -> return null
            release == null -> mapOf("ret" to 404, "msg" to "应用不存在: $pkg")
            // The detail of the latest release: the app compares its version code with its own.
            path == "/appDetailV2" -> mapOf("ret" to 0, "msg" to "", "data" to mapOf("pkg" to pkg, "versioncode" to "${release.versionCode}",
                "newVersionCode" to "${release.versionCode}", "updateInfo" to release.updateInfo))
            // The latest release's file and its md5.
            else -> mapOf("ret" to 0, "msg" to "", "download" to passport.server.url("/apk/$pkg-${release.versionCode}.apk").toString(),
                "md5" to MessageDigest.getInstance("MD5").digest(apk(pkg, release)).joinToString("") { "%02x".format(it) })
        }
        return MockResponse().setBody(Gson().toJson(body))
    }
}
