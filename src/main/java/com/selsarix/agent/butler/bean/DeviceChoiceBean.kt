/*
 * Serializable pair of a bot state id and a business type code; the companion defines one code
 * value.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

class DeviceChoiceBean(
    var botStateId: String,
    var businessType: Int,
) : Serializable {
    companion object {
        const val BUSINESS_TYPE_TERMINAL_ACQUISITION = 1
    }
}
