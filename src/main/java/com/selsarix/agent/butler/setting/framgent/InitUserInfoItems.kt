/*
 * Fills the nickname, gender, birthday and avatar rows from an account record, using placeholder
 * text for blank text fields and a bundled drawable URI for a blank avatar.
 */
package com.selsarix.agent.butler.setting.framgent

import app.account.UserAccountInfo
import com.ralvifen.cooui.component.ext.getUri
import com.selsarix.agent.butler.R

internal fun SettingUserInfoFragment.initUserInfoItems(userInfo: UserAccountInfo) {
    // An empty openId leaves every row as it was.
    if (userInfo.openId.isNotEmpty()) {
        nickNameItem.initData(
            value = userInfo.name.ifEmpty { "未填写" }
        )

        genderItem.initData(
            value = userInfo.gender.ifEmpty { "未填写" }
        )

        birthDayItem.initData(
            value = userInfo.birthday.ifEmpty { "未填写" }
        )

        avatarItem.initData(
            value = userInfo.avatar.ifEmpty {
                getUri(R.drawable.ic_left_menu_avatar).toString()
            }, isValueImage = true
        )
    }
}
