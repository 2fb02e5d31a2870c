/*
 * Holds process-wide tracking state: privacy consent, the current user mode, an on/off switch and
 * the last trace id. The first access to the object runs its init block. That block starts the
 * mode client, reads the mode, listens on LiveDataBus for privacy changes and registers a receiver
 * that refreshes the mode and passes it to BeeAnalytics. BeeTvSysProvider reads currentMode and
 * EventManager.init sets the privacy status. refreshTrackId puts a new trace_id on the current
 * submitter.
 */
package com.ralvifen.cooui.eventtracking

import app.multimodel.MultiModelHolder
import bee.facade.BeeAnalytics
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.util.CcSystemUtil
import app.player.log.Logger2
import java.util.UUID

@SuppressLint("UnspecifiedRegisterReceiverFlag")
object SystemStatus {

    private const val TAG = "SystemStatus"

    /**
     * 埋点开关，默认为 true
     */
    private var byteSwitch = true

    /**
     * 当前用户模式
     */
    var currentMode = ""
        private set

    /**
     * 上次刷新时传入的 id，变化时会生成新的 trace_id
     */
    private var traceId = 0

    /**
     * 是否同意隐私协议
     */
    var isAgreePrivacy: Boolean
        private set

    init {
        // This runs before any setter body, so when EventManager.init first reaches the object
        // through setPrivacyStatus, the passed value replaces this false.
        isAgreePrivacy = false
        // The mode client binds the system's mode service here; until it is connected the mode is "".
        MultiModelHolder.INSTANCE.init(glContext)
        currentMode = CcSystemUtil.getCurrentModeDisplayName()
        Logger2.i(TAG, "init, currentMode = $currentMode")
        Logger2.i(TAG, "init, open id = $openId")

        launch {
            withMain {
                // The observer is added on the main thread. Each bus value overwrites
                // isAgreePrivacy, so whichever of the bus and setPrivacyStatus comes last decides
                // the status.
                LiveDataBus.get().with("event_privacy_change", Boolean::class.javaObjectType)
                    .observeForever {
                        isAgreePrivacy = it
                        Logger2.i(TAG, "init.observeForever, privacy status = $it")
                    }
            }
        }

        glContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // The mode is read again from CcSystemUtil on each broadcast; the intent only
                // triggers the refresh and its extras are not used.
                currentMode = CcSystemUtil.getCurrentModeDisplayName()
                val action = intent?.action
                Logger2.i(TAG, "onReceive, action = $action, $currentMode")
                BeeAnalytics.setUserMode(currentMode)
            }
        }, IntentFilter("com.selsarix.os.models.CHANGE"))
    }

    /**
     * 获取用户的openId，固定为""
     */
    val openId: String
        get() = ""

    fun refreshTrackId(traceId: Int) {
        // Only a changed id gets a new random trace_id. Starting from 0, refreshTrackId(0) does
        // nothing, refreshTrackId(5) sets a new trace_id, and a second refreshTrackId(5) keeps it.
        if (this.traceId != traceId) {
            Logger2.i(TAG, "refreshTrackId, ${this.traceId} -> $traceId")
            this.traceId = traceId
            EventManager.getSubmitter()
                .setPublicProperty("trace_id", UUID.randomUUID().toString())
        }
    }

    /*
     * 获取埋点开关的状态
     */
    fun getByteSwitch(): Boolean {
        return byteSwitch
    }

    /*
     * 设置埋点开关
     */
    fun setByteSwitch(switch: Boolean) {
        SystemStatus.byteSwitch = switch
        Logger2.i(TAG, "setByteSwitch, switch = $switch")
    }

    /**
     * 设置隐私同意状态
     */
    fun setPrivacyStatus(privacy: Boolean) {
        isAgreePrivacy = privacy
        Logger2.i(TAG, "setPrivacyStatus, status = $privacy")
    }
}
