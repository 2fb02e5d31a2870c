package com.selsarix.agent.butler.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.gson.reflect.TypeToken
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.OnClickData
import app.player.log.Logger2

/**
 * Opens the app an item's click action (an OnClickData JSON) names, or its store page.
 */
object ActionClickHandler {
    private const val TAG = "ActionClickHandler"

    /**
     * Returns false when the action is missing or unreadable, or its app can't be started.
     */
    fun onClick(action: String?, view: View): Boolean {
        if (action.isNullOrEmpty()) return false
        return try {
            val data: OnClickData = JsonUtil.parseObject(action, object : TypeToken<OnClickData>() {}.type) ?: return false
            val intent = data.buildIntent(view.context) ?: return false
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(intent)
            true
        } catch (e: Throwable) {
            Logger2.e(TAG, "onClick: ", e)
            false
        }
    }

    fun openAppStore(context: Context, packageName: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Throwable) {
            Logger2.e(TAG, "openAppStore: ", e)
        }
    }
}
