/*
 * Wraps NativeMethodRouter.syncFlushUI as a two-argument function, passing the method id and
 * arguments straight through and returning its result.
 */
package jalderel.render.bridge

import com.tencent.kuikly.core.render.android.context.KuiklyRenderNativeMethod

class SyncFlushUIInvoker(
    val owner: NativeMethodRouter
) : Function2<KuiklyRenderNativeMethod, List<Any?>, Any?> {
    override fun invoke(methodId: KuiklyRenderNativeMethod, args: List<Any?>): Any? {
        return owner.syncFlushUI(methodId, args)
    }
}
