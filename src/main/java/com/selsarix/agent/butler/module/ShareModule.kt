/*
 * Declares a render-side module with no methods beyond its HRShareModule name constant.
 */
package com.selsarix.agent.butler.module

import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule

class ShareModule: KuiklyRenderBaseModule() {

    companion object {
        const val MODULE_NAME: String = "HRShareModule"
    }

}
