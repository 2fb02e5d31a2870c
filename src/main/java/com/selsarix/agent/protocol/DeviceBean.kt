package com.selsarix.agent.protocol

/**
 * 设备信息
 * @param name 设备名称
 * @param pushId 推送ID
 * */
data class DeviceBean(
    val name: String = "",
    val pushId: String = "",
)
