/*
 * Handles one broadcast action by clearing the shared server config repository's cache; clearCache
 * is a suspend function, so the receiver runs it in a coroutine through launchIO.
 */
package com.ralvifen.cooui.network.verify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralvifen.cooui.component.ext.launchIO
import app.player.log.Logger2 as Logger

class UpdateServerReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "UpdateServerReceiver"
        private const val ACTION = "com.coocaaa.ACTION.SERVER_HOST.CLEAR"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The receiver ignores intents with any other action.
        if (ACTION == intent.action) {
            Logger.i(TAG, "onReceive() clear native cache")
            launchIO {
                IServerConfigRepo.default.clearCache()
            }
        }
    }
}
