/*
 * Puts the given URI into the avatar row, flagged to show as an image.
 */
package com.selsarix.agent.butler.setting.framgent

import android.net.Uri

internal fun SettingUserInfoFragment.showAvatarItem(uri: Uri) {
    avatarItem.initData(value = uri.toString(), isValueImage = true)
}
