/*
 * Both fields are nullable, but only devInfo has a default, so is_support_cmd must always be
 * passed.
 */
package com.selsarix.agent.butler.push.device.bean

import java.io.Serializable

data class Extra (
        val is_support_cmd: Boolean?,
        val devInfo: String? = null
):Serializable
