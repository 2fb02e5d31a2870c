package com.ralvifen.cooui.network.server.domain.path

import app.player.log.SystemPropertyHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.PrivacyDialog
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/** The cooui server paths the app uses, against the cooui servers on loopback (`cooui.server.url`). */
@RunWith(RobolectricTestRunner::class)
class ServerPathsTest {
    companion object {
        val seen = CopyOnWriteArrayList<RecordedRequest>()

        /** The stand-in: each answer is computed from the request it gets. */
        val server: MockWebServer by lazy {
            MockWebServer().apply {
                dispatcher = object : Dispatcher() {
                    override fun dispatch(request: RecordedRequest): MockResponse {
                        seen.add(request)
                        val url = request.requestUrl!!
                        val answer = when (url.encodedPath) {
                            "/rec/getTabList" -> JsonObject().apply {
                                val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
                                addProperty("code", 0)
                                addProperty("data", """[{"tabName":"${request.getHeader("cPattern")}","sort":${body["enablePersonalTabSort"]}}]""")
                            }
                            "/xiaowei/ws/restapi/aigcTaskQuery" -> JsonObject().apply {
                                addProperty("taskId", url.queryParameter("asyncTaskId"))
                                addProperty("status", "done:" + url.queryParameter("taskType"))
                            }
                            else -> return MockResponse().setResponseCode(404)
                        }
                        return MockResponse().setBody(answer.toString())
                    }
                }
                start(InetAddress.getLoopbackAddress(), 0)
            }
        }
    }

    private val setting = System.getProperty("cooui.server.url")

    @After
    fun tearDown() {
        if (setting == null) System.clearProperty("cooui.server.url") else System.setProperty("cooui.server.url", setting)
    }

    @Before
    fun setUp() {
        System.setProperty("cooui.server.url", server.url("/").toString())
        BehindCheck.attach() // sets the app context the privacy flag is stored through
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
    }

    @Test
    fun homePathSendsTheCommonHeadersAndReadsTheResultData() {
        val tabs = runBlocking { HomeServerEntry.COO_HOMEPAGE_SERVER.getTabList<List<Map<String, Any>>>("news") }
        assertEquals("news", tabs!![0]["tabName"])
        assertEquals(1.0, tabs[0]["sort"])
        val request = seen.last { it.path == "/rec/getTabList" }
        // The common headers NetInitializer.initHeader set up in AgentApp.initBusiness.
        assertEquals("yes", request.getHeader("isCooUI"))
        assertEquals("news", request.getHeader("cPattern"))
    }

    @Test
    fun voicePathReadsItsPlainReply() {
        val task = runBlocking { HomeServerEntry.VOICE_PATH.aigcTaskQuery<Map<String, Any>>("task-9", "homework_correction") }
        assertEquals("task-9", task!!["taskId"])
        assertEquals("done:homework_correction", task["status"])
    }

    @Test
    fun theSystemPropertySwitchesTheHomePathBetweenTestPreReleaseAndRelease() {
        val base = server.url("/").toString()
        fun build() = CooHomeServerPath(base + "release/", base + "pre/", base + "test/")
        try {
            SystemPropertyHelper.setProperty("third.get.home.test", "test")
            val path = build()
            assertEquals(base + "test/", path.getDomain())
            SystemPropertyHelper.setProperty("third.get.home.test", "pre")
            build()
            // The flags are shared: the earlier path follows the latest switch.
            assertEquals(base + "pre/", path.getDomain())
            SystemPropertyHelper.setProperty("third.get.home.test", "release")
            build()
            // Any other value leaves the switch where it was.
            assertEquals(base + "pre/", path.getDomain())
            CooHomeServerPath.isPreRelaeseServer = false
            // Release is the `cooui.server.url` setting.
            assertEquals(base, path.getDomain())
        } finally {
            SystemPropertyHelper.setProperty("third.get.home.test", "")
            CooHomeServerPath.isTestServer = false
            CooHomeServerPath.isPreRelaeseServer = false
        }
    }
}
