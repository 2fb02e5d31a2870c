/*
 * Open serializable base that pairs a nullable pattern string with an untyped data body.
 */
package com.ralvifen.cooui.network.bean.encry

import java.io.Serializable

open class PatternBody : Serializable {
    var cPattern: String? = null
    var dataBody: Any? = null
}
