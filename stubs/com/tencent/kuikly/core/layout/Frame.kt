// Stand-in for Kuikly's layout frame (com.tencent.kuikly.core.layout, not served): where a view
// was laid out.
package com.tencent.kuikly.core.layout

data class Frame(val x: Float, val y: Float, val width: Float, val height: Float)
