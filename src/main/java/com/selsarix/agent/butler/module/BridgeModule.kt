package com.selsarix.agent.butler.module

import android.widget.Toast
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback
import org.json.JSONObject
import app.player.log.Logger2

/**
 * The render side of the pages' "HRBridgeModule": a page asks it to show a toast, to log or to
 * close itself.
 */
class BridgeModule : KuiklyRenderBaseModule() {

    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
        val args = params?.takeIf { it.startsWith("{") }?.let { runCatching { JSONObject(it) }.getOrNull() }
        when (method) {
            "toast" -> context?.let {
                Toast.makeText(it, args?.optString("content") ?: params.orEmpty(), Toast.LENGTH_SHORT).show()
            }
            "log" -> Logger2.i(MODULE_NAME, args?.optString("content") ?: params.orEmpty())
            "closePage" -> activity?.finish()
            else -> Logger2.i(MODULE_NAME, "call() unknown method: $method")
        }
        return null
    }

    companion object {
        const val MODULE_NAME: String = "HRBridgeModule"
    }
}
