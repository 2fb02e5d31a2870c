/*
 * Plugin process service that only adds log lines around creation, destruction and each start
 * command; every call defers to MultiLoaderPluginProcessService, and onStartCommand returns the
 * base class's result unchanged.
 */
package com.selsarix.player.plugin.sdk.plugin

import android.content.Intent
import com.tencent.shadow.dynamic.host.MultiLoaderPluginProcessService
import app.player.log.Logger2

/**
 * 插件进程对应的服务Service子类
 */
class PluginProcessPPS : MultiLoaderPluginProcessService() {
    override fun onCreate() {
        super.onCreate()
        Logger2.i("PluginProcessPPS onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.i("PluginProcessPPS onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.i("PluginProcessPPS onStartCommand $intent $flags $startId")
        return super.onStartCommand(intent, flags, startId)
    }
}
