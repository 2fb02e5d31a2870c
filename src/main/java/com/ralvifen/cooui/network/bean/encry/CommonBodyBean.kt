/*
 * Wraps a request or response by pairing an encrypted string with untyped plain data, a session
 * random, a business type and device info; the nested Encry class groups device info with data.
 */
package com.ralvifen.cooui.network.bean.encry

import com.ralvifen.cooui.network.bean.DeviceInfoBean
import java.io.Serializable

class CommonBodyBean : Serializable {
    var encryString: String? = null
    var data: Any? = null
    var cSessionRandom: String? = null
    var bizType: String? = null
    var devInfo: DeviceInfoBean? = null

    class Encry : Serializable {
        var devInfo: Any? = null
        var data: Any? = null
    }

    /**
     * Prints only encryString and cSessionRandom, leaving out data, bizType and devInfo.
     */
    override fun toString(): String {
        return "CommonBodyBean(encryString=$encryString, cSessionRandom=$cSessionRandom)"
    }
}
