package app.push2

import com.elraro.push.lib.interfaces.ICcos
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
import app.player.log.Logger2
import veldatia.sal.Sal
import java.util.concurrent.LinkedBlockingQueue

/** The push channel as the app starts it: connect, client id, heartbeat, and a message handed on to the app. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushClientTest {

    @Test
    fun pushConnectsKeepsTheHeartbeatAndHandsAMessageOn() {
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

            // The client id is the one the server computed from the device's environment request.
            val clientId = until { online.poll() }
            val env = server.envRequests.poll()!!
            assertEquals("cn.selsarix.tv", env.getAsJsonObject("env").get("type").asString)
            assertTrue(clientId.startsWith("c"))

            // Heartbeats follow one another as the server answers, their interval never falling and
            // never above the server's maximum.
            val beats = List(3) { until { server.heartbeats.poll() } }
            assertTrue(beats.toString(), beats.zipWithNext().all { (a, b) -> a <= b } && beats.all { it in 30..300 })

            server.push(clientId + "app", "m-${System.nanoTime()}", """{"action":"hello"}""", app.packageName)
            val ack = until { server.acks.poll() }
            val sent = until {
                shadowOf(app).broadcastIntents.lastOrNull { it.action == "com.selsarix.push.BC.MSG" && it.getStringExtra("MSG_ID_KEY") == ack.get("msgid").asString }
            }
            assertEquals(app.packageName, sent.`package`)
            assertEquals("""{"action":"hello"}""", sent.getStringExtra("MSG_RESULT_KEY"))
            assertEquals(clientId + "app", ack.get("regid").asString)
        }
    }

    @Test
    fun aServerResetMakesTheClientConnectAgain() {
        PushServerStandIn().use { server ->
            System.setProperty("push.server.address", server.address)
            BehindCheck.start()
            PushClient.init(RuntimeEnvironment.getApplication(), CCosImpl())
            val first = server.awaitClient()
            until { server.envRequests.poll() }

            server.reset()
            // The client says goodbye on the old channel and connects anew, asking for its environment again.
            until { server.client?.takeIf { it != first } }
            until { server.envRequests.poll() }
            assertTrue(!first.isActive)
        }
    }

    @Test
    fun debugModeTurnsOnTheProxyAndLoggerDebug() {
        PushServerStandIn().use { server ->
            System.setProperty("push.server.address", server.address)
            BehindCheck.start()
            PushClient.init(RuntimeEnvironment.getApplication(), CCosImpl(), debugMode = true)
            server.awaitClient()
            assertTrue(Sal.isDebugMode() && Logger2.debugEnabled)
        }
    }
}
