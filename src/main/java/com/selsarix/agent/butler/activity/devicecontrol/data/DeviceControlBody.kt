/*
 * Serializable request body pairing a device and open_id with optional string parameters.
 */
package com.selsarix.agent.butler.activity.devicecontrol.data

import java.io.Serializable

data class DeviceControlBody(
    val device_id: String,
    val open_id: String,
    val params: Map<String, String>? = null,
) : Serializable
