/*
 * Serializable holder for a single optional text content value.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class KeyPoint(
    val content: String? = null,
) : Serializable
