/*
 * Once resumed, refreshes user info, shows the no-group or family layout according to groupInfo,
 * and dismisses the loading dialog.
 */
package com.selsarix.agent.butler.user.family

import android.view.View
import androidx.lifecycle.whenResumed

/**
 * whenResumed suspends the block whenever the lifecycle drops below RESUMED.
 */
private suspend fun MyFamilyActivity.refreshWhenResumed() = whenResumed {
    refreshUserInfo()
    if (groupInfo == null) {
        binding.creatContent.visibility = View.VISIBLE
        binding.ivMoreActionBtn.visibility = View.GONE
        binding.ivMyFamily.visibility = View.GONE
    } else {
        binding.creatContent.visibility = View.GONE
        binding.ivMoreActionBtn.visibility = View.VISIBLE
        binding.ivMyFamily.visibility = View.VISIBLE
        setFamilyPageData()
    }
    loadingDialog.dismiss()
}
