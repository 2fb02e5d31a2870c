/*
 * Facade over Downloader for loading, querying and removing plugins, and runs cache clearing on a
 * background thread. It also keeps an in-memory map from url type to a test plugin file.
 * getTestPluginFile checks that map before an optional fixed local path. Load results reach
 * callers through PluginLoaderListener.
 */
package com.selsarix.player.plugin.download

import app.runner.runBackground
import java.io.File

/**
 *
 * @Description: 点播插件下载入口，具体逻辑由Downloader处理
 */
object CcMovieDownloader {


    fun loadPlugin(pluginName: String, urlType: String, listener: PluginLoaderListener) {
       Downloader.loadPlugin(pluginName, urlType, listener)
    }

    fun clearNetPluginsCache(ignoreDebugMode: Boolean = false) {
        // Only this call leaves the caller's thread; every other method delegates directly.
        runBackground {
            Downloader.clearNetPluginsCache(ignoreDebugMode)
        }
    }

    fun getPluginVersionCode(pluginName: String): String {
        return Downloader.getPluginVersionCode(pluginName)
    }

    fun isLocalFileBroken(pluginName: String): Boolean {
        return Downloader.isLocalFileBroken(pluginName)
    }

    /**
     * 获取插件文件，本地不存在时返回null
     */
    fun getPluginFile(pluginName: String): File? {
        return Downloader.getPluginFile(pluginName)
    }

    fun isPluginDownloaded(pluginName: String): Boolean {
        return Downloader.isPluginDownloaded(pluginName)
    }

    // 测试apk
    @JvmField
    val pluginFileCache : HashMap<String, File> = HashMap<String, File>()
    fun setTestPluginFile(urlType: String, file: File?) {
        // An empty urlType or a null file removes the entry instead of storing it.
        if(urlType.isNotEmpty() && file != null){
            pluginFileCache.put(urlType, file)
        }else{
            pluginFileCache.remove(urlType)
        }
    }


    fun getTestPluginFile(urlType: String, strict: Boolean): File? {
        //1、内存中获取
        val pluginFile = pluginFileCache.get(urlType)
        // A cached file that no longer exists or is empty is skipped, not evicted.
        if(pluginFile != null && pluginFile.exists() && pluginFile.length() > 0){
            return pluginFile
        }
        //2、读取 /data/local/tmp/plugin-类型名-release.zip 文件
        if(strict){
            // Only in strict mode, a non-empty file named after the url type is accepted, such as
            // plugin-vod-release.zip for urlType vod.
            val localPluginFile = File("/data/local/tmp/plugin-$urlType-release.zip")
            if(localPluginFile.exists() &&  localPluginFile.length() > 0){
                return localPluginFile
            }
        }

        return null
    }

    fun removeLocalPluginFile(pluginName: String) {
        return Downloader.removeLocalPluginFile(pluginName)
    }

    fun printPluginCacheInfo(pluginName: String) {
        return Downloader.printPluginCacheInfo(pluginName)

    }


    interface PluginLoaderListener {
        fun onPluginLoadSuccess(pluginName: String, urlType: String, file: File?, fromNet: Boolean)

        fun onPluginLoadFail(pluginName: String, urlType: String, msg: String?)
    }


}
