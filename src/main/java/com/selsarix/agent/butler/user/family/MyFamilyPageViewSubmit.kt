/*
 * Submits a pageview_sys_enter event with this page's ID and title through the event submitter.
 */
package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.activity.ResultRouter

private fun submitMyFamilyPageView() {
    try {
        val submitter = EventManager.getSubmitter()
        val param = EventParam()
        param.withParam("page_id_current", "5000010007")
        param.withParam("page_title_current", "我的家庭")
        submitter.submitEventByte("pageview_sys_enter", param)
    } catch (e: Throwable) {
        ResultRouter.logError("submitEventByte PAGEVIEW_SYS_ENTER onFailure ", "MyFamilyActivity", e)
    }
}
