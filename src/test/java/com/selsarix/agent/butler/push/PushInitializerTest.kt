package com.selsarix.agent.butler.push

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import app.push2.PushClient
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.elraro.push.lib.boot.address.PushAddressManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.net.InetAddress
import java.net.ServerSocket

/** Push into the app: init after login with the device's ids, connect success, and a message broadcast by the push library reaching the chat stream. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushInitializerTest {

    @Test
    fun pushStartsAtLoginAndAMessageReachesTheStream() {
        ServerSocket(0, 5, InetAddress.getLoopbackAddress()).use { channel ->
            System.setProperty("push.server.address", "127.0.0.1:${channel.localPort}")
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
            BehindCheck.attach() // sets the app context the privacy flag is stored through
            PrivacyDialog.isPrivacyAgree = true
            BehindCheck.start()
            shadowOf(Looper.getMainLooper()).idle()
            // No one is logged in: push waits for the account change.
            AgentUseApi.login()
            shadowOf(Looper.getMainLooper()).idle()

            val ccos = PushClient.ccos
            assertTrue(ccos is CCosImpl)
            assertEquals(CCosImpl.androidId, ccos.getDeviceId().getVaid())
            assertEquals(ccos.getDeviceId().getVaid(), ccos.getOpenId().getOpenId())
            assertEquals("127.0.0.1:${channel.localPort}", PushAddressManager.getMgr().pushAddress.toString())

            PushClient.notifyConnectSuccess("client-7")
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(PushInitializer.pushId)

            val heard = mutableListOf<String>()
            val collector = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
                PushMsgIntentService.pushStream.collect { heard += it }
            }
            val message = """{"action":"aios_active_service","serviceType":"iot"}"""
            // The push library's broadcast reaches the app's receiver, which starts the service.
            val app = RuntimeEnvironment.getApplication()
            app.sendBroadcast(Intent("com.selsarix.push.BC.MSG").setPackage(app.packageName)
                .putExtra("MSG_ID_KEY", "m1").putExtra("MSG_RESULT_KEY", message))
            shadowOf(Looper.getMainLooper()).idle()
            val started = generateSequence { shadowOf(app).nextStartedService }
                .first { it.component?.className == PushMsgIntentService::class.java.name }
            Robolectric.buildService(PushMsgIntentService::class.java, started).create().startCommand(0, 1)
            val deadline = System.currentTimeMillis() + 5_000
            while (heard.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            collector.cancel()
            assertEquals(listOf(message), heard)
        }
    }
}
