/*
 * Redraws MyFamilyActivity from its current groupInfo, showing the create view when there is no
 * group, and asks a newly joined member for a role.
 */
package com.selsarix.agent.butler.user.family

import android.view.View

internal class ResetInitDataTask(private val activity: MyFamilyActivity) {

    // 初始化解析内容数据
    suspend fun run() {
        // 初始化数据到ui
        // 没有创建组显示创建content
        if (activity.groupInfo == null) {
            activity.binding.creatContent.visibility = View.VISIBLE
            activity.binding.ivMoreActionBtn.visibility = View.GONE
            activity.binding.ivMyFamily.visibility = View.GONE
        } else {
            activity.binding.creatContent.visibility = View.GONE
            activity.binding.ivMoreActionBtn.visibility = View.VISIBLE
            activity.binding.ivMyFamily.visibility = View.VISIBLE
            activity.setFamilyPageData()

            // 新成员显示角色弹窗
            if (activity.intent.getBooleanExtra("newMember", false)) {
                activity.showRoleDialog()
            }
        }
        activity.loadingDialog.dismiss()
    }
}
