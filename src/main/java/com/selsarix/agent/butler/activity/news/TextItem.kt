/*
 * NewsItem carrying text, empty by default, and an optional type string.
 */
package com.selsarix.agent.butler.activity.news

data class TextItem(val text: String = "", val type: String? = null) : NewsItem()
