/*
 * Holds nullable device identifier strings, each null until it is assigned.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

class EncryDeviceInfoBean : Serializable{
    var MAC:String? = null
    var cUDID:String? = null
    var cVaid:String? = null
}
