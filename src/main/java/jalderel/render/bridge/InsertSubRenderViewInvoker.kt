/*
 * Wraps NativeMethodRouter.insertSubRenderView as a two-argument function, passing the method id
 * and argument list straight through and returning its result.
 */
package jalderel.render.bridge

import com.tencent.kuikly.core.render.android.context.KuiklyRenderNativeMethod

class InsertSubRenderViewInvoker(
    val owner: NativeMethodRouter
) : Function2<KuiklyRenderNativeMethod, List<Any?>, Any?> {
    override fun invoke(methodId: KuiklyRenderNativeMethod, args: List<Any?>): Any? {
        return owner.insertSubRenderView(methodId, args)
    }
}
