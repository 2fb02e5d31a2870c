/*
 * Counts started players so that hasPlayer can report whether any is active; startPlayer and
 * stopPlayer change the count by one each, and a null tag leaves it unchanged.
 */
package com.selsarix.player.plugin.sdk.task

import app.player.log.Logger2

object PluginPlayerManager {
    @JvmField @Volatile var count: Int = 0

    fun hasPlayer(): Boolean {
        val result = count > 0
        Logger2.i("PlayerLiveApi", "has live player $result count:$count")
        return result
    }

    fun startPlayer(tag: String?) {
        tag?.let {
            count += 1
            Logger2.i("PlayerLiveApi", "start $tag +1 count:$count")
        }
    }

    fun stopPlayer(tag: String?) {
        tag?.let {
            count -= 1
            Logger2.i("PlayerLiveApi", "stop $tag -1 count:$count")
        }
    }
}
