/*
 * Pairs a protocol Header with an untyped payload.
 */
package com.selsarix.agent.butler.bean

import com.selsarix.agent.protocol.Header
import java.io.Serializable

/**
 * Java serialization fails if payload is not itself Serializable.
 */
data class ShareDirective(
    /**
     * 下发的消息体
     */
    val payload: Any? = null,
    /**
     * 消息头
     */
    val header: Header = Header()
) : Serializable
