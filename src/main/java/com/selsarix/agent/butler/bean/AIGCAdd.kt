/*
 * Request body carrying an optional id, user, type and untyped content.
 */
package com.selsarix.agent.butler.bean

import com.ralvifen.cooui.network.bean.encry.BizBody

data class AIGCAdd(
    val id: String?,
    val userId: String,
    val type: String,
    val content: Any
) : BizBody()
