/*
 * Describes one device; every field is nullable with no default, so all twelve must be given, and
 * it nests Extra and Property, which are Serializable too.
 */
package com.selsarix.agent.butler.push.device.bean

import java.io.Serializable

data class IOTDevicesBean (
        val cur_status: Map<String,String>?,
        val device_id: String?,
        val device_name: String?,
        val product_type_id: Int?,
        val product_brand_id: Double?,
        val extra: Extra?,
        val is_child: Boolean?,
        val is_virtual: Boolean?,
        val is_online: Boolean?,
        val model: String?,
        val owner_id: String?,
        val properties: List<Property>?
):Serializable
