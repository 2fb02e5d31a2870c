package com.selsarix.bee.quality.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SecretBean(
    @SerializedName("publicKey")
    val publicKey: String?,
    @SerializedName("version")
    val version: Int = 0
) : Serializable
