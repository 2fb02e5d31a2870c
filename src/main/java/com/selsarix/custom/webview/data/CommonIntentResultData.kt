/*
 * Adds an optional LaunchAppForWeb to the shared IntentResultData fields.
 */
package com.selsarix.custom.webview.data

import java.io.Serializable

/**
 * 存储通用数据
 *  curTimes:表示第几次，类似0,1,2；
 *  question:可能有值，语音输入的文本
 */
data class CommonIntentResultData(
        var launchApp: LaunchAppForWeb? = null
) : IntentResultData(), Serializable {

    /**
     * Includes the inherited fields, which the generated data class toString would leave out.
     */
    override fun toString(): String {
        return "CommonIntentResultData(${super.toString()}, launchApp=$launchApp)"
    }
}
