/*
 * Serializable holder of six mutable, nullable strings, all defaulting to null, so it can be built
 * empty and filled later.
 */
package com.selsarix.agent.butler.activity.news.data

import java.io.Serializable

class NewsDetailData(
    var aiContentHtml: String? = null,
    var content: String? = null,
    var id: String? = null,
    var title: String? = null,
    var author: String? = null,
    var stime: String? = null
) : Serializable
