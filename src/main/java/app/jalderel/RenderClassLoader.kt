/*
 * Schedules render-layer class loading away from the main thread. Accessing the object runs init,
 * which calls loadRenderClassIfNeed; loadCoreClass wraps a kind-0 SwitchInvoker and hands it off
 * only when called on the main thread.
 */
package app.jalderel

import app.hooks.AppHooks
import app.render.ModuleFactory
import utils.ArgUtils
import java.util.concurrent.Executors

/**
 * 提前加载Render层相关的模块。
 */
object RenderClassLoader {

    @JvmField
    var loaded = false

    init {
        loadRenderClassIfNeed()
    }


    // 加载渲染core类
        fun loadCoreClass(
    classLoader: ClassLoader? = null,
    ) {
        val loadTask = SwitchInvoker(classLoader, 0)
        // 确保异步加载
        if (ArgUtils.isMainThread()) {
            AppHooks.krThreadAdapter?.executeOnSubThread(loadTask)
                ?: Executors.newSingleThreadExecutor().let { executor -> executor.execute(CoreLoadTask(0, loadTask, executor)) }
        } else {
            // 已在异步，直接加载
            loadTask.invoke()
        }
    }

    fun loadRenderClassIfNeed() {
        if (!loaded) {
            // Set before scheduling, so later calls skip even while the first load is still
            // pending.
            loaded = true
            // 异步加载
            val loadTask = ModuleFactory(6)
            AppHooks.krThreadAdapter?.executeOnSubThread(loadTask)
                ?: Executors.newSingleThreadExecutor().let { executor -> executor.execute(CoreLoadTask(0, loadTask, executor)) }
        }
    }
}
