package com.selsarix.agent.butler.upgrade

import android.os.Looper
import android.text.format.DateUtils
import com.ralvifen.cooui.util.CcAppUtil
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.user.AppStoreStandIn
import com.selsarix.agent.butler.user.PassportStandIn
import kotlinx.coroutines.runBlocking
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

/** Upgrade: MainActivity's start asks the app store for the policy; a newer version is offered and downloaded. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UpgradeManagerTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
    }

    @Test
    fun newerVersionIsOfferedAndDownloaded() {
        val passport = PassportStandIn().start()
        BehindCheck.attach() // sets the app context the privacy flag is stored through
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val offered = CcAppUtil.getVersionCode() + 1
        val pkg = RuntimeEnvironment.getApplication().packageName
        passport.appStore.releases[pkg] = AppStoreStandIn.Release(offered, "新版本 $offered")
        try {
            // The last check was yesterday: the app checks once a day.
            runBlocking { UpgradeManager.sharedPersistence.putLong("check_time", System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS) }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

            idleUntil { activity.supportFragmentManager.findFragmentByTag("UpgradeDialog") != null }
            val dialog = activity.supportFragmentManager.findFragmentByTag("UpgradeDialog") as UpgradeDialog
            assertTrue(passport.received.any { it.first == "/appDetailV2" && it.second["pkg"] == pkg })
            assertEquals("新版本 $offered", dialog.binding.tvDesc.text.toString())

            dialog.binding.btnConfirm.performClick()
            idleUntil { runBlocking { UpgradeManager.sharedPersistence.getInt("donwload_version") } == offered }
            assertTrue(passport.received.any { it.first == "/download" && it.second["pkg"] == pkg })
            assertEquals(offered, runBlocking { UpgradeManager.sharedPersistence.getInt("donwload_version") })
            assertTrue(runBlocking { UpgradeManager.sharedPersistence.getLong("donwload_id", -1) } >= 0)
        } finally {
            passport.stop()
        }
    }
}
