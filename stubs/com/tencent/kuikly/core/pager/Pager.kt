// Stand-in for Kuikly's page base (com.tencent.kuikly.core.pager, not served): a page is the root
// compose view of the plain view tree; it holds its page data, its modules and a lifecycle scope.
package com.tencent.kuikly.core.pager

import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.module.CalendarModule
import com.tencent.kuikly.core.module.Module
import com.tencent.kuikly.core.module.RouterModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** What a page is opened with: its params and the size of the screen it shows on. */
class PagerData(
    val params: JSONObject = JSONObject(),
    val pageViewWidth: Float = 0f,
    val pageViewHeight: Float = 0f,
    val statusBarHeight: Float = 0f
)

abstract class Pager : ComposeView<ComposeAttr, ComposeEvent>() {
    var pageData: PagerData = PagerData()
        private set
    var pageName: String = ""
        private set

    override val pagerData: PagerData
        get() = pageData

    val lifecycleScope: CoroutineScope by lazy { MainScope() }

    private val modules = HashMap<String, Module>()

    /** The render side the page's modules call; set by the render view that shows the page. */
    var nativeBridge: IPagerNative? = null

    override fun createAttr() = ComposeAttr()

    override fun createEvent() = ComposeEvent()

    override fun getPager(): Pager = this

    open fun createExternalModules(): Map<String, Module>? = null

    open fun created() {
    }

    open fun pageWillDestroy() {
    }

    open fun isNightMode(): Boolean = false

    open fun themeDidChanged(data: JSONObject) {
    }

    open fun debugUIInspector(): Boolean = false

    /** Opens the page: keeps its data, registers its modules, tells it it was created, builds it. */
    fun onCreatePager(pageName: String, pageData: PagerData) {
        this.pageName = pageName
        this.pageData = pageData
        modules["KRCalendarModule"] = CalendarModule()
        modules["KRRouterModule"] = RouterModule()
        createExternalModules()?.let { modules.putAll(it) }
        modules.values.forEach { it.pager = this }
        created()
        body().invoke(this)
    }

    fun onDestroyPager() {
        pageWillDestroy()
        lifecycleScope.cancel()
    }

    fun getModule(name: String): Module? = modules[name]

    @Suppress("UNCHECKED_CAST")
    fun <T : Module> acquireModule(name: String): T =
        modules[name] as? T ?: throw IllegalStateException("module $name not registered")
}
