/*
 * Models a response envelope with a success flag, code and message, plus optional data whose
 * content lists entries, each pairing a numeric id with item data carrying a key.
 */
package com.selsarix.agent.butler.user.http.data

import java.io.Serializable
import java.util.ArrayList

class RegisterBean : Serializable {
    /**
     * Stays null until assigned, and its content may be null too.
     */
    var data: Data? = null
    var success: Boolean = false
    var code: String = ""
    var message: String = ""

    class Data : Serializable {
        var content: ArrayList<RegisterData>? = null
    }

    inner class RegisterData : Serializable {
        var itemData: ItemData? = null
        var dataId: Int = 0
    }

    inner class ItemData : Serializable {
        var key: String? = null
    }
}
