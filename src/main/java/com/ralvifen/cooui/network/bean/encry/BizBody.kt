/*
 * Open serializable base class whose only member is a nullable business-type string.
 */
package com.ralvifen.cooui.network.bean.encry

import java.io.Serializable

open class BizBody : Serializable {
    var bizType: String? = null
}
