/*
 * Callback through which a selected SummaryNewsData item, possibly null, is handed on.
 */
package com.selsarix.aigc.newsfeed.callback

import com.selsarix.agent.butler.activity.news.data.SummaryNewsData

interface OnNewsFeedListener {

    fun onFeedNewsSelect(news: SummaryNewsData?)

}
