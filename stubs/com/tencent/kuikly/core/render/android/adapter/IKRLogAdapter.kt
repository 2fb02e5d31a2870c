// Stand-in for Kuikly's IKRLogAdapter (com.tencent.kuikly render adapter, not served): the log
// sink the renderer writes through.
package com.tencent.kuikly.core.render.android.adapter

interface IKRLogAdapter {
    val asyncLogEnable: Boolean
    fun i(tag: String, msg: String)
    fun d(tag: String, msg: String)
    fun e(tag: String, msg: String)
}
