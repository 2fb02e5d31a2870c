/*
 * Mutable serializable bean: type and slotType default to empty strings, and the other two fields
 * hold untyped values or null.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

class DataFrom : Serializable {

    var type: String = ""
    var ablabratory: Any? = null
    var info: Any? = null
    var slotType: String = ""
}
