/*
 * Wraps NativeMethodRouter.callTDFModuleMethod as a two-argument function, passing the method id
 * and argument list straight through and returning its result.
 */
package jalderel.render.bridge

import com.tencent.kuikly.core.render.android.context.KuiklyRenderNativeMethod

class CallTDFModuleMethodInvoker(
    val owner: NativeMethodRouter
) : Function2<KuiklyRenderNativeMethod, List<Any?>, Any?> {
    override fun invoke(methodId: KuiklyRenderNativeMethod, args: List<Any?>): Any? {
        return owner.callTDFModuleMethod(methodId, args)
    }
}
