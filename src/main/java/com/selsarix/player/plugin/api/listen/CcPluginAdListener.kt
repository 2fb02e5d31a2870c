package com.selsarix.player.plugin.api.listen

import android.os.Bundle

/**
 * Kotlin calls with one argument resolve to the one-argument overload, so implementers only need
 * to override the two-argument form.
 */
interface CcPluginAdListener {
    /**
     * 倒计时
     * @param second 剩余秒数
     */
    fun onAdCountDown(second: Int)

    /**
     * 广告信息
     * @param info 描述信息
     */
    fun onAdExtraInfo(info: String?) {
        onAdExtraInfo(info, null)
    }

    /**
     * 广告信息
     * @param info 描述信息
     * @param extraParams 额外参数，包含额外的结构化数据
     */
    fun onAdExtraInfo(info: String?, extraParams: Bundle? = null)
}
