/*
 * Immutable, serializable record of a non-null title, URL and description.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class ParsedSourceInfo(
            val title: String,
            val url: String,
            val description: String
    ) : Serializable
