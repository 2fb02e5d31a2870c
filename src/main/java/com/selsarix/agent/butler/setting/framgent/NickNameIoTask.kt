/*
 * Starts a nickname update by running NickNameUpdateTask inside withIO, suspending the caller
 * until that block returns.
 */
package com.selsarix.agent.butler.setting.framgent

import com.ralvifen.cooui.component.ext.withIO

internal class NickNameIoTask(
    private val fragment: SettingUserInfoFragment,
    private val name: String
) {

    suspend fun run() {
        withIO {
            NickNameUpdateTask(fragment, name).run()
        }
    }

}
