// Stand-in for Kuikly's core Module (com.tencent.kuikly.core.module), which is not served here.
// A page-side module talks to its native half through the renderer; this stand-in has no
// renderer, so the calls reach no native side and no callback is answered.
package com.tencent.kuikly.core.module

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.pager.Pager

typealias CallbackFn = (data: JSONObject?) -> Unit

typealias AnyCallbackFn = (data: Any?) -> Unit

abstract class Module {
    var pager: Pager? = null

    abstract fun moduleName(): String

    fun asyncToNativeMethod(methodName: String, param: JSONObject?, callback: CallbackFn?) {
    }

    fun asyncToNativeMethod(methodName: String, args: Array<Any>, callback: AnyCallbackFn?) {
    }
}
