package com.selsarix.agent.butler.adapter

import android.content.Context
import android.graphics.Color
import com.tencent.kuikly.core.render.android.adapter.IKRColorParserAdapter

/** Reads "#rrggbb"/"#aarrggbb" and colour names; anything else is left to the renderer. */
class KRColorParserAdapter(private val context: Context) : IKRColorParserAdapter {
    override fun toColor(colorStr: String): Int? = runCatching { Color.parseColor(colorStr) }.getOrNull()
}
