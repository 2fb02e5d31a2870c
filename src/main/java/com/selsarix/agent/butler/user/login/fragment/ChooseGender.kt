/*
 * Shows a gender dialog with the stored gender preselected. It starts a background update only
 * when the choice is non-empty and differs from the gender on screen.
 */
package com.selsarix.agent.butler.user.login.fragment

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.user.login.UserInfoSelectDialog
import com.selsarix.agent.butler.user.providor.AgentUseApi
import app.player.log.Logger2

suspend fun UserInfoFragment.chooseGender(activity: FragmentActivity) {
    val select = UserInfoSelectDialog.show(activity, "选择你的性别", listOf("男", "女"), selectStr = AgentUseApi.getAgender())

    Logger2.i("UserInfoFragment", "vAgender = $activity")

    // An empty string from the dialog ends here without saving anything.
    if (select.isEmpty()) {
        return
    }

    // Nothing to save when the gender is unchanged
    if (TextUtils.equals(binding.vAgender.getValue(), select)) {
        return
    }

    launch {
        updateGenderSelectionInBackground(select)
    }
}
