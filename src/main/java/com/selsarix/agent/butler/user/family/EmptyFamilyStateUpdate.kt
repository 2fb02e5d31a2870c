/*
 * Shows creatContent and hides ivMoreActionBtn and ivMyFamily, putting the family page into its
 * no-group state.
 */
package com.selsarix.agent.butler.user.family

import android.view.View

private fun MyFamilyActivity.showEmptyFamilyState() {
    binding.creatContent.visibility = View.VISIBLE
    binding.ivMoreActionBtn.visibility = View.GONE
    binding.ivMyFamily.visibility = View.GONE
}
