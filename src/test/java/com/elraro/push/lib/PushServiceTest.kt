package com.elraro.push.lib

import app.push.PushSdk
import app.push2.PushClient
import app.push2.PushServerStandIn
import app.push2.until
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.push.CCosImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The push service registers an app that asks for it and delivers that app's messages to it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushServiceTest {

    @Test
    fun anAppRegistersAndGetsItsMessage() {
        PushServerStandIn().use { server ->
            System.setProperty("push.server.address", server.address)
            BehindCheck.start()
            val app = RuntimeEnvironment.getApplication()
            PushClient.init(app, CCosImpl())
            server.awaitClient()
            until { server.envRequests.poll() }

            // The app asks for registration as its push SDK does; the request reaches the push service.
            PushSdk.init(app)
            PushSdk.register("butler-app", "")
            val request = until { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == "com.elraro.push.action" } }
            Robolectric.buildService(PushService::class.java, request).create().startCommand(0, 1)

            val reg = until { server.registrations.poll() }
            assertEquals(app.packageName, reg.get("packageName").asString)
            assertEquals("butler-app", reg.get("servid").asString)
            val udid = reg.get("udid").asString
            val result = until { shadowOf(app).broadcastIntents.lastOrNull { it.action == "com.selsarix.push.BC.REG" && it.`package` == app.packageName } }
            assertEquals(1, result.getIntExtra("REGID_RESULT_KEY", 0))
            val pushId = result.getStringExtra("REGID_RESULT_REGID_KEY")!!
            assertEquals(udid + "butler-app", pushId)

            // A message for that push id goes to the registered app.
            val msgId = "m-${System.nanoTime()}"
            server.push(pushId, msgId, "hello")
            val sent = until { shadowOf(app).broadcastIntents.lastOrNull { it.getStringExtra("MSG_ID_KEY") == msgId } }
            assertEquals("com.selsarix.push.BC.MSG", sent.action)
            assertEquals(app.packageName, sent.`package`)
            assertEquals("hello", sent.getStringExtra("MSG_RESULT_KEY"))
        }
    }
}
