package com.selsarix.bee.quality.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductInfoBean(
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("level")
    val level: Int = 0
) : Serializable
