/*
 * NewsItem wrapping a list of SummaryNewsData that defaults to empty.
 */
package com.selsarix.agent.butler.activity.news

import com.selsarix.agent.butler.activity.news.data.SummaryNewsData

data class MoreItem(val list: List<SummaryNewsData> = emptyList()) : NewsItem()
