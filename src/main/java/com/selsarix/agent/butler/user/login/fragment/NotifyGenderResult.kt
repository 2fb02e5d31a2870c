/*
 * Runs applyGenderResult inside withMain, because it updates the fragment's views and shows a
 * toast.
 */
package com.selsarix.agent.butler.user.login.fragment

import com.ralvifen.cooui.component.ext.withMain

suspend fun UserInfoFragment.notifyGenderResult(success: Boolean, select: String, message: String) {
    return withMain {
        applyGenderResult(success, select, message)
    }
}
