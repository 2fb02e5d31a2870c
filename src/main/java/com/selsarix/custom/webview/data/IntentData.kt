/*
 * Base serializable request data that subclasses extend. Its fields sit outside any constructor,
 * so equality generated for subclass data classes ignores them.
 */
package com.selsarix.custom.webview.data

import java.io.Serializable

/**
 * 存储通用数据,具体业务可去继承
 *  curTimes:表示第几次，类似0,1,2；
 *  question:可能有值，语音输入的文本
 */
open class IntentData : Serializable {
    var intentType: Int = 0
    var curTimes: String? = null
    var question: String? = null

    override fun toString(): String {
        return "IntentData(intentType=$intentType, curTimes=$curTimes, question=$question)"
    }


}
