// Stand-in for Kuikly's KuiklyRenderView (com.tencent.kuikly render, not served): a plain Android
// container for one page that holds the modules and prop handlers the host exports. It draws
// nothing itself: there is no rendering engine behind it.
package com.tencent.kuikly.core.render.android

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import com.tencent.kuikly.core.render.android.core.IKuiklyRenderCore
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewPropExternalHandler
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule

class KuiklyRenderView(
    context: Context,
    val pageName: String,
    val pageData: Map<String, Any>
) : FrameLayout(context), IKuiklyRenderExport, IKuiklyRenderCore {
    private val moduleCreators = HashMap<String, () -> KuiklyRenderBaseModule>()
    private val modules = HashMap<String, KuiklyRenderBaseModule>()
    val propHandlers = ArrayList<IKuiklyRenderViewPropExternalHandler>()

    var isPaused = false
        private set

    override fun moduleExport(moduleName: String, creator: () -> KuiklyRenderBaseModule) {
        moduleCreators[moduleName] = creator
    }

    override fun viewPropExternalHandlerExport(handler: IKuiklyRenderViewPropExternalHandler) {
        propHandlers.add(handler)
    }

    /** The module exported under this name, made on first use with this view's context. */
    fun module(moduleName: String): KuiklyRenderBaseModule? {
        return modules[moduleName] ?: moduleCreators[moduleName]?.invoke()?.also {
            it.context = context
            modules[moduleName] = it
        }
    }

    /** The view is loaded once it is made: the task runs at once. */
    override fun performWhenViewDidLoad(task: () -> Unit) {
        task()
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    fun destroy() {
        modules.values.forEach { it.onDestroy() }
        modules.clear()
        removeAllViews()
    }

    fun dispatchOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
