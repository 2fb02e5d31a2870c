// Stand-in for Kuikly's render-side module base (com.tencent.kuikly.core.render.android.export),
// which is not served here: the host's module gets its context and is called by method name.
package com.tencent.kuikly.core.render.android.export

import android.app.Activity
import android.content.Context

typealias KuiklyRenderCallback = (result: Any?) -> Unit

open class KuiklyRenderBaseModule {
    var context: Context? = null

    val activity: Activity?
        get() = context as? Activity

    open fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? = null

    open fun call(method: String, params: Any?, callback: KuiklyRenderCallback?): Any? = null

    open fun onDestroy() {
    }
}
