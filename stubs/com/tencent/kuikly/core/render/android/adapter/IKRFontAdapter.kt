// Stand-in for Kuikly's IKRFontAdapter (com.tencent.kuikly render adapter, not served): resolves a
// font family to a Typeface, or answers null to leave it to the system.
package com.tencent.kuikly.core.render.android.adapter

import android.graphics.Typeface

interface IKRFontAdapter {
    fun getTypeface(fontFamily: String, contextParams: Any?, result: (Typeface?) -> Unit)
}
