/*
 * Runs one of two background logging jobs, chosen by kind. Kind 0 reports a plugin inject-start
 * event together with the plugin's version code. Any other kind waits for a plugin's cached info
 * and logs its fields. Both paths catch and log every Exception.
 */
package com.selsarix.player.plugin.sdk

import com.selsarix.player.plugin.download.CcMovieDownloader
import com.selsarix.player.plugin.sdk.plugin.PluginApi
import java.util.concurrent.Callable
import plugin.cache.PluginCacheManager
import app.player.log.Logger2

class PluginLogTask(private val arg: String, private val kind: Int) : Callable<Any> {

    /**
     * Here arg is a url type when kind is 0, and a plugin name for any other kind.
     */
    override fun call(): Any? = when (kind) {
        0 -> {
            try {
                val map = HashMap<String, Any>()
                map["urlType"] = arg
                // The url type is mapped to a plugin name before the version lookup, e.g. "video"
                // becomes "plugin-video".
                map["versionCode"] = CcMovieDownloader.getPluginVersionCode(PluginSdkFacade.getPluginNameByUrlType(arg))
                Logger2.i("PlayerSubmit", "submit plugin_start_inject $map")
                PluginApi.ability?.onGlobalLogSubmit("plugin_start_inject", map)
            } catch (e: Exception) {
                Logger2.w("PlayerSubmit", "submitPluginInjectStartLog", e)
            }
        }
        else -> {
            try {
                // Sleeping blocks this worker thread for about 1 s before the first read, and 1 s
                // more if that read finds nothing, so up to about 2 s in all.
                Thread.sleep(1000)
                val pluginName = arg
                var pluginInfo = PluginCacheManager.readPluginCache(pluginName)
                // 第一次读取为空时等待后重试一次
                if (pluginInfo == null) {
                    Thread.sleep(1000)
                    pluginInfo = PluginCacheManager.readPluginCache(pluginName)
                }
                val hostVersionCode = PluginCacheManager.getHostAppVersionCode()
                if (pluginInfo !== null) {
                    Logger2.i("FileVerify", "PluginInfo [App:$hostVersionCode] $pluginName -> pluginName:${pluginInfo?.pluginName}, pluginMd5:${pluginInfo?.pluginMd5}, hostVersion:${pluginInfo?.hostVersion}, pluginVersion:${pluginInfo?.pluginVersion}, availableVer:${pluginInfo?.availableVersionStart}-${pluginInfo?.availableVersionEnd}")
                } else {
                    Logger2.i("FileVerify", "PluginInfo [App:$hostVersionCode] $pluginName :null")
                }
            } catch (e: Exception) {
                Logger2.w("FileVerify", "printPluginCacheInfo $arg", e)
            }
        }
    }

}
