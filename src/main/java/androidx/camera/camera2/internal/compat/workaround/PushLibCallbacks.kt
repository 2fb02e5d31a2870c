package androidx.camera.camera2.internal.compat.workaround

import com.selsarix.ccpush.data.downlink.PushMsgV2Data
import com.selsarix.ccpush.data.local.AppInfo
import com.elraro.push.lib.pre.IV2Message
import com.elraro.push.lib.reg.RegisterCache
import com.elraro.push.lib.reg.PushRegManager

import app.collect.PushSdkManager
import app.player.log.Logger2
import com.elraro.push.lib.reg.AppRegistration

/**
 * The push library's callbacks: the register cache's change listener (on a PushRegManager) and
 * the v2 message listener (on a PushSdkManager). The delegate must match the interface the
 * instance is registered under, or the cast throws ClassCastException.
 *
 * The other lambdas that were merged into this class are built from their own sources: the
 * camera, constraintlayout, core, fragment and Fresco ones come with those served libraries, and
 * the window-insets and item-focus listeners stand as lambdas in their screens.
 */
class PushLibCallbacks(val delegate: Any, val selector: Int): RegisterCache.IRegisterCacheChanged, IV2Message {
    override fun onChanged(set: Set<out AppRegistration>) {
        val substitute = (delegate as PushRegManager)
        // With no engine listener, nothing is registered and this set of changes is dropped.
        if (substitute.regEngineListener == null) {
            Logger2.w("PushRegManager", "register app, register out == null")
            return
        }
        // An empty set only logs a size of 0 and registers nothing.
        Logger2.i("PushRegManager", "register app size = ${set.size}")
        // A single AppInfo is reused. Id, package name and version are overwritten before each
        // registerApp call.
        val appInfo = AppInfo()
        appInfo.setAppKey("")
        // This is an unchecked cast, so an element of another type throws when the loop reaches
        // it.
        for (registration in set) {
            appInfo.setAppId(registration.getAppId())
            appInfo.setPackageName(registration.getPkgName())
            appInfo.setVersion(registration.getVersion().toString())
            substitute.regEngineListener.registerApp(appInfo)
        }
    }

    override fun onMessage(v2MsgData: PushMsgV2Data) {
        val substitute = (delegate as PushSdkManager)
        Logger2.i("PushSDKManager", "V2MsgHandler.onMessage = ${v2MsgData.regId}")
        // Passes the message on through sendDelayedMsg with a delay of 0.
        substitute.sendDelayedMsg(40, v2MsgData, 0L)
    }
}
