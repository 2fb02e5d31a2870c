// Stand-in for Kuikly's KuiklyRenderView (com.tencent.kuikly render, not served): a plain Android
// container for one page that holds the modules and prop handlers the host exports. It makes the
// page registered under its name (its view tree stays the page's plain tree: there is no rendering
// engine to draw it) and carries the page's module calls to the render modules, the router's to the
// host's router adapter.
package com.tencent.kuikly.core.render.android

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import app.hooks.AppHooks
import com.tencent.kuikly.core.android.KuiklyCoreEntry
import com.tencent.kuikly.core.manager.BridgeManager
import com.tencent.kuikly.core.pager.IPagerNative
import com.tencent.kuikly.core.pager.Pager
import com.tencent.kuikly.core.pager.PagerData
import com.tencent.kuikly.core.render.android.core.IKuiklyRenderCore
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewPropExternalHandler
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback

class KuiklyRenderView(
    context: Context,
    val pageName: String,
    val pageData: Map<String, Any>
) : FrameLayout(context), IKuiklyRenderExport, IKuiklyRenderCore, IPagerNative {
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

    /** The page shown, once [loadPage] made it. */
    var pager: Pager? = null
        private set

    /** The module exported under this name, made on first use with this view's context. */
    fun module(moduleName: String): KuiklyRenderBaseModule? {
        return modules[moduleName] ?: (moduleCreators[moduleName] ?: builtInModules[moduleName])?.invoke()?.also {
            it.context = context
            modules[moduleName] = it
        }
    }

    /** Makes the page registered under [pageName] and opens it with [pageData]; throws when no page has the name. */
    fun loadPage() {
        if (!pagesRegistered) {
            KuiklyCoreEntry().triggerRegisterPages()
            pagesRegistered = true
        }
        val page = BridgeManager.createPager(pageName) ?: throw IllegalStateException("no page named $pageName")
        pager = page
        page.nativeBridge = this
        val metrics = resources.displayMetrics
        page.onCreatePager(pageName, PagerData(com.tencent.kuikly.core.nvi.serialization.json.JSONObject(org.json.JSONObject(pageData).toString()),
            metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density))
    }

    override fun callNative(moduleName: String, method: String, params: String?, callback: ((Any?) -> Unit)?): Any? =
        module(moduleName)?.call(method, params, callback)

    override fun callNative(moduleName: String, method: String, args: Array<Any>, callback: ((Any?) -> Unit)?): Any? =
        module(moduleName)?.call(method, args as Any?, callback)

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
        pager?.onDestroyPager()
        modules.values.forEach { it.onDestroy() }
        modules.clear()
        removeAllViews()
    }

    fun dispatchOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /** The render side of the page's router: opens and closes pages through the host's router adapter. */
    class RouterRenderModule : KuiklyRenderBaseModule() {
        override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
            val context = context ?: return null
            val args = org.json.JSONObject(params ?: "{}")
            when (method) {
                "openPage" -> AppHooks.krRouterAdapter?.openPage(context, args.optString("pageName"),
                    args.optJSONObject("pageData") ?: org.json.JSONObject())
                "closePage" -> AppHooks.krRouterAdapter?.closePage(context)
            }
            return null
        }
    }

    companion object {
        private var pagesRegistered = false
        private val builtInModules = mapOf<String, () -> KuiklyRenderBaseModule>("KRRouterModule" to { RouterRenderModule() })
    }
}
