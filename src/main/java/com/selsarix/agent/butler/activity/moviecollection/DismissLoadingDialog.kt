/*
 * Switches to the main thread through withMain and dismisses the presenter's loading dialog.
 */
package com.selsarix.agent.butler.activity.moviecollection

import com.ralvifen.cooui.component.ext.withMain

internal suspend fun MovieCollectPresenter.dismissLoadingDialog() {
    withMain {
        // 请求结束， dialog dismiss
        loadingDialog.dismiss()
    }
}
