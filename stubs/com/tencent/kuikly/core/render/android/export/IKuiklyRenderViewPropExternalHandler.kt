// Stand-in for Kuikly's external view prop handler (com.tencent.kuikly render, not served): a host
// hook that applies a page prop the renderer does not know to a view; true when it handled it.
package com.tencent.kuikly.core.render.android.export

import android.view.View

interface IKuiklyRenderViewPropExternalHandler {
    fun setViewExternalProp(view: View, propKey: String, propValue: Any): Boolean
}
