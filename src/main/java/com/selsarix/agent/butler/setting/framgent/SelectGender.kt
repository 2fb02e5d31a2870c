/*
 * Lets the user pick a gender from a two-option dialog that starts on the stored value. It
 * launches a profile update only when the pick is non-empty and differs from the value already
 * shown in the gender item.
 */
package com.selsarix.agent.butler.setting.framgent

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.user.login.UserInfoSelectDialog
import com.selsarix.agent.butler.user.providor.AgentUseApi
import app.player.log.Logger2

internal suspend fun SettingUserInfoFragment.selectGender(activity: FragmentActivity) {
    val gender = UserInfoSelectDialog.show(
            activity, "选择你的性别", listOf("男", "女"), selectStr = AgentUseApi.getAgender()
    )
    Logger2.i("UserInfoFragment", "vAgender = $activity")
    if (gender.isEmpty()) return
    if (TextUtils.equals(genderItem.getValue(), gender)) return

    launch {
        userInfoUpdate(gender = gender)
    }
}
