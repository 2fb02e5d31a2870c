/*
 * Bridges a permission request's callbacks into a suspended coroutine by resuming the held
 * continuation with true or false. It then dismisses the explanation dialog shown during the
 * request.
 */
package com.selsarix.agent.butler.activity

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.hjq.permissions.OnPermission
import kotlinx.coroutines.CancellableContinuation
import app.player.log.Logger2
import kotlin.coroutines.resume

class PermissionResultCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val dialog: PermissionDescDialog,
    private val message: String,
) : OnPermission {

    override fun hasPermission(
        granted: MutableList<String>,
        all: Boolean
    ) {
        Logger2.i("Exts", "hasPermission() granted: $granted, all: $all")
        // Only a full grant resumes the continuation, with true; a partial grant leaves it
        // suspended, though the dialog is still dismissed.
        if (all) {
            continuation.resume(true)
        }
        dialog.dismiss()
    }

    override fun noPermission(
        denied: MutableList<String>,
        quick: Boolean
    ) {
        Logger2.i("Exts", "noPermission() denied: $denied, quick: $quick")
        // Both branches resume with false; when quick is true the user also sees the message and
        // is sent to the app's system details settings.
        if (!quick) {
            continuation.resume(false)
        } else {
            ToastUtils.showLong(message)
            PermissionUtils.launchAppDetailsSettings()
            continuation.resume(false)
        }
        dialog.dismiss()
    }

}
