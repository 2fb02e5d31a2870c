/*
 * Broadcast receiver that fires once and then switches itself off. enableReceiver turns the
 * component on. The next broadcast it receives logs its action and disables the component again,
 * through the same helper.
 */
package com.elraro.push.lib.broadcast

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.elraro.push.lib.utils.context
import app.player.log.Logger2

class AppReceiver : BroadcastReceiver() {
    companion object{
        private const val TAG = "AppReceiver"

        /**
         * 设置组件的启用状态
         */
        private fun setComponentEnabledSetting(name: ComponentName, newState: Int) {
            Logger2.i(TAG, "setComponentEnabledSetting(), $name - $newState")
            try {
                // DONT_KILL_APP keeps the app process alive while the component state changes. Any
                // exception is logged and swallowed, so callers get no failure signal.
                context.packageManager.setComponentEnabledSetting(name, newState, PackageManager.DONT_KILL_APP)
                Logger2.i(TAG, "setComponentEnabledSetting(), over")
            } catch (e: Exception) {
                Logger2.e(TAG, "setComponentEnabledSetting(), exception = ${e.message}")
                e.printStackTrace()
            }
        }

        fun enableReceiver() {
            setComponentEnabledSetting(
                ComponentName(context, AppReceiver::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            )
        }
    }


    /**
     * Disables itself through the shared context rather than ctx, so no further broadcasts reach
     * it until enableReceiver runs again.
     */
    override fun onReceive(ctx: Context?, intent: Intent?) {
        val action: String = intent?.action ?: ""
        Logger2.i(TAG, "onReceive, action = $action" )
        // 收到广播后禁用自身
        setComponentEnabledSetting(ComponentName(context, AppReceiver::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
    }
}
