package com.selsarix.agent.butler.input

import java.io.Serializable

/**
 * Implements Serializable, so every property added here must be serializable too.
 */
data class EntranceItemData(
    var type: Int = -1,
    var title: String? = null,
    var defIntention: String? = null,
    var select: Boolean = false,
    var iconResId: Int? = null,
) : Serializable
