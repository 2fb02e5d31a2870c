/*
 * Shows the given device on the layout, with a fixed prefix joined to its name. The device shows
 * as online only when is_online is true, so null counts as offline.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import unnamed.MessageFormatter

internal fun DeviceControlActivity.setCurrentDeviceValue(curDevice: UserDevicesBean) {
    layout.setDeviceValue(
        MessageFormatter.concat("示例电视 ", curDevice.device_name),
        curDevice.is_online == true
    )
}
