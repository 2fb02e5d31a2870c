/*
 * Routes the side menu's family message-wall entry. With a family group it hides the menu and
 * starts FamilyAudioMsgActivity directly. Otherwise it shows a two-button dialog, and the
 * confirming choice hides the menu and opens MyFamilyActivity.
 */
package com.selsarix.agent.butler.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.user.family.MyFamilyActivity
import com.selsarix.agent.butler.user.family.audio.FamilyAudioMsgActivity
import com.selsarix.agent.butler.user.providor.AgentUseApi

internal class FamilyAudioLauncher(private val layout: LeftMenuLayout, private val context: Context) {

    suspend fun run() {
        val groupBean = AgentUseApi.getAccountGroupBean()
        if (groupBean == null) {
            // A false callback result does nothing, so the menu stays visible behind the closed
            // dialog.
            CommonRetainDialog.show(
                context as FragmentActivity,
                "需要先创建家庭",
                "创建家庭后即可使用家庭留言墙",
                "取消",
                "立即创建"
            ) { familyResult ->
                if (familyResult) {
                    layout.hide()
                    MyFamilyActivity.start(context, false)
                }
            }
        } else {
            // hide() only starts a 200 ms slide-out, so the activity below is started while the
            // menu is still animating.
            layout.hide()
            context.startActivity(Intent(context, FamilyAudioMsgActivity::class.java))
        }
    }
}
