package com.selsarix.agent.butler.adapter

import android.graphics.Typeface
import com.tencent.kuikly.core.render.android.adapter.IKRFontAdapter

/** Pages use the system's fonts: every family is left to the system lookup. */
object KRFontAdapter : IKRFontAdapter {
    override fun getTypeface(fontFamily: String, contextParams: Any?, result: (Typeface?) -> Unit) {
        result(null)
    }
}
