package com.ralvifen.cooui.network.server.domain.path

import app.player.log.SystemPropertyHelper
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.protocol.AgentServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
