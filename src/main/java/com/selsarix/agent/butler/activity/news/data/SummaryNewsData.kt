/*
 * Serializable holder of five mutable, nullable strings that all default to null; MoreItem keeps a
 * list of them.
 */
package com.selsarix.agent.butler.activity.news.data

import java.io.Serializable

class SummaryNewsData(
    var code: String? = null,
    var author: String? = null,
    var stime: String? = null,
    var image_url: String? = null,
    var title: String? = null
) : Serializable
