/*
 * Runs the push client's start-up on whatever thread executes it. It polls every five seconds
 * until needDelay() is false and PushSystemUtils.hasAgreeLegal() is true. It then decides the
 * debug flag and copies it into Logger2 and SalProxy, starts PushService and registers three
 * receivers kept on PushClient. Last it calls SalProxy.keepAlive and starts a PushStarter. The
 * loop exists only for the wait: once allowed, the body runs once and breaks. The task reads
 * PushClient.appContext, so PushClient.init must assign it first.
 */
package app.push2

import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import com.elraro.push.lib.PushService
import com.elraro.push.lib.broadcast.MessageBoxReceiver
import com.elraro.push.lib.broadcast.PowerOffReceiver
import com.elraro.push.lib.broadcast.StandbyReceiver
import com.elraro.push.lib.utils.PushSystemUtils
import com.elraro.push.lib.utils.SalProxy
import com.elraro.push.lib.utils.getThreadName
import com.elraro.push.lib.utils.needDelay
import com.elraro.push.lib.utils.registerReceiverV2
import app.process.ProcessManager
import app.player.log.Logger2 as PushLog
import app.push.startup.PushStarter
import java.io.File

class PushInitTask(val debugMode: Boolean) : Runnable {

    override fun run() {
        PushLog.i(TAG, "initPushService(), ${getThreadName()}")
        // Retries every 5 seconds until initialization is allowed
        while (true) {
            // needDelay() is checked first; while it returns true, hasAgreeLegal() is not called
            // at all.
            val hasAgree = !needDelay() && PushSystemUtils.hasAgreeLegal()
            PushLog.i(TAG, "initPushService(), can init = $hasAgree")
            if (!hasAgree) {
                // SystemClock.sleep ignores InterruptedException, so interrupting this thread does
                // not cut the wait short.
                SystemClock.sleep(5000)
                continue
            }

            // A true debugMode forces debug on; otherwise, with debugMode false and no marker
            // file, the flag ends up false.
            if (debugMode) {
                PushClient.debugEnabled = true
            } else {
                // A marker file in the app's files dir turns on debug mode
                val testFlag = File(PushClient.appContext.filesDir, "push_test.beta")
                PushClient.debugEnabled = testFlag.exists()
            }
            // The flag is copied here and then passed to SalProxy.init below, after its final
            // value has been decided.
            PushLog.debugEnabled = PushClient.debugEnabled
            SalProxy.init(PushClient.debugEnabled)
            PushLog.i(TAG, "initDebug = ${PushClient.debugEnabled}")

            ProcessManager.get()

            try {
                // startService can throw, for example IllegalStateException for an app in the
                // background on newer Android. The exception is logged and the remaining setup
                // still runs.
                PushClient.appContext.startService(Intent(PushClient.appContext, PushService::class.java))
            } catch (e: Exception) {
                PushLog.e(TAG, "startPushService(), exception = ${e.message}")
                e.printStackTrace()
            }

            // The null check registers each receiver at most once per process, even if another
            // PushInitTask runs, because the instances stay on PushClient.
            if (PushClient.messageBoxReceiver == null) {
                PushClient.messageBoxReceiver = MessageBoxReceiver()
                PushClient.messageBoxReceiver!!.run {
                    PushClient.appContext.registerReceiverV2(
                        this,
                        IntentFilter("com.selsarix.message_data_change_action")
                    )
                }
            }

            if (PushClient.standbyReceiver == null) {
                PushClient.standbyReceiver = StandbyReceiver()
                val filter = IntentFilter()
                // The standby receiver gets four actions in one filter; the power-off receiver
                // below gets two of its own.
                filter.addAction("com.obbetia.broadcast.screensound.open")
                filter.addAction("com.obbetia.broadcast.screensound.close")
                filter.addAction("com.obbetia.broadcast.standby.quick.resume")
                filter.addAction("com.obbetia.broadcast.standby.quick.suspend")

                PushClient.standbyReceiver!!.run {
                    PushClient.appContext.registerReceiverV2(this, filter)
                }
            }

            if (PushClient.powerOffReceiver == null) {
                PushClient.powerOffReceiver = PowerOffReceiver()
                val filter = IntentFilter()
                filter.addAction("com.android.sky.SendHotKey")
                filter.addAction("android.intent.action.ACTION_SHUTDOWN")
                PushClient.powerOffReceiver!!.run {
                    PushClient.appContext.registerReceiverV2(this, filter)
                }
            }

            // Runs only after the service start attempt and all three registrations.
            SalProxy.keepAlive()

            val pushStarter = PushStarter()
            pushStarter.start()

            // Ends the loop after this single full pass.
            break
        }
    }
}
