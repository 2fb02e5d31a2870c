/*
 * Opens the family album when the account already has a family group. Without one, it asks through
 * a two-button dialog whether to create a family, and on confirmation it hides the menu and opens
 * MyFamilyActivity instead.
 */
package com.selsarix.agent.butler.view

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.selsarix.agent.butler.JalderelRenderActivity
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.user.family.MyFamilyActivity
import com.selsarix.agent.butler.user.providor.AgentUseApi

internal class FamilyAlbumLauncher(private val layout: LeftMenuLayout, private val context: Context) {

    suspend fun run() {
        val groupBean = AgentUseApi.getAccountGroupBean()
        if (groupBean == null) {
            // The dialog answers through a Boolean callback, and only a true answer hides the
            // menu, so a false one leaves it open.
            CommonRetainDialog.show(
                context as FragmentActivity,
                "需要先创建家庭",
                "创建家庭后即可使用家庭相册",
                "取消",
                "立即创建"
            ) { familyResult ->
                if (familyResult) {
                    layout.hide()
                    MyFamilyActivity.start(context, false)
                }
            }
        } else {
            layout.hide()
            JalderelRenderActivity.start(context, "family_album")
        }
    }
}
