package com.selsarix.agent.butler.adapter

import android.view.View
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewPropExternalHandler

/**
 * The props MainRenderActivity's pages set beyond the renderer's own; none is known to the host
 * yet, so each is left to the renderer.
 */
class PropHandlerAdapter : IKuiklyRenderViewPropExternalHandler {
    override fun setViewExternalProp(view: View, propKey: String, propValue: Any): Boolean {
        return false
    }
}
