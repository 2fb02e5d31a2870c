/*
 * One user device record: identifiers, names, binding and online state, push settings and loose
 * string maps. Every property is nullable with a null default, so partial records can be built,
 * and it is Serializable.
 */
package com.selsarix.agent.butler.push.device.bean

import java.io.Serializable

data class UserDevicesBean(
    val open_id: String? = null,
    val device_id: String? = null,
    val device_type: String? = null,
    val device_name: String? = null,
    val device_model: String? = null,
    val owner_id: String? = null,
    val cur_status: Map<String, String?>? = null,
    val vaid: String? = null,
    val maic: String? = null,
    val mac: String? = null,
    val bind_status: Int? = null,
    val push_info: PushInfoBean? = null,
    var extra: Map<String, String>? = null,
    val online_status: Int? = null,
    val is_online: Boolean? = null,
    val manufacturer: String? = null,
    val app_id: String? = null,
    val others: Map<String, String>? = null,
): Serializable {
    /**
     * The text shows only some properties; device_model, owner_id, cur_status, mac, is_online,
     * manufacturer, app_id and others are left out.
     */
    override fun toString(): String {
        return "UserDevicesBean(open_id=$open_id, device_id=$device_id, device_type=$device_type, device_name=$device_name, vaid=$vaid, maic=$maic, bind_status=$bind_status, push_info=$push_info, extra=$extra, online_status=$online_status)"
    }
}
