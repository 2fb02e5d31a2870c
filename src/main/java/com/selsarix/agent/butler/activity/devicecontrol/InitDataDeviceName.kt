/*
 * Shows the target device name after a fixed prefix, always marked offline.
 */
package com.selsarix.agent.butler.activity.devicecontrol

internal fun DeviceControlActivity.initDataDeviceName() {
    val curDevice = targetDevice
    layout.setDeviceValue(value = "星河电视 ${curDevice?.device_name}", isOnline = false)
}
