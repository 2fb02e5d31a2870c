/*
 * Holds one page of results plus the flag and cursor for the next page.
 */
package com.selsarix.agent.butler.activity.userdata

import java.io.Serializable

data class PageResultBean(
    val resultList: List<ResultBean> = emptyList(),
    val hasMore: Int = 0,
    val nextSearchAfter: String,
) : Serializable
