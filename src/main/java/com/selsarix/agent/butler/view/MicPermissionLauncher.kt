/*
 * Opens FamilyMessageActivity from the side menu only after a device check and a permission grant.
 * It stops with a toast when the current account has no devices. Otherwise it shows an explanation
 * dialog and suspends while ResultRouter requests microphone and storage permissions. A true
 * result hides the menu and starts the activity with only the activity as argument; a false one
 * leaves the menu open.
 */
package com.selsarix.agent.butler.view

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.account.toastCenter
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.activity.message.FamilyMessageActivity
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.suspendCancellableCoroutine

internal class MicPermissionLauncher(private val layout: LeftMenuLayout, private val context: Context) {

    suspend fun run() {
        val devices = UserDevicesManager2.getUserDevices(AgentUseApi.getOpenId())
        if (devices.isNullOrEmpty()) {
            toastCenter(context, "请先添加设备")
            return
        }

        // The context must be a FragmentActivity for the dialog and for XXPermissions.with; the
        // cast throws for any other context.
        val activity = context as FragmentActivity
        val permissions = arrayOf(
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val shouldExecute = suspendCancellableCoroutine<Boolean> { continuation ->
            val permissionDialog = PermissionDescDialog.show(
                    activity,
                    "麦克风、存储权限说明",
                    "请允许使用麦克风权限，以便录制音频和存储")
            ResultRouter.requestPermission(continuation,
                            permissionDialog,
                            "请允许使用麦克风权限，以便录制音频和存储",
                            XXPermissions.with(activity).permission(permissions))
        }
        // hide() only starts the 200 ms slide-out, so the new activity is launched while the menu
        // is still animating.
        if (shouldExecute) {
            layout.hide()
            FamilyMessageActivity.start(context as Activity)
        }
    }

}
