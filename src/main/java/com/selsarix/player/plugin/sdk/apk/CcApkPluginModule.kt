/*
 * Exposes a plugin to the host without a view of its own. Every CcApkPlugin call is logged and
 * handed to one ApkPluginImpl2 built from the context. Async calls wrap the host callback in a
 * Module*CallbackAdapter before passing it on, and start and stop run inside runMain blocks.
 */
package com.selsarix.player.plugin.sdk.apk

import android.content.Context
import android.os.Bundle
import app.runner.runMain
import app.player.log.Logger2

class CcApkPluginModule(val context: Context) : CcApkPlugin {
    /**
     * Created once with the module and never replaced, so every call on one module reaches the
     * same instance; unlike the view variant it gets no container argument.
     */
    private val pluginImpl = ApkPluginImpl2(context)

    override fun execute(cmd: String?, args: Bundle?): Boolean {
        Logger2.d(TAG, "execute from host $cmd $args")
        return pluginImpl.execute(cmd, args)
    }

    override fun executeAsync(cmd: String?, args: Bundle?, callback: CcApkPlugin.ApkPluginCallbackListener?): Boolean {
        Logger2.d(TAG, "executeAsync from host $cmd $args")
        // A null callback is still wrapped, and the adapter then drops both outcomes.
        return pluginImpl.executeAsync(cmd, args, ModuleExecuteCallbackAdapter(callback))
    }

    override fun getConfig(cmd: String?, args: Bundle?): Bundle? {
        Logger2.d(TAG, "getConfig from host $cmd $args")
        return pluginImpl.getConfig(cmd, args)
    }

    override fun getConfigAsync(cmd: String?, args: Bundle?, callback: CcApkPlugin.ApkPluginCallbackListener?): Boolean {
        Logger2.d(TAG, "getConfigAsync from host $cmd $args")
        return pluginImpl.getConfigAsync(cmd, args, ModuleGetConfigCallbackAdapter(callback))
    }

    override fun setCommonListener(listener: CcApkPlugin.ApkCommonListener) {
        Logger2.d(TAG, "setCommonListener $listener")
        // setCommonListener on the interface maps onto setListener on the implementation.
        pluginImpl.setListener(listener)
    }

    override fun setConfig(cmd: String?, args: Bundle?): Boolean {
        Logger2.d(TAG, "setConfig from host $cmd $args")
        return pluginImpl.setConfig(cmd, args)
    }

    override fun setConfigAsync(cmd: String?, args: Bundle?, callback: CcApkPlugin.ApkPluginCallbackListener?): Boolean {
        Logger2.d(TAG, "setConfigAsync from host $cmd $args")
        return pluginImpl.setConfigAsync(cmd, args, ModuleSetConfigCallbackAdapter(callback))
    }

    override fun setConfigListener(listener: CcApkPlugin.ApkPluginConfigListener) {
        Logger2.d(TAG, "setConfigListener $listener")
        pluginImpl.setConfigListener(listener)
    }

    override fun startPlugin(urlType: String, pluginUrl: String, extraParams: Bundle?) {
        Logger2.d(TAG, "startPlugin $urlType $pluginUrl $extraParams")
        // Only the start call runs inside runMain. The log call above runs directly in the caller.
        runMain {
            pluginImpl.start(urlType, pluginUrl, extraParams)
        }
    }

    override fun stopPlugin() {
        runMain {
            Logger2.i(TAG, "stop plugin:$pluginImpl")
            pluginImpl.stop()
        }
    }

    companion object {
        private const val TAG = "CcApkPluginModule"
    }
}
