/*
 * Fills the family page with data, then dismisses the loading dialog.
 */
package com.selsarix.agent.butler.user.family

private fun MyFamilyActivity.finishFamilyPageRefresh() {
    setFamilyPageData()
    loadingDialog.dismiss()
}
