/*
 * Handles the pre-login result and updates shared RichAuthPageView state. Both outcomes clear
 * initializing, and a failure shows an error toast.
 */
package com.selsarix.agent.butler.user.login.view

import android.content.Context
import com.rich.oauth.callback.PreLoginCallback
import app.player.log.Logger2

class PreLoginResultHandler(private val context: Context) : PreLoginCallback {
    override fun onPreLoginFailure(message: String?) {
        Logger2.i("RichAuthPageView", "RichAuth onPreLoginFailure = $message")
        RichAuthPageView.initializing = false
        RichAuthPageView.showErrorToast(context, message)
    }

    override fun onPreLoginSuccess() {
        Logger2.i("RichAuthPageView", "RichAuth onPreLoginSuccess1 ${RichAuthPageView.tokenLoginPending}")
        RichAuthPageView.richAuthPreLogin = true
        RichAuthPageView.initializing = false

        // A token login requested before pre-login finished is started now, on
        // RichAuthPageView.curActivity.
        if (RichAuthPageView.tokenLoginPending) {
            RichAuthPageView.getRichAuthToken(RichAuthPageView.curActivity)
        }
    }
}
