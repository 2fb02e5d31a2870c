/*
 * Confirms the user has a device, explains camera use in a dialog, requests the permission, and
 * opens the family message screen when it is granted; each step suspends, so call it from a
 * coroutine.
 */
package com.selsarix.agent.butler.input

import android.Manifest
import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.activity.message.FamilyMessageActivity
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.hjq.permissions.XXPermissions

import app.account.toastCenter

/**
 * 请求相机权限
 */
suspend fun Context.requestCameraPermission() {
    //判断当前是否存在设备，不存在则提醒添加设备
    val openId = AgentUseApi.getOpenId()
    val devices = UserDevicesManager2.getUserDevices(openId)
    // A null or empty device list ends here with a toast, before any dialog or permission request.
    if (devices.isNullOrEmpty() ) {
        toastCenter(this, "请先添加设备")
        return
    }

    // The receiver must be a FragmentActivity, or this cast throws.
    val context = this as FragmentActivity
    val desc = "请允许使用摄像头权限，以便录制视频"

    //先弹出权限描述弹窗说明
    val dialogRes = PermissionDescDialog.show(context, "摄像头权限说明", desc)

    //判断权限是否获取成功
    val granted = ResultRouter.requestPermission(dialogRes, desc, XXPermissions.with(context).permission(
        arrayOf(Manifest.permission.CAMERA))
    )

    //跳转录制页面
    if (granted) {
        // Passes false here, unlike the microphone path, which uses the default.
        FamilyMessageActivity.start(context as Activity, false)
    }
}
