/*
 * Image entry in parsed news content; alt is null when absent.
 */
package com.selsarix.agent.butler.activity.news

data class ImageItem(val src: String = "", val alt: String? = null) : NewsItem()
