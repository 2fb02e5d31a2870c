package com.selsarix.agent.butler

import android.os.Looper
import android.os.SystemClock
import com.ralvifen.cooui.util.CcAppUtil
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.user.AppStoreStandIn
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * A signed-in start (a class of its own: the request headers are built once a run). The header loader reads the
 * recent device over the cooui client it fills; MainActivity's upgrade check then carries that device.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignedInStartTest {

    // Idles the app until done, keeping the requests the stand-in's server received meanwhile.
    private fun until(passport: PassportStandIn, asked: MutableList<RecordedRequest>, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            generateSequence { passport.server.takeRequest(20, TimeUnit.MILLISECONDS) }.forEach { asked.add(it) }
        }
        return done()
    }

    @Test
    fun signedInStartGetsTheDevicesAndTheUpgradeCheck() {
        val passport = PassportStandIn().start()
        // The app store holds the app at the version installed: nothing to offer.
        passport.appStore.releases[RuntimeEnvironment.getApplication().packageName] = AppStoreStandIn.Release(CcAppUtil.getVersionCode(), "")
        val asked = CopyOnWriteArrayList<RecordedRequest>()
        try {
            BehindCheck.attach()
            PrivacyDialog.isPrivacyAgree = true
            passport.profiles["13500004444"] = mutableMapOf("name" to "小赵", "gender" to "", "birthday" to "")
            passport.devices["13500004444"] = mutableListOf(PassportStandIn.Device("tv-4", "TV", "客厅电视", "E8"))
            check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500004444") })
            BehindCheck.start()
            // The header loader asks for the account's devices as the app starts; the upgrade check runs 3 s after MainActivity resumes.
            assertTrue(until(passport, asked) { asked.any { it.requestUrl?.encodedPath == "/udm_api/device/list" && it.requestUrl?.queryParameter("open_id") == "o-13500004444" } })
            // The device's clock shows today (Robolectric's starts on 1 January 1970, which the app takes for the day of its last check).
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
            Robolectric.buildActivity(MainActivity::class.java).setup()
            assertTrue(until(passport, asked) { asked.any { it.requestUrl?.encodedPath == "/appDetailV2" } })
            val upgradeCheck = asked.first { it.requestUrl?.encodedPath == "/appDetailV2" }
            assertEquals("tv-4", upgradeCheck.getHeader("device_id"))
            assertEquals("TV", upgradeCheck.getHeader("device_type"))
        } finally {
            passport.stop()
        }
    }
}
