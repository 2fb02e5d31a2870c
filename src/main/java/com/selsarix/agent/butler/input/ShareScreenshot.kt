/*
 * Asks a chosen TV-screen device for a screenshot by sending a chat input. It first confirms the
 * user has any device, then shows a device picker dialog. The picked device's id is wrapped in a
 * push bean and passed to the chat controller with a fixed text and agent type.
 */
package com.selsarix.agent.butler.input

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.dialog.TvScreenShotDialog
import com.selsarix.agent.butler.push.bean.AgentPushBean
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean

/**
 * 截屏
 */
suspend fun Context.shareScreenshot() {
    //判断当前是否存在设备，不存在则提醒添加设备
    val openId = AgentUseApi.getOpenId()
    val devices = UserDevicesManager2.getUserDevices(openId)
    // A null or empty device list shows a toast and skips the picker entirely.
    if (devices.isNullOrEmpty() ) {
        ToastUtils.showShort("请先添加设备")
        return
    }

    //弹出屏幕设备选择窗口，回调选中的设备信息
    TvScreenShotDialog.show(this as FragmentActivity) { sendScreenshotRequest(it) }
}

//发起截屏请求
private fun sendScreenshotRequest(beanRes: UserDevicesBean) {

    // A device with a null id sends nothing.
    beanRes.device_id?.let {
        // The action tag rides with the message, and mobileParams carries the device id as JSON with
        // no content.
        IChatControler.get().input(
            InputBean(
                text = "给我的电视截图",
                isSend = true,
                agentType = "taskDeviceScreenShot",
                mobileParams = JsonUtil.toJSONString(
                    AgentPushBean<Any>(
                        targetDeviceId = listOf(it),
                        pushContent = null
                    )
                )
            )
        )
    }

}
