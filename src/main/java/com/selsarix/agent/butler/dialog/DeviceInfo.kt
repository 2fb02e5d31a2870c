/*
 * Serializable record of optional device id, model, OS and app version strings.
 */
package com.selsarix.agent.butler.dialog

import java.io.Serializable

data class DeviceInfo(
    val device_id: String? = null,
    val model: String? = null,
    val os_version: String? = null,
    val app_version: String? = null
) : Serializable
