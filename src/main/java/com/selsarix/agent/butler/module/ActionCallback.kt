/*
 * Turns a no-argument block into a one-argument callback: kinds 0 to 4 run the block at once, and
 * any other kind defers it until the view loads on the render core passed in.
 */
package com.selsarix.agent.butler.module

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.render.android.core.IKuiklyRenderCore

class ActionCallback(
    val block: () -> Unit,
    val kind: Int,
): (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when(kind) {
            0 -> {
                // A non-null argument that is not a JSONObject throws here, so the block never
                // runs.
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
                block()
                Unit
            }
            3 -> {
                p1 as JSONObject?
                block()
                Unit
            }
            4 -> {
                block()
                Unit
            }
            else -> {
                p1 as IKuiklyRenderCore
                p1.performWhenViewDidLoad(block)
                Unit
            }
        }
    }
}
