/*
 * Fetches more chat history under a three-second limit and hands it to the presenter marked as a
 * load-more. Whatever the result, it then stops the loading animation and restores the
 * over-scroller.
 */
package com.selsarix.agent.butler.chat

import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.util.PlayerUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.shake.ShakeDialog
import kotlinx.coroutines.withTimeout
import app.player.log.Logger2 as AppLogger

suspend fun ChatPresenter.loadMore(sound: Boolean) {
    var dialog: ShakeDialog? = null
    if (sound) {
        dialog = ShakeDialog.show(context as FragmentActivity)
    }

    val bean = runCatching {
        // A timeout throws, and runCatching turns that into a null bean, so only the dialog is
        // dismissed.
        withTimeout(3000L) {
            loadMoreBean(this@loadMore, sound)
        }
    }.onFailure {
        AppLogger.e("ChatPresenter", "overScrollStateListener: ", it)
    }.getOrNull()

    if (bean != null) {
        // fromLoadMore is true only for the duration of this onConsumerPair call.
        fromLoadMore = true
        onConsumerPair(bean to null)
        fromLoadMore = false
        if (sound) {
            dialog?.dismiss()
            PlayerUtils.play(R.raw.load_sound, false)
        }
    } else {
        dialog?.dismiss()
    }
    loading = false
    layout.loadingRotateAnimator.cancel()
    layout.upOverScroller.restoreState()
}
