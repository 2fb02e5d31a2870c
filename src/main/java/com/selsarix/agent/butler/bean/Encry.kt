/*
 * Pairs device info with a payload, both untyped so any object fits.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

class Encry : Serializable {
    var devInfo: Any? = null
    var data: Any? = null
}
