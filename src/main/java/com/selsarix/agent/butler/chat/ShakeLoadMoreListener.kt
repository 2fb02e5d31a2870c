/*
 * Loads more chat history when the device is shaken, and ignores shakes while the presenter is
 * already loading.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.utils.ShakeDetector

/**
 * 摇一摇加载更多
 */
class ShakeLoadMoreListener(private val presenter: ChatPresenter) : ShakeDetector.OnShakeListener {
    override fun onShake() {
        if (presenter.loading) {
            return
        }
        presenter.doLoadMore(true)
    }
}
