/*
 * Serializable request body with a nullable bizType and a QueryData list; Gson and fastjson both
 * map dataList to the JSON key "data".
 */
package com.selsarix.agent.butler.chat.aiability.bean.v2

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetPicture2RequestBody(
    val bizType: String? = null,

    @SerializedName("data")
    @JSONField(name = "data")
    val dataList: List<QueryData> ?= null
) : Serializable
