/*
 * Carries owner_id, device_id and device_name; all three are nullable with no defaults.
 */
package com.selsarix.agent.butler.push.device.bean

import java.io.Serializable

data class RenameBody(
        val owner_id:String?,
        val device_id:String?,
        val device_name:String?
):Serializable
