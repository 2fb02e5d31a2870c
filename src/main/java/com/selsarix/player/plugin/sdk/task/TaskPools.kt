/*
 * Keeps one shared SingleExecuteTask per loading stage, so every caller of a stage sees the same
 * per-urlType progress and results.
 */
package com.selsarix.player.plugin.sdk.task

import com.selsarix.player.plugin.sdk.task.common.SingleExecuteTask
import com.selsarix.player.plugin.sdk.task.data.DownloadGetData
import com.selsarix.player.plugin.sdk.task.data.PlayerGetData

object TaskPools {

    val pluginDownloadPool = SingleExecuteTask<DownloadGetData>("  Plugin-DownloadMgr")
    val pluginLoadPool = SingleExecuteTask<Boolean>("  Plugin-LoadMgr")
    val playerLoadPool = SingleExecuteTask<PlayerGetData>("  Player-LoadMgr")
    /**
     * Passing true keeps a finished result, so later init calls return true without running the
     * action again.
     */
    val playerInitSdkPool = SingleExecuteTask<Boolean>("  Player-InitSdkMgr", true)
}
