/*
 * Base page that caches a night-mode flag: it is read from the page parameters at creation and
 * overwritten on each theme change. The page also registers a bridge module, disables the UI
 * inspector and launches coroutines in its lifecycle scope.
 */
package jalvedex

import com.tencent.kuikly.core.coroutines.CoroutineScope
import com.tencent.kuikly.core.coroutines.launch
import com.tencent.kuikly.core.module.Module
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.pager.Pager
import com.tencent.kuikly.core.reactive.observable

abstract class NightModePage : Pager() {

    companion object {
        const val IS_NIGHT_MODE_KEY: String = "isNightMode"
    }

    /**
     * Null means the flag is not yet read; observable lets reactive readers update when the theme
     * changes it.
     */
    private var nightModel: Boolean? by observable(null)

    override fun createExternalModules(): Map<String, Module>? {
        val map = HashMap<String, Module>()
        map["HRBridgeModule"] = HRBridgeModule()
        return map
    }

    override fun created() {
        super.created()
        isNightMode()
    }

    override fun isNightMode(): Boolean {
        if (nightModel == null) {
            // optBoolean yields false for a missing key, so the flag is non-null afterwards.
            nightModel = pageData.params.optBoolean(IS_NIGHT_MODE_KEY)
        }
        return nightModel!!
    }

    override fun themeDidChanged(data: JSONObject) {
        super.themeDidChanged(data)
        nightModel = data.optBoolean(IS_NIGHT_MODE_KEY)
    }

    override fun debugUIInspector(): Boolean {
        return false
    }

    fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
        lifecycleScope.launch(block = block)
    }
}
