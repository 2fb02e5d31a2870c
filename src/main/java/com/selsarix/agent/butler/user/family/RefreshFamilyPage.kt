/*
 * Refreshes user info, then on the main thread picks the layout by groupInfo: null shows
 * creatContent, otherwise the family views with their data.
 */
package com.selsarix.agent.butler.user.family

import android.view.View
import com.ralvifen.cooui.component.ext.withMain

private suspend fun MyFamilyActivity.refreshAndShowFamilyPage() {
    refreshUserInfo(true)
    withMain {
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
        // Runs after both branches, so the dialog closes either way.
        loadingDialog.dismiss()
    }
}
