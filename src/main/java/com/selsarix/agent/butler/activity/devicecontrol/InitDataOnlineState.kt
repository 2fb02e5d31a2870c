/*
 * Shows the given device's name after a fixed prefix with its online flag; a null is_online counts
 * as offline.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import unnamed.MessageFormatter

internal fun DeviceControlActivity.initDataOnlineState(curDevice: UserDevicesBean) {
    layout.setDeviceValue(
        value = MessageFormatter.join("星河电视 ", curDevice.device_name),
        isOnline = curDevice.is_online == true
    )
}
