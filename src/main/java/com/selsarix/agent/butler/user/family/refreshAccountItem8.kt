/*
 * Delays 10 ms, binds the account to the item flagged by openId equality with the activity user,
 * then delays 40 ms.
 */
package com.selsarix.agent.butler.user.family

import com.selsarix.agent.butler.user.family.bean.GroupAccount
import com.selsarix.agent.butler.user.family.view.myfamily.FamilyAccountItem

import kotlinx.coroutines.delay

internal suspend fun refreshAccountItem8(item: FamilyAccountItem,account:GroupAccount,activity:MyFamilyActivity) {
    delay(10)
    // Each call takes at least 50 ms in total from the two delays.
    item.setItemData(
        account,
        true,
        activity.userInfo?.openId == account.openId
    )
    delay(40)
}
