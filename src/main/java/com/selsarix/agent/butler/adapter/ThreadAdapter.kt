package com.selsarix.agent.butler.adapter

import com.tencent.kuikly.core.render.android.adapter.IKRThreadAdapter
import java.util.concurrent.Executors

/** Runs the renderer's background work on a small pool. */
class ThreadAdapter : IKRThreadAdapter {
    private val executor = Executors.newFixedThreadPool(2)

    override fun executeOnSubThread(task: () -> Any?) {
        executor.execute { task() }
    }
}
