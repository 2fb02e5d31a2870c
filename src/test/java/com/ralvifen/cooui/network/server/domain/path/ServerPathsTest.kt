package com.ralvifen.cooui.network.server.domain.path

import app.player.log.SystemPropertyHelper
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.path.child.AIAbilityPath2
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.protocol.AgentServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The cooui server paths the app uses, against the cooui servers on loopback (`cooui.server.url`). */
@RunWith(RobolectricTestRunner::class)
class ServerPathsTest {
    private val passport = PassportStandIn()

    @After
    fun tearDown() = passport.stop()

    @Before
    fun setUp() {
        passport.start()
        BehindCheck.attach() // sets the app context the privacy flag is stored through
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
    }

    @Test
    fun homePathSendsTheCommonHeadersAndReadsTheResultData() {
        val tabs = runBlocking { HomeServerEntry.COO_HOMEPAGE_SERVER.getTabList<List<Map<String, Any>>>("news") }
        assertEquals("news", tabs!![0]["tabName"])
        assertEquals(1.0, tabs[0]["sort"])
        val request = generateSequence { passport.server.takeRequest(0, TimeUnit.SECONDS) }.last { it.path == "/rec/getTabList" }
        // The common headers NetInitializer.initHeader set up in AgentApp.initBusiness.
        assertEquals("yes", request.getHeader("isCooUI"))
        assertEquals("news", request.getHeader("cPattern"))
    }

    @Test
    fun voicePathReadsItsPlainReply() {
        // A task the agent started, with one part.
        AgentServerStandIn.tasks["task-9"] = "批改作业"
        AgentServerStandIn.tasks["task-9-1"] = "第1题"
        val task = runBlocking { HomeServerEntry.VOICE_PATH.aigcTaskQuery<Map<String, Any>>("task-9", "homework_correction") }
        assertEquals("task-9", task!!["asyncTaskId"])
        assertEquals("homework_correction", task["asyncType"])
        assertEquals(listOf("task-9-1" to "2"), (task["result"] as List<Map<String, Any>>).map { it["taskId"] to it["taskStatus"] })
    }

    @Test
    fun iotPathCallsWithoutHeadersAreSent() {
        passport.devices["13800000012"] = mutableListOf(PassportStandIn.Device("d-12", "TV", "客厅", "m"))
        runBlocking { HomeServerEntry.IOT_SERVER2.getDeviceList<Map<String, Any>>("o-13800000012", false) }
        assertTrue(passport.received.any { it.first == IOTServerPath2.IOT_DEVICE_LIST && it.second["open_id"] == "o-13800000012" })
        val renamed = runBlocking {
            HomeServerEntry.IOT_SERVER2.deviceRename(mapOf("open_id" to "o-13800000012", "device_id" to "d-12", "device_name" to "卧室"))
        }
        assertEquals(0, renamed!!.code)
        assertEquals("卧室", passport.devices["13800000012"]!![0].name)
    }

    @Test
    fun textToImageRequestsAreSent() {
        val base = passport.server.url("/").toString()
        val path = AIAbilityPath2(base, base, base)
        runCatching { runBlocking { path.submitTextToImage<Map<String, Any>>(mapOf("prompt" to "一只猫")) } }
        runCatching { runBlocking { path.getTextToImage<Map<String, Any>>(mapOf("taskId" to "t-1")) } }
        assertTrue(passport.received.any { it.first == "/" + AIAbilityPath2.PATH_SUBMIT && it.second["prompt"] == "一只猫" })
        assertTrue(passport.received.any { it.first == "/" + AIAbilityPath2.PATH_GET && it.second["taskId"] == "t-1" })
    }

    @Test
    fun theSystemPropertySwitchesTheHomePathBetweenTestPreReleaseAndRelease() {
        val base = passport.server.url("/").toString()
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
