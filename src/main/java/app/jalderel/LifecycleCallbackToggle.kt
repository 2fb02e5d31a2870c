/*
 * Works as a one-argument function over a KuiklyRenderView that adds or removes the held lifecycle
 * callback.
 */
package app.jalderel

import com.tencent.kuikly.core.render.android.IKuiklyRenderViewLifecycleCallback
import com.tencent.kuikly.core.render.android.KuiklyRenderView

/**
 * mode 为 0 时注册生命周期回调，否则注销。
 */
class LifecycleCallbackToggle(@JvmField val callback: IKuiklyRenderViewLifecycleCallback, @JvmField val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val root = p1 as KuiklyRenderView
        // Only mode 0 registers the callback; every other value, negative ones included,
        // unregisters it.
        when (mode) {
            0 -> root.registerCallback(callback)
            else -> root.unregisterCallback(callback)
        }
    }
}
