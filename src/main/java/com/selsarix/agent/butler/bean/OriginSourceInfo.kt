/*
 * Immutable, serializable pair of a non-null title and description.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class OriginSourceInfo(
            val title: String,
            val description: String
    ) : Serializable
