/*
 * Relays a finished gender update into withMain, where GenderToastTask applies the result to the
 * fragment and shows feedback.
 */
package com.selsarix.agent.butler.setting.framgent

import com.ralvifen.cooui.component.ext.withMain

internal class GenderMainTask(
    private val success: Boolean,
    private val fragment: SettingUserInfoFragment,
    private val select: String,
    private val message: String
) {

    suspend fun run() {
        withMain {
            GenderToastTask(success, fragment, select, message).run()
        }
    }

}
