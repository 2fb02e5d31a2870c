package com.selsarix.agent.butler.push.device.bean

import java.io.Serializable

/**
 * One device's detail from the IoT server; the control screen shows its cover image.
 */
data class DeviceDetailBean(
    val device_id: String? = null,
    val device_name: String? = null,
    val imageUrl: String? = null,
) : Serializable
