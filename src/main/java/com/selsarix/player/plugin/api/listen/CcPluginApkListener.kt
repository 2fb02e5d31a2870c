package com.selsarix.player.plugin.api.listen

import android.os.Bundle

/**
 * Codes default to 0 and extras to null. Only onPluginError and onPluginLogSubmit require non-null
 * arguments.
 */
interface CcPluginApkListener {
    fun onPluginInfo(info: String?, extraParams: Bundle? = null)

    fun onPluginInitDone()

    /**
     * 成功回调
     * @param info 描述信息
     * @param extraParams 额外参数，包含额外的结构化数据
     */
    fun onPluginSuccess(info: String? = null, extraParams: Bundle? = null)

    /** 推送报错
     * @param error  错误描述
     * @param errorCode 错误码
     * @param extraCode 额外错误码
     * @param extraParams 额外参数，包含额外的结构化数据
     */
    fun onPluginError(error: String, errorCode: Int = 0, extraCode: Int = 0, extraParams: Bundle? = null)

    fun onPluginLogSubmit(eventId: String, data: Map<String, Any>)
}
