/*
 * Relays a finished nickname update into withMain, where NickNameToastTask applies the result to
 * the fragment and shows feedback.
 */
package com.selsarix.agent.butler.setting.framgent

import com.ralvifen.cooui.component.ext.withMain

internal class NickNameMainTask(
    private val success: Boolean,
    private val fragment: SettingUserInfoFragment,
    private val name: String,
    private val message: String
) {

    suspend fun run() {
        withMain {
            NickNameToastTask(success, fragment, name, message).run()
        }
    }

}
