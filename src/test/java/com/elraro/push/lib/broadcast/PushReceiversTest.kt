package com.elraro.push.lib.broadcast

import android.content.Intent
import android.os.Looper
import app.push2.PushClient
import app.push2.PushServerStandIn
import app.push2.until
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.push.CCosImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import push.share.ShareDataRegistry

/** The push library's system broadcasts: leaving standby and a factory recovery. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushReceiversTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun leavingStandbyForgetsThePushCrashes() {
        PushServerStandIn().use { server ->
            System.setProperty("push.server.address", server.address)
            BehindCheck.start()
            PushClient.init(app, CCosImpl())
            server.awaitClient()
            val errors = ShareDataRegistry.getError()
            errors.setIntData("crash_count", 4)

            // Going into standby leaves the count; the screen coming back clears it.
            StandbyReceiver().onReceive(app, Intent("com.obbetia.broadcast.standby.quick.suspend"))
            assertEquals(4, errors.getIntData("crash_count", 0))
            app.sendBroadcast(Intent("com.obbetia.broadcast.screensound.open").setPackage(app.packageName))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, errors.getIntData("crash_count", 0))
        }
    }

    @Test
    fun recoveryDeletesThePushDataUnlessStartedFromSettings() {
        val db = app.getDatabasePath("selsarix_push")
        app.openOrCreateDatabase("selsarix_push", 0, null).close()

        // Handed to the push library's receiver alone (the id manager's receiver of the same action is not this part's).
        val recovery = Intent("com.obbetia.broadcast.recovery.start")
        RecoveryReceiver().onReceive(app, Intent(recovery).putExtra("from", "TCSetting"))
        Thread.sleep(300)
        assertTrue(db.exists())

        RecoveryReceiver().onReceive(app, recovery)
        until { db.takeIf { !it.exists() } }
    }
}
