/*
 * Serializable pair where id is fixed at construction but title can be reassigned.
 */
package com.selsarix.agent.butler.activity.news.data

import java.io.Serializable

class NewsIntentParams(
    val id: String? = null,
    var title: String? = null
) : Serializable
