/*
 * Serializable body for sending a cmd to a device; timeout, is_persistent and data default to
 * null.
 */
package com.selsarix.agent.butler.activity.devicecontrol.data

import java.io.Serializable

data class DeviceSendCmdBody(
    val open_id: String,
    val device_id: String,
    val cmd: String,
    val timeout: Long? = null,
    // 是否持久执行
    val is_persistent: Boolean? = null,
    // 命令携带的数据参数
    val data: Map<String, String>? = null,
) : Serializable
