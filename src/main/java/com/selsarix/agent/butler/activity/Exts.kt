package com.selsarix.agent.butler.activity

import com.hjq.permissions.XXPermissions
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Requests the permissions while the explanation dialog shows. Gives true only when all of them
 * are granted.
 */
suspend fun awaitPermissionResult(
    dialog: PermissionDescDialog,
    message: String,
    permissions: XXPermissions,
): Boolean = suspendCancellableCoroutine {
    ResultRouter.requestPermission(it, dialog, message, permissions)
}
