package com.selsarix.agent.butler.bean

import java.io.Serializable

/**
 * One message of a shared chat: its role ("user" or "assistant") and its directive as JSON.
 */
data class Message(val role: String, val content: String) : Serializable
