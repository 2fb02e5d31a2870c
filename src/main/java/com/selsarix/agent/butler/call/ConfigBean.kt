/*
 * Serializable key paired with a list of agent roles, empty by default.
 */
package com.selsarix.agent.butler.call

import java.io.Serializable

data class ConfigBean(
    val key: String = "",
    val value: List<AgentRoleBean> = emptyList()
) : Serializable {

}
