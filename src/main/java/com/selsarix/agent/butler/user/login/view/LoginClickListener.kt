/*
 * Shows a loading dialog when the auth page's login button is pressed and logs when the click
 * completes.
 */
package com.selsarix.agent.butler.user.login.view

import android.content.Context
import com.selsarix.agent.butler.dialog.LoginLoadingDialog
import com.rich.oauth.callback.AuthLoginClickListener
import org.json.JSONObject as JsonObject2
import app.player.log.Logger2

class LoginClickListener : AuthLoginClickListener {
    override fun onLoginClickStart(
        context: Context,
        authConfig: JsonObject2?
    ) {
        Logger2.i("RichAuthPageView", "onLoginClickStart = ${RichAuthPageView.loadingDialog}")
        // The dialog is kept in RichAuthPageView.loadingDialog and built only once, with the first
        // click's context, so later clicks show the same dialog instead of stacking new ones.
        if (RichAuthPageView.loadingDialog == null) {
            RichAuthPageView.loadingDialog = LoginLoadingDialog(context, "登录中")
        }
        RichAuthPageView.loadingDialog?.show()
    }

    override fun onLoginClickComplete(
        context: Context?,
        authConfig: JsonObject2?,
    ) {
        Logger2.i("RichAuthPageView", "onLoginClickComplete")
    }
}
