// Stand-in for Kuikly's IKRThreadAdapter (com.tencent.kuikly render adapter, not served): runs the
// renderer's background work.
package com.tencent.kuikly.core.render.android.adapter

interface IKRThreadAdapter {
    fun executeOnSubThread(task: () -> Any?)
    fun stackSize(): Long = 0L
}
