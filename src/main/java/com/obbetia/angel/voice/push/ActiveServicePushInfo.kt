package com.obbetia.angel.voice.push

import java.io.Serializable

/*
* desc 主动服务广播消息对象
*
* */
class ActiveServicePushInfo(
    var serviceType: String? = null,
    var action: String? = null,
    /** 模型返回展示文本（可能带有换行符） */
    var query: String? = null,
    /** 模型返回展示文本 */
    var displayTexts: List<String>? = null,
    /** 模型返回音频文本 */
    var queryTexts: List<String>? = null,
    /** 模型返回场景文本 */
    var scene: String? = null,
    /** 透传 PUSH ID */
    var pushId: String? = null,
    var extraInfo: Map<String, String>? = null,
) : Serializable
