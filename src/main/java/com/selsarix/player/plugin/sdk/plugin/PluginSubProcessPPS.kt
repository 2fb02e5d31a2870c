/*
 * Logs lifecycle calls and defers to MultiLoaderPluginProcessService like PluginProcessPPS, but
 * onCreate also installs AppExpHandler as the default uncaught exception handler.
 */
package com.selsarix.player.plugin.sdk.plugin

import android.content.Intent
import com.selsarix.player.plugin.sdk.exp.AppExpHandler
import com.tencent.shadow.dynamic.host.MultiLoaderPluginProcessService
import app.player.log.Logger2

/**
 * 插件进程对应的服务Service子类
 */
class PluginSubProcessPPS : MultiLoaderPluginProcessService() {
    override fun onCreate() {
        super.onCreate()
        Logger2.i("PluginSubProcessPPS onCreate")
        // Runs after super.onCreate and applies process-wide, replacing any default handler
        // already set for threads in this process that have no handler of their own.
        Thread.setDefaultUncaughtExceptionHandler(AppExpHandler(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.i("PluginSubProcessPPS onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.i("PluginSubProcessPPS onStartCommand $intent $flags $startId")
        return super.onStartCommand(intent, flags, startId)
    }
}
