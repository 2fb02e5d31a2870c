// Stand-in for Kuikly's router module (com.tencent.kuikly.core.module, not served): a page asks
// its host to open another page by name, or to close itself.
package com.tencent.kuikly.core.module

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

class RouterModule : Module() {
    override fun moduleName(): String = "KRRouterModule"

    fun openPage(pageName: String, pageData: JSONObject = JSONObject()) {
        val args = JSONObject()
        args.put("pageName", pageName)
        args.put("pageData", pageData)
        asyncToNativeMethod("openPage", args, null)
    }

    fun closePage() {
        asyncToNativeMethod("closePage", null as JSONObject?, null)
    }
}
