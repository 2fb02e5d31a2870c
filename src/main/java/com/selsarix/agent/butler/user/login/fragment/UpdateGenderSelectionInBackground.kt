/*
 * Runs updateGenderSelection inside withIO; chooseGender calls this from a launched coroutine.
 */
package com.selsarix.agent.butler.user.login.fragment

import com.ralvifen.cooui.component.ext.withIO

suspend fun UserInfoFragment.updateGenderSelectionInBackground(select: String) {
    withIO {
        updateGenderSelection(select)
    }
}
