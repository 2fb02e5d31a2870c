package com.selsarix.agent.butler.module

import com.tencent.kuikly.core.render.android.export.a_2

/**
 * Constant module name; anything looking this module up by string depends on it.
 */
class ShareModule: a_2() {

    companion object {
        const val MODULE_NAME: String = "HRShareModule"
    }

}
