// Stand-in for Kuikly's IKRColorParserAdapter (com.tencent.kuikly render adapter, not served):
// turns a colour string of a page into a colour, or null to leave it to the renderer.
package com.tencent.kuikly.core.render.android.adapter

interface IKRColorParserAdapter {
    fun toColor(colorStr: String): Int?
}
