package com.selsarix.agent.butler.module

import app.render2.RenderConstants
import com.tencent.kuikly.core.module.t_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.render.android.KuiklyRenderView
import com.tencent.kuikly.core.render.android.core.IKuiklyRenderCore
import com.tencent.kuikly.core.views.internal.f_2

/**
 * Adapts a no-argument block to a one-argument callback; kind chooses the argument cast and the
 * return value.
 */
class ActionCallback(
    val block: () -> Unit,
    val kind: Int,
): (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when(kind) {
            0 -> {
                // A non-null argument that is not a JSONObject throws here, before the block runs.
                p1 as JSONObject?
                PathModule
                block()
                Unit
            }
            1 -> {
                block()
                false
            }
            2 -> {
                f_2.n
                block()
                Unit
            }
            3 -> {
                p1 as JSONObject?
                t_2
                block()
                Unit
            }
            4 -> {
                RenderConstants
                block()
                Unit
            }
            else -> {
                // For kinds outside 0 to 4, the argument must be an IKuiklyRenderCore, and the
                // block is only queued via performWhenViewDidLoad.
                p1 as IKuiklyRenderCore
                KuiklyRenderView
                p1.performWhenViewDidLoad(block)
                Unit
            }
        }
    }
}
