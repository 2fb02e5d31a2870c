/*
 * Serializable data holder whose fields all have defaults, so any of them may be omitted.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

data class ChatgptPayload(
    val code: Int = 0,
    val resourcePackage: String = "",
    val dataList: List<String> = emptyList(),
    val description: String = "",
    val processType: String = ""
): Serializable
