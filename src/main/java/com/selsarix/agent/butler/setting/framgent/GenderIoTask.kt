/*
 * Starts a gender update by running GenderUpdateTask inside withIO, suspending the caller until
 * that block returns.
 */
package com.selsarix.agent.butler.setting.framgent

import com.ralvifen.cooui.component.ext.withIO

internal class GenderIoTask(
    private val fragment: SettingUserInfoFragment,
    private val select: String
) {

    suspend fun run() {
        withIO {
            GenderUpdateTask(fragment, select).run()
        }
    }

}
