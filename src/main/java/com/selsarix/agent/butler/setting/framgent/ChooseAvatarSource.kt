/*
 * Shows a two-option picker for the phone album or the camera and opens the flow that matches the
 * chosen entry.
 */
package com.selsarix.agent.butler.setting.framgent

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.selsarix.agent.butler.user.login.UserInfoSelectDialog

/**
 * 选择头像来源
 */
internal suspend fun SettingUserInfoFragment.chooseAvatarSource( activity: FragmentActivity) {
    val source =
        listOf("从手机相册选择", "拍照")

    // TextUtils.equals compares the exact option strings, so any other result, null included,
    // opens nothing.
    UserInfoSelectDialog.show(activity, null, source, false).let { value ->
        if (TextUtils.equals(value, "拍照")) {
            openCapture()
        } else if (TextUtils.equals(value, "从手机相册选择")) {
            openAlbum()
        }
    }
}
