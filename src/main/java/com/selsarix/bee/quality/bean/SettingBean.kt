package com.selsarix.bee.quality.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SettingBean(
    @SerializedName("submitCount")
    val submitCount: String?,
    @SerializedName("submitTime")
    val submitTime: String?
) : Serializable
