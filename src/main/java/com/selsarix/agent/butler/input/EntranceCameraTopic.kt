/*
 * Suspends until the camera permission request reports a Boolean, then opens CameraTopicActivity
 * only if that result is true.
 */
package com.selsarix.agent.butler.input

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.selsarix.agent.butler.activity.CameraTopicActivity
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.hjq.permissions.XXPermissions

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 拍照题目入口实现.
 *
 * 权限请求通过后拉起 CameraTopicActivity.
 */
suspend fun InputLayout.requestCameraTopic(context: Context) {
    // The context must be a FragmentActivity, since any other type makes this cast throw
    // ClassCastException.
    val activity = context as FragmentActivity
    val permissions = arrayOf(android.Manifest.permission.CAMERA)
    // The coroutine stays suspended until ResultRouter resumes this continuation; cancelling the
    // caller cancels the wait instead.
    val granted = suspendCancellableCoroutine<Boolean> { cont ->
        ResultRouter.requestPermission(
            cont,
            PermissionDescDialog.show(activity,"摄像头说明", "请允许使用摄像头权限，以便拍摄作业题目"),
            "请允许使用摄像头权限，以便拍摄作业题目",
            XXPermissions.with(activity).permission(permissions)
        )
    }
    // A denial returns without any further action or signal to the caller.
    if (granted) {
        CameraTopicActivity.startPiGai(context as Activity)
    }
}
