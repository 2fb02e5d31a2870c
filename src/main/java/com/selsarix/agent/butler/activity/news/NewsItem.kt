/*
 * Sealed root for parsed news content entries, such as ImageItem.
 */
package com.selsarix.agent.butler.activity.news

sealed class NewsItem
