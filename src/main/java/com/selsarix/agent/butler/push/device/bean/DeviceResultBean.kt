/*
 * Wraps a nullable device list that defaults to null, not to an empty list.
 */
package com.selsarix.agent.butler.push.device.bean

import java.io.Serializable

data class DeviceResultBean (
        val device_list: List<UserDevicesBean>? = null
) :Serializable
