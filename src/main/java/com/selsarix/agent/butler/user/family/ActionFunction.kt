/*
 * Adapts three unrelated callbacks to one two-argument function, picking the behaviour from the
 * integer kind fixed at construction. Kind 0 casts its arguments to a member account and a member
 * list dialog and passes them, with target as the activity, to
 * MyFamilyActivity.onLeaderTransferConfirmed. Kind 1 concatenates the target matrix onto the
 * canvas given second. Any other kind treats target as a NativeMethodRouter: it looks up a handler
 * by the method's value, runs it at once for a fixed set of methods, and otherwise queues it on
 * the router's scheduler and returns null.
 */
package com.selsarix.agent.butler.user.family

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import jalderel.render.bridge.NativeMethodRouter
import com.selsarix.agent.butler.TaskInvoker
import com.selsarix.agent.butler.user.family.bean.GroupAccount
import com.tencent.kuikly.core.render.android.context.KuiklyRenderNativeMethod
import threadutil.ArgUtils

/**
 * target's runtime type must match kind: MyFamilyActivity for 0, Matrix for 1, NativeMethodRouter
 * for anything else. A mismatch is only noticed on the first invoke, as a ClassCastException.
 */
class ActionFunction(
    val target: Any,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Arguments are cast without checks, so swapped or mistyped arguments throw, and a null p1 or
     * p2 also fails the non-nullable casts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // 成员列表弹窗回调：委托 MyFamilyActivity.onLeaderTransferConfirmed
            0 -> {
                val account = p1 as GroupAccount
                val dialog = p2 as FamilyMemberListDialog
                MyFamilyActivity.onLeaderTransferConfirmed(target as MyFamilyActivity, account, dialog)
            }

            // 画布绘制回调：canvas.concat(target)
            1 -> {
                val paint = p1 as Paint
                val canvas = p2 as Canvas
                // concat returns Unit, so this branch yields Unit, not null.
                canvas.concat(target as Matrix)
            }

            // KuiklyRenderNativeMethod 分发：部分方法在当前线程直接执行，其余交给调度器
            else -> {
                val method = p1 as KuiklyRenderNativeMethod
                val rawParams = p2 as List<Any?>
                val router = target as NativeMethodRouter
                // If no handler is registered for method.value, the call is dropped and null is
                // returned.
                val handler = router.handlers[method.value]
                if (handler != null) {
                    ArgUtils.isMainThread()
                    // 模块方法仅在第 6 个参数为 1 时同步执行
                    val cartMethod = if (method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodCallModuleMethod ||
                        method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodCallTDFNativeMethod
                    ) {
                        // Index 5 decides. A list shorter than six, or a non-Int there, counts as
                        // 0. So [a, b, c, d, e, 1] runs synchronously, while [a, b, c, d, e, "1"]
                        // is scheduled.
                        val logicType = if (rawParams.size >= 6) (rawParams[5] as? Int) ?: 0 else 0
                        logicType == 1
                    } else {
                        method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodCalculateRenderViewSize ||
                            method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodCreateShadow ||
                            method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodRemoveShadow ||
                            method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodSetShadowForView ||
                            method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodSetShadowProp ||
                            method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodSetTimeout ||
                            method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodCallShadowMethod ||
                            method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodSyncFlushUI
                    }
                    // The direct path returns the handler's own result. The scheduled path cannot,
                    // so it yields null.
                    if (cartMethod) {
                        handler(method, rawParams)
                    } else {
                        // With no scheduler the task is skipped silently. The Boolean passed is
                        // true only for the create, remove and insert view, set prop and set frame
                        // methods; scheduleTask decides what it means.
                        router.scheduler?.scheduleTask(
                            0L,
                            method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodCreateRenderView ||
                                method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodRemoveRenderView ||
                                method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodInsertSubRenderView ||
                                method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodSetViewProp ||
                                method == KuiklyRenderNativeMethod.JalderelRenderNativeMethodSetRenderViewFrame,
                            TaskInvoker(handler, method, rawParams)
                        )
                        null
                    }
                } else {
                    null
                }
            }
        }
    }
}
