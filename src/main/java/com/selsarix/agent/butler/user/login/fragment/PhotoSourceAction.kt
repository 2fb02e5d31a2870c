/*
 * Shows a two-option picker and, depending on the label picked, opens camera capture or the album
 * on the fragment.
 */
package com.selsarix.agent.butler.user.login.fragment

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.selsarix.agent.butler.user.login.UserInfoSelectDialog

internal class PhotoSourceAction(
    private val activity: FragmentActivity,
    private val fragment: UserInfoFragment,
) {

    suspend fun run() {
        val listOf = listOf("从手机相册选择", "拍照")
        val selectText = UserInfoSelectDialog.show(activity, null, listOf, false)
        // A result that matches neither label, including null, opens nothing.
        if (TextUtils.equals(selectText, "拍照")) {
            fragment.openCapture()
        } else if (TextUtils.equals(selectText, "从手机相册选择")) {
            fragment.openAlbum()
        }
    }
}
