/*
 * Serializable result holding one share link, null when absent.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class ChatShareResult(
    val shareLink: String? = null
):Serializable
