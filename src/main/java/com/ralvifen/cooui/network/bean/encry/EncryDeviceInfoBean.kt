/*
 * Holds device identifiers as nullable strings, each marked as an encrypted field.
 */
package com.ralvifen.cooui.network.bean.encry

import java.io.Serializable

class EncryDeviceInfoBean : Serializable {
    //加密字段
    var cUDID: String? = null
    //加密字段
    var cVaid: String? = null
    //加密字段
    var MAC: String? = null
}
