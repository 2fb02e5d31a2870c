// Stand-in for Kuikly's list render component (com.tencent.kuikly render, not served). The
// stand-in renderer draws no lists, so the one call the pages make to it does nothing.
package com.tencent.kuikly.core.render.android.expand.component.list

class KRRecyclerView {
    companion object {
        fun a(value: Int) {
        }

        /** The list's lazily made shared value (ValueSupplier's last branch); the stand-in has none. */
        fun j(): Any? = null
    }
}
