/*
 * Response wrapper with a code, message and payload. Built from an exception, it gets code -1.
 */
package com.selsarix.player.plugin.base.net

import java.io.Serializable

class NetResult<T>(
    var code: Int? = -1,
    var msg: String?=null,
    var data: T?=null,
) : Serializable{
    constructor(e: java.lang.Exception?) : this(-1, e?.message ?: "error", null)
}
