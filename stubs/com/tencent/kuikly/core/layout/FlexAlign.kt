// Stand-in for Kuikly's flex alignment (com.tencent.kuikly.core.layout, not served).
package com.tencent.kuikly.core.layout

enum class FlexAlign {
    AUTO, FLEX_START, CENTER, FLEX_END, STRETCH
}
