/*
 * Logs whether the auth page came up or failed to, with the message under the shared
 * RichAuthPageView log tag, and does nothing else.
 */
package com.selsarix.agent.butler.user.login.view

import com.rich.oauth.callback.AuthPageInListener
import app.player.log.Logger2

class AuthPageInCallback : AuthPageInListener {
    override fun onAuthPageInFailure(message: String?) {
        Logger2.i("RichAuthPageView", "onAuthPageInFailure = $message")
    }

    override fun onAuthPageInSuccess(message: String?) {
        Logger2.i("RichAuthPageView", "onAuthPageInSuccess = $message")
    }
}
