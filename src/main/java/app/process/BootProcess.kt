package app.process

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.collect.PushSdkManager
import app.player.log.Logger2
import com.elraro.push.lib.reg.PushRegManager
import com.elraro.push.lib.reg.RegisterCache

/**
 * The push process as ProcessManager picks it by its boot level: 0 is the full process; the lower
 * levels, chosen after repeated crashes, do less.
 */
abstract class BootProcess(val level: Int) {

    val regManager = PushRegManager()

    fun submitBootLevel() {
        Logger2.i("ProcessImpl", "submitBootLevel, level = $level")
    }

    /** Starts the push connection; a process that must not connect overrides this. */
    open fun initProcess() {
        PushSdkManager.getMgr().setPushSDKOut(regManager)
        regManager.setRegEngineListener { PushSdkManager.getMgr().registerApp(it) }
        PushSdkManager.getMgr().init()
    }

    /** A register request from an app ("com.elraro.push.action") goes into the register cache. */
    open fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "com.elraro.push.action") {
            val pkg = intent.getStringExtra("pkgname")
            val appId = intent.getStringExtra("appid")
            if (!pkg.isNullOrEmpty() && !appId.isNullOrEmpty()) {
                RegisterCache.addInfo(pkg, appId)
            }
        }
        return Service.START_STICKY
    }

    open fun onBind(intent: Intent?): IBinder? = null

    open fun onUnbind(intent: Intent?): Boolean = false

    open fun onDestroy() {
        PushSdkManager.getMgr().destroy()
    }

    fun handleSystemResume(context: Context) {
        regManager.handleSystemResume()
    }

    open fun onHandler(from: String?, cmd: String?, args: ByteArray?): ByteArray? {
        if (cmd == "reconnect_cmd") {
            PushSdkManager.getMgr().forceReconnect("reconnect_cmd", true)
            return "reconnect_cmd_res_start".toByteArray()
        }
        return null
    }
}

class FullProcess : BootProcess(0)

class LimitedProcess : BootProcess(-1)

/** Does not connect: the push process has crashed five or more times. */
class RestrictedProcess : BootProcess(-2) {
    override fun initProcess() {
        Logger2.w("ProcessImpl", "initProcess, restricted, no connect")
    }

    override fun onHandler(from: String?, cmd: String?, args: ByteArray?): ByteArray? = null
}

class MinimalProcess : BootProcess(-3) {
    override fun initProcess() {
        Logger2.w("ProcessImpl", "initProcess, minimal, no connect")
    }

    override fun onHandler(from: String?, cmd: String?, args: ByteArray?): ByteArray? = null
}
