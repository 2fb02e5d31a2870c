/*
 * Serializable container that splits a payload into an encrypted part and a plain part.
 */
package com.ralvifen.cooui.network.bean.encry

import java.io.Serializable

class CommonPostData : Serializable {
    //加密字段
    var encryData: Any? = null
    //非加密字段
    var noEncryData: Any? = null
}
