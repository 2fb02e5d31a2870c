/*
 * Serializable carrier for an encrypted report body, pairing the ciphertext with its session
 * value; Encry pairs device info with arbitrary data.
 */
package com.ralvifen.cooui.network.bean.encry.report

import device.info.DeviceInfo
import java.io.Serializable

class CommonBodyBeanForReport : Serializable {

    var encryString: String? = null
    var cSessionRandom: String? = null

    class Encry : Serializable {
        var devInfo: DeviceInfo? = null
        var data: Any? = null
    }
}
