// Stand-in for Kuikly's core Module (com.tencent.kuikly.core.module), which is not served here.
// A page-side module talks to its native half through the renderer: the call goes to the render
// module of the same name (JSONObject params as their JSON text, other args as they are) and its
// reply comes back to the callback (as a JSONObject for the JSONObject form).
package com.tencent.kuikly.core.module

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.pager.Pager

typealias CallbackFn = (data: JSONObject?) -> Unit

typealias AnyCallbackFn = (data: Any?) -> Unit

abstract class Module {
    var pager: Pager? = null

    abstract fun moduleName(): String

    fun asyncToNativeMethod(methodName: String, param: JSONObject?, callback: CallbackFn?) {
        pager?.nativeBridge?.callNative(moduleName(), methodName, param?.toString(), callback?.let { reply ->
            { result: Any? -> reply(toJSONObject(result)) }
        })
    }

    fun asyncToNativeMethod(methodName: String, args: Array<Any>, callback: AnyCallbackFn?) {
        pager?.nativeBridge?.callNative(moduleName(), methodName, args, callback)
    }

    private fun toJSONObject(result: Any?): JSONObject? = when (result) {
        null -> null
        is JSONObject -> result
        is Map<*, *> -> JSONObject(org.json.JSONObject(result).toString())
        else -> runCatching { JSONObject(result.toString()) }.getOrNull()
    }
}
