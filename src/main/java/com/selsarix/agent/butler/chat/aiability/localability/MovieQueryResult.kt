/*
 * Wraps a movie query response; Gson reads the JSON key data into result, and absent fields stay
 * null.
 */
package com.selsarix.agent.butler.chat.aiability.localability

import com.google.gson.annotations.SerializedName

data class MovieQueryResult(
    val code: Int? = null,
    @SerializedName("data")
    val result: SearchData? = null,
    val msg: String? = null,
    val requestId: String? = null
)
