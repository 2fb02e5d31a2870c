/*
 * Serializable holder where desc, choices and default are fixed, while antiquated, interval and
 * clicked can change after construction.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class AskDialogBean(
    val desc: String? = null,
    val choices: List<String>? = null,
    var antiquated: Boolean = false,//过时状态
    val default: String? = null,//默认选中
    var interval: Int = 0,//间隔时间
    var clicked: String? = null
) : Serializable
