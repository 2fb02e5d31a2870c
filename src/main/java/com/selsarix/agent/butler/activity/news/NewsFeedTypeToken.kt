/*
 * Captures the List<SummaryNewsData> type, which erasure would otherwise lose, for parsing
 * recommendations.
 */
package com.selsarix.agent.butler.activity.news

import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.activity.news.data.SummaryNewsData

internal class NewsFeedTypeToken : TypeToken2<List<SummaryNewsData>>()
