/*
 * Receives the outcome of one GetPlayerTask and stores it in PlayerGetApi.results under its
 * urlType, where loadPlayer polls for it. A cancel is only logged, so the poll keeps running until
 * its timeout.
 */
package com.selsarix.player.plugin.sdk.task

import com.selsarix.player.plugin.sdk.task.data.PlayerGetData
import app.player.log.Logger2

class ResultListener(val tag: String) : PlayerGetApi.PlayerGetListener {
    override fun onCancel(urlType: String) {
        Logger2.ig("Player-GetApi", "onCancel $tag/${PlayerGetApi.currentPlayerTag} $urlType")
    }

    override fun onError(urlType: String, msg: String?, exception: Exception?) {
        Logger2.ig("Player-GetApi", "onError $tag/${PlayerGetApi.currentPlayerTag} $urlType $msg $exception")
        PlayerGetApi.results[urlType] = Triple(null, msg, exception)
    }

    override fun onSuccess(urlType: String, player: PlayerGetData) {
        Logger2.ig("Player-GetApi", "onSuccess $tag/${PlayerGetApi.currentPlayerTag} $urlType $player")
        // On success, the message and exception are stored as null, so loadPlayer keeps a null
        // message unless it timed out.
        PlayerGetApi.results[urlType] = Triple(player, null, null)
    }
}
