/*
 * Wraps a response with a success flag, optional message and typed data.
 */
package com.ralvifen.cooui.network.bean

import java.io.Serializable

class HttpBooleanResult<T> :Serializable{
    var success :Boolean = false
    var message:String? = null
    var data:T? = null
}
