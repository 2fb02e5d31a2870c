/*
 * Runs BirthdaySaveAction inside withMain, passing the success flag and fragment through
 * unchanged.
 */
package com.selsarix.agent.butler.user.login.fragment

import com.ralvifen.cooui.component.ext.withMain

internal class BirthdaySaveMainAction(
    private val success: Boolean,
    private val fragment: UserInfoFragment,
) {

    suspend fun run() {
        withMain {
            BirthdaySaveAction(success, fragment).run()
        }
    }
}
