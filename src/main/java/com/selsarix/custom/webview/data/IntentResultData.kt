/*
 * Base serializable result that subclasses extend, mirroring IntentData with an added success
 * flag.
 */
package com.selsarix.custom.webview.data

import java.io.Serializable

/**
 *  存储通用回调结果,具体业务继承重写即可
 *  curTimes:表示第几次，类似0,1,2；
 *  question:可能有值，语音输入的文本
 *  success:成功或者失败
 */
open class IntentResultData : Serializable {
    var intentType: Int = 0
    var curTimes: String? = null
    /**
     * Defaults to false, so a result counts as failed unless it is set.
     */
    var success: Boolean = false
    var question: String? = null

    override fun toString(): String {
        return "IntentResultData(intentType=$intentType, curTimes=$curTimes, success=$success, question=$question)"
    }


}
