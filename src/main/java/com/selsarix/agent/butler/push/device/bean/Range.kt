/*
 * Holds nullable max, min and step; nothing here checks min against max.
 */
package com.selsarix.agent.butler.push.device.bean

import java.io.Serializable

data class Range (
        val max: Int?,
        val min: Int?,
        val step: Int?
):Serializable
