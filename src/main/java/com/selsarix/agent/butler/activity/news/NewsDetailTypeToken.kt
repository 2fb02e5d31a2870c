/*
 * Captures the generic NewsDetailData type so JsonUtil.parseObject can build the article detail.
 */
package com.selsarix.agent.butler.activity.news

import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.activity.news.data.NewsDetailData

internal class NewsDetailTypeToken : TypeToken2<NewsDetailData>()
