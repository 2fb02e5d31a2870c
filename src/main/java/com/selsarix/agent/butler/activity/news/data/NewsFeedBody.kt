/*
 * Serializable wrapper around one mutable, nullable objIds string with no default.
 */
package com.selsarix.agent.butler.activity.news.data

import java.io.Serializable

class NewsFeedBody(var objIds: String?) : Serializable
