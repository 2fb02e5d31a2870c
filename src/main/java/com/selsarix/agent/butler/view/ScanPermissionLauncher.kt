/*
 * Requests camera and storage permissions for scanning, with no device check first. It shows the
 * explanation dialog and suspends until ResultRouter resumes the continuation with a Boolean. On
 * true it hides the side menu and starts ScanActivity for a result. A refusal leaves the menu
 * open.
 */
package com.selsarix.agent.butler.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.activity.ScanActivity
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.suspendCancellableCoroutine

class ScanPermissionLauncher(private val context: Context, private val layout: LeftMenuLayout) {

    suspend fun run() {
        val activity = context as FragmentActivity
        val permissions = arrayOf(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val granted = suspendCancellableCoroutine<Boolean> { continuation ->
            val dialog = PermissionDescDialog.show(activity, "摄像头、存储权限说明", "请允许使用摄像头和存储权限，以便录制视频和存储")
            ResultRouter.requestPermission(
                continuation,
                dialog,
                "请允许使用摄像头和存储权限，以便录制视频和存储",
                XXPermissions.with(activity).permission(permissions)
            )
        }
        if (granted) {
            layout.hide()
            if (context is Activity) {
                val intent = Intent(context, ScanActivity::class.java)
                // The scan result comes back to the host activity's onActivityResult under request
                // code 1, not to this class or to the menu.
                context.startActivityForResult(intent, 1)
            }
        }
    }
}
