package com.selsarix.bee.quality.bean

import java.io.Serializable

data class ErrDetail(
    val errCode: String,
    val errMsg: String?,
    val eventName: String?,
    val time: String,
    val properties: String?,
    val sdkVersion: String?,
    val appVersionCode: String?,
    val platform: String?
) : Serializable
