/*
 * Describes a content source by logo URL, name and source string, each optional.
 */
package com.selsarix.agent.butler.chat.aiability.localability

data class SourceInfo(
    val logoUrl: String? = null,
    val name: String? = null,
    val source: String? = null
)
