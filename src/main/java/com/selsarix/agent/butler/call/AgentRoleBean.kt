/*
 * Serializable agent role. SpeakerDialog compares roles only by roleCode, so two roles with the
 * same code count as the same role.
 */
package com.selsarix.agent.butler.call

import java.io.Serializable

data class AgentRoleBean(
    val roleName: String = "小维",
    val roleCode: String = "default",
    val roleDefinition: String = "",
    val openRemark: String = "嗨，我是小维，你的情绪小树洞～有什么想聊的都可以和我说！") : Serializable {

}
