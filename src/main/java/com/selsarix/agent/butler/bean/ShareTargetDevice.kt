/*
 * Names one receiving device of a share by its display name.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class ShareTargetDevice(
    /**
     * deviceName( String):接收方设备展示名称
     */
    val deviceName: String? = null
) : Serializable
