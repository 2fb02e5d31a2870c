/*
 * Holds one complaint's fields, each nullable with a null default, and is Serializable so it can
 * be passed whole.
 */
package com.selsarix.agent.butler.dialog

import java.io.Serializable

data class ComplaintBean(
    val uid: String? = null,
    val target_type: String? = null,
    val target_id: String? = null,
    val cat: String? = null,
    val content: String? = null,
    val device_info: DeviceInfo? = null
) : Serializable
