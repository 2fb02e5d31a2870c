/*
 * Confirms a device exists, shows a dialog explaining microphone use, requests RECORD_AUDIO
 * through ResultRouter with that dialog's result, and opens the family message screen if granted;
 * it suspends, so run it in a coroutine.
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
 * 请求麦克风权限
 */
suspend fun Context.requestRecordAudioPermission() {
    //判断当前是否存在设备，不存在则提示添加设备
    val openId = AgentUseApi.getOpenId()
    val devices = UserDevicesManager2.getUserDevices(openId)
    // With no device the user only sees a toast, and no permission is asked.
    if (devices.isNullOrEmpty()) {
        toastCenter(this, "请先添加设备")
        return
    }

    // Requires the receiver to be a FragmentActivity; any other context makes this cast throw.
    val context = this as FragmentActivity
    val desc = "请允许使用麦克风权限，以便录制音频"

    //先弹出权限描述弹窗说明
    val dialogRes = PermissionDescDialog.show(context, "麦克风权限说明", desc)

    //判断权限是否获取成功
    val granted = ResultRouter.requestPermission(dialogRes, desc,  XXPermissions.with(context).permission(arrayOf(Manifest.permission.RECORD_AUDIO)))

    //跳转录音页面
    if (granted) {
        FamilyMessageActivity.start(this as Activity)
    }
}
