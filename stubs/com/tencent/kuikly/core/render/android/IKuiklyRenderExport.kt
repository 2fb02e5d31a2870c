// Stand-in for Kuikly's IKuiklyRenderExport (com.tencent.kuikly render, not served): where a host
// registers its render-side modules and view prop handlers by name.
package com.tencent.kuikly.core.render.android

import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewPropExternalHandler
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule

interface IKuiklyRenderExport {
    fun moduleExport(moduleName: String, creator: () -> KuiklyRenderBaseModule)

    fun viewPropExternalHandlerExport(handler: IKuiklyRenderViewPropExternalHandler)
}
