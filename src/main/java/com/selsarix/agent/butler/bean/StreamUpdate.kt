/*
 * Serializable holder of an int id plus nullable data and rule strings.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

class StreamUpdate : Serializable {

    var id: Int = 0
    var data: String? = null
    var rule: String? = null
}
