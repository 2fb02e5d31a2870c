/*
 * A serializable title with a non-empty default and a list of tip lines.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

data class IntroduceBean(
    val title: String = "哦哈哈",
    val tips: List<String> = emptyList(),
): Serializable
