/*
 * Serializable holder for one keyed bucket of family file items, with a count and hasMore value.
 */
package com.selsarix.agent.butler.activity

import com.selsarix.agent.butler.user.family.bean.FamilyFileMsgBean
import java.io.Serializable

data class BucketVo(
    var key: String = "",
    var count: Int = 0,
    var hasMore: Int = 0,
    var itemList: List<FamilyFileMsgBean.ItemData> = emptyList()
) : Serializable
