/*
 * Carries a user's share query, the files to share and the receiving devices.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

/**
 * Every field may be null.
 */
data class ShareQueryPayload(
    /**
     *  Query（String）：用户query
     */
    val query: String? = null,
    /**
     * fileList（Array）：本次分享的目标文件集合
     */
    val fileList: List<Any>? = null,
    /**
     * targetDevice（Array）：本次分享的接收方设备集合
     */
    val targetDevice: List<ShareTargetDevice>? = null
) : Serializable
