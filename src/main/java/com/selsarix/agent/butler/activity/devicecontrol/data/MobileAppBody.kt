/*
 * Serializable body where every field, including the integer is_main, is optional and defaults to
 * null.
 */
package com.selsarix.agent.butler.activity.devicecontrol.data

import java.io.Serializable

data class MobileAppBody(
    val open_id: String? = null,
    val device_id: String? = null,
    val platform: String? = null,
    val group_id: String? = null,
    val is_main: Int? = null,
) : Serializable
