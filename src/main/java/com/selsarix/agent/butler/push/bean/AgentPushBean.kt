/*
 * Serializable envelope pairing optional target device IDs with one optional push message.
 */
package com.selsarix.agent.butler.push.bean

import java.io.Serializable

data class AgentPushBean<T>(
    val targetDeviceId: List<String>?=null,
    val pushContent: PushMessageBean<T>?=null,
) : Serializable
