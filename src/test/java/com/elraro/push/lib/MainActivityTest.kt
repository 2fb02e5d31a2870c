package com.elraro.push.lib

import android.os.Looper
import android.view.View
import android.widget.Button
import app.push.startup.AppInfo2
import app.push2.PushClient
import app.push2.PushServerStandIn
import app.push2.until
import appinfo.AppInfoDbUtils
import com.elraro.push.lib.interfaces.ICcos
import com.elraro.push.lib.ui.InfoItemUI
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.LinkedBlockingQueue

/** The push library's status screen shows the connection, the registered apps and the device. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainActivityTest {

    @Test
    fun showsConnectionRegistrationsAndDevice() {
        PushServerStandIn().use { server ->
            System.setProperty("push.server.address", server.address)
            BehindCheck.start()
            val app = RuntimeEnvironment.getApplication()
            val online = LinkedBlockingQueue<String>()
            PushClient.addStatusListener(object : ICcos.IPushStatus {
                override fun onConnectSuccess(clientId: String) { online.add(clientId) }
            })
            PushClient.init(app, CCosImpl())
            server.awaitClient()
            val clientId = until { online.poll() }
            AppInfoDbUtils.insertOrUpdate(AppInfo2().apply { pkg = "com.example.registered"; pushId = clientId + "app-9"; updateTime = 1_700_000_000_000L })

            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(clientId, screen.clientIdItem.getValue())
            assertEquals("连通", screen.pushItem.getValue())
            assertEquals("com.example.registered", (screen.regItems["com.example.registered"] as InfoItemUI).getValue())

            // The device tab shows the device information in place of the connection.
            val tabs = (screen.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
            val deviceTab = (tabs.getChildAt(1) as android.view.ViewGroup).getChildAt(3) as Button
            deviceTab.performClick()
            assertEquals(View.VISIBLE, screen.deviceLayout.visibility)
            assertEquals(View.GONE, screen.connectionLayout.visibility)

            // The reconnect item asks the push process to reconnect and says so.
            screen.reConnectItem.performClick()
            assertEquals("开始重连，请稍后！", ShadowToast.getTextOfLatestToast())
        }
    }
}
