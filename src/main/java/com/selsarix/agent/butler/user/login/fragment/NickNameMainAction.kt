/*
 * Wraps NickNameApplyAction in withMain, carrying the success flag, name and message from the
 * update callback through unchanged.
 */
package com.selsarix.agent.butler.user.login.fragment

import com.ralvifen.cooui.component.ext.withMain

internal class NickNameMainAction(
    private val success: Boolean,
    private val fragment: UserInfoFragment,
    private val name: String,
    private val message: String,
) {
    suspend fun run() {
        withMain {
            NickNameApplyAction(success, fragment, name, message).run()
        }
    }
}
