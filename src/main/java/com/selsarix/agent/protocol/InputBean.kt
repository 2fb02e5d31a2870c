package com.selsarix.agent.protocol

/**
 * 输入协议类
 * @param text 文本信息
 * @param medias 携带的媒体信息
 * @param uuid 请求唯一标识
 * @param isSend 是否发送
 * @param isVirtual 是否为虚拟意图
 * @param isActiveServiceRequest 是否为主动触发的请求
 * @param targetDevices 目标设备
 * @param agentRole 智能体角色
 * @param agentType 智能体类型
 * @param openRemarks 附加的备注文本
 * @param mobileParams 客户端透传参数
 * @param screenplayInput 剧本上下文（"名称||问题"），随请求发送
 * @param showInput 是否在对话中显示这条输入
 */
data class InputBean(
    val text: String = "",
    var uuid: String = "",
    var isSend: Boolean = true,
    val isVirtual: Boolean = false,
    val isActiveServiceRequest: Boolean = false,
    var targetDevices: MutableList<DeviceBean>? = null,
    val agentRole: String? = null,
    val agentType: String? = null,
    var openRemarks: String = "",
    var mobileParams: String? = null,
    val screenplayInput: String? = null,
    val showInput: Boolean = true
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; a copy
     * starts with an empty list.
     */
    var medias: List<Media> = listOf()
        set(value) {
            // Stores a copy, so later changes to the caller's list don't show here.
            field = value.toList()
        }
}
