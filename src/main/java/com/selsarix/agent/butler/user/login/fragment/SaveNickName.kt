package com.selsarix.agent.butler.user.login.fragment

import com.ralvifen.cooui.component.ext.withIO

/**
 * Runs the nick name update (NickNameUpdateAction) inside withIO so the caller's thread is not blocked.
 */
suspend fun UserInfoFragment.saveNickName(name: String?) {
    return withIO {
        NickNameUpdateAction(this@saveNickName, name ?: "").run()
    }
}
