/*
 * Opens DeviceControlActivity from the input layout, passing an empty string and true.
 */
package com.selsarix.agent.butler.input

import android.content.Context

import com.selsarix.agent.butler.activity.devicecontrol.DeviceControlActivity

/** 设备控制入口. */
fun InputLayout.openDeviceControl(context: Context) {
    DeviceControlActivity.start(context, "", true)
}
