/*
 * Gson-mapped response wrapper with a message, a code and the DataBean config as its payload.
 */
package com.selsarix.bee.quality.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfigBean(
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("data")
    val data: DataBean?,
) : Serializable
