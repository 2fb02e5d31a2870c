/*
 * Closes the presenter's loading dialog on the main thread after a load-more request.
 */
package com.selsarix.agent.butler.activity.moviecollection

import com.ralvifen.cooui.component.ext.withMain

internal suspend fun MovieCollectPresenter.dismissLoadingDialogAfterLoadMore() {
    withMain {
        // 关闭 loading dialog
        loadingDialog.dismiss()
    }
}
