/*
 * Finds, checks, downloads and hands over player plugin zip files, working from a plugin list
 * fetched from the host's movie service. Most public methods go through resolvePluginApk, which
 * fills the shared netPlugins list on first use and then matches entries by plugin name. A plugin
 * lives at filesDir/<name>.zip, and a background update lands at filesDir/new/<name>.zip.
 * loadPlugin prefers a verified file in new and renames it over the main file, and otherwise uses
 * a verified main file or downloads one. Verification and version records are kept by
 * PluginCacheManager, with a boolean flag that is true for the new file and false for the main
 * file.
 */
package com.selsarix.player.plugin.download

import plugin.cache.PluginCacheManager
import com.selsarix.player.plugin.base.PluginSdk
import com.selsarix.player.plugin.base.net.movietc.PluginApkBean
import app.net.host.PlayerHostApi
import java.io.File
import kotlin.jvm.Synchronized
import app.player.log.Logger2
import app.runner.runMain

object Downloader {
    /**
     * Filled once from the service and kept for the life of the object. It is fetched again only
     * while it is still empty, so a failed or empty response makes the next lookup send the
     * request again.
     */
    private val netPlugins = ArrayList<PluginApkBean>()

    private val apkDownloader = ApkDownloader()

    /**
     * Asks the service to clear its plugin cache only when forced or when the SDK is in debug
     * mode; the local netPlugins list is not touched here.
     */
    fun clearNetPluginsCache(force: Boolean = false) {
        if (force || PluginSdk.isDebug()) {
            Logger2.i("downloader", "plugins net clear cache in debug mode")
            val resp = PlayerHostApi.movieTcService?.clearPluginsCache("MovieCooUi", "1")
            Logger2.i("downloader", "plugins net result code:${resp?.code} msg:${resp?.msg}")
        }
    }

    // 获取插件信息，未找到时返回失败原因
    @Synchronized
    private fun resolvePluginApk(pluginName: String): Pair<PluginApkBean?, String?> {
        var failMsg: String? = null
        // The method is synchronized so that concurrent first callers do not both fetch the list
        // and append the same entries twice. Each call made while the list is empty sends a
        // blocking network request on the calling thread.
        if (netPlugins.isEmpty()) {
            val resp = PlayerHostApi.movieTcService?.getPlugins("MovieCooUi")
            Logger2.i("downloader", "plugins net result code:${resp?.code} msg:${resp?.msg}")
            if (resp == null || resp.data.isNullOrEmpty()) {
                failMsg = "${resp?.code}-${resp?.msg}"
            }
            resp?.data?.forEach {
                if (it != null) {
                    // Checksums are lowercased once here, so every cached entry carries the same
                    // case.
                    it.md5 = it.md5?.lowercase()
                    Logger2.i("downloader", "net plugin ${it.plugInName} ${it.md5} ${it.urlHttps} ${it.downloadUrl}")
                    netPlugins.add(it)
                }
            }
            if (netPlugins.isEmpty()) {
                Logger2.i("downloader", "plugins net list is empty")
            }
        }
        // Takes the first entry with a matching name that has at least one of the two URLs; an
        // entry with both URLs empty is skipped even if its name matches.
        val apkBean = netPlugins.firstOrNull {
            (!it.downloadUrl.isNullOrEmpty() || !it.urlHttps.isNullOrEmpty()) && it.plugInName == pluginName
        }
        if (apkBean == null) {
            // The message depends on whether any plugin is known at all, and loadPlugin passes it
            // on to the listener as the failure reason.
            failMsg = if (netPlugins.isEmpty()) {
                "无播放器插件可下载"
            } else {
                "当前此播放器无插件"
            }
        }
        return Pair(apkBean, failMsg)
    }

    /**
     * A null, missing, directory or zero-length path counts as absent.
     */
    private fun isNonEmptyFile(file: File?) = file != null && file.exists() && file.isFile && file.length() > 0

    private fun downloadInBackground(netPluginBean: PluginApkBean, netFileName: String) {
        // Writes into the new folder rather than over the main file, so the plugin currently in
        // use stays untouched while the update downloads.
        val localFile = File(PluginSdk.context.filesDir, "/new/$netFileName")
        apkDownloader.download(netPluginBean, localFile, object : ApkDownloader.Listener {
            override fun onFail(fail: String) {
                Logger2.i("downloader", "onBackgroundPluginFail $fail")

            }

            override fun onSuccess(file: File) {
                Logger2.i("downloader", "onBackgroundPluginSuccess $file")
                // Records verify data with the new-file flag, which is the check the next
                // loadPlugin runs before promoting this file.
                PluginCacheManager.cachePluginVerifyData(netPluginBean, file, true)

            }
        })
    }

    fun removeLocalPluginFile(pluginName: String) {
        try {
            val pluginFileGetter = findPluginWithFile(pluginName)
            var result = false
            // Nothing is deleted when the plugin is not in the service list, because
            // findPluginWithFile then returns null.
            if (pluginFileGetter != null && pluginFileGetter.second?.delete() == true) {
                result = true
            }
            Logger2.i("downloader", "removeLocalPluginFile ${pluginFileGetter?.second} ${result}")
        } catch (e: Exception) {
            Logger2.w("removeLocalPluginFile", e)
        }
    }

    fun isLocalFileBroken(pluginName: String): Boolean {
        try {
            val pluginFileGetter = findPluginWithFile(pluginName)
            if (pluginFileGetter != null) {
                // Example: a 0-byte file counts as broken without asking PluginCacheManager, while
                // a non-empty file is broken only if PluginCacheManager reports it so.
                val result = !isNonEmptyFile(pluginFileGetter.second) || PluginCacheManager.isLocalFileBroken(pluginFileGetter.first, pluginFileGetter.second)
                Logger2.i("downloader", "isLocalFileBroken $result")
                return result
            }
        } catch (e: Exception) {
            Logger2.w("isLocalFileBroken", e)
        }
        // Unknown plugins and exceptions both count as broken.
        return true
    }

    fun isPluginDownloaded(pluginName: String): Boolean {
        val apkBeanResult = resolvePluginApk(pluginName)
        val netPluginBean = apkBeanResult.first
        if (netPluginBean != null) {
            val fileName = "$pluginName.zip"
            // note: 此处可确认Local文件有效
            val localNew = File(PluginSdk.context.filesDir, "/new/$fileName")
            // The new folder is checked first because a finished background update waits there.
            if (isNonEmptyFile(localNew) && PluginCacheManager.verifyAvailable(netPluginBean, localNew, true)) {
                Logger2.i("downloader", "isPluginDownloaded success local new plugin file exist $pluginName")
                return true
            }
            // note: 此处可确认Local文件有效
            val local = File(PluginSdk.context.filesDir, fileName)
            if (isNonEmptyFile(local) && PluginCacheManager.verifyAvailable(netPluginBean, local, false)) {
                Logger2.i("downloader", "isPluginDownloaded success local plugin file exist $pluginName")
                return true
            }
        } else if (netPlugins.isEmpty()) {
            // This branch runs only when the plugin has no matching entry. If the list is empty,
            // as after a failed fetch, any non-empty main file is accepted without verification; a
            // non-empty list that lacks this plugin returns false.
            val fileName = "$pluginName.zip"
            val local = File(PluginSdk.context.filesDir, fileName)
            Logger2.i("downloader", "isPluginDownloaded fail check local file:$local")
            if (isNonEmptyFile(local) && local.length() > 0) {
                Logger2.i("downloader", "isPluginDownloaded fail but has local exist plugin file:$local")
                return true
            }
        }
        Logger2.i("downloader", "isPluginDownloaded fail ${apkBeanResult.second} apkBean")
        return false
    }

    fun getPluginVersionCode(pluginName: String) = PluginCacheManager.getPluginCacheVersionCode(pluginName)

    fun loadPlugin(pluginName: String, urlType: String, listener: CcMovieDownloader.PluginLoaderListener) {
        val apkBeanResult = resolvePluginApk(pluginName)
        val netPluginBean = apkBeanResult.first
        if (netPluginBean != null) {
            val fileName = "$pluginName.zip"
            // note: 此处可确认Local文件有效
            val localNew = File(PluginSdk.context.filesDir, "/new/$fileName")
            if (isNonEmptyFile(localNew) && PluginCacheManager.verifyAvailable(netPluginBean, localNew, true)) {
                val localCache = File(PluginSdk.context.filesDir, fileName)
                // The verified update replaces the main file. The listener always receives the
                // main path, and false means no fresh download happened.
                localNew.renameTo(localCache)
                Logger2.i("downloader", "local new plugin file exit $pluginName")
                runMain {
                    listener.onPluginLoadSuccess(pluginName, urlType, localCache, false)
                }
                // Runs only on this branch, after the file has moved out of the new folder.
                PluginCacheManager.changeTempCacheToNormal(pluginName)
                // note: 本地缓存版本较低时后台下载新版本
                val version = PluginCacheManager.getCachePluginVersion(netPluginBean, false)
                // Example: a cached version of 3 and a service version of 5 start a download of
                // version 5 into the new folder, while version 3 is loaded now; a later loadPlugin
                // call picks up the update.
                if (version < netPluginBean.versionNum) {
                    downloadInBackground(netPluginBean, fileName)
                }
            } else if (isNonEmptyFile(File(PluginSdk.context.filesDir, fileName)).let {
                        it && PluginCacheManager.verifyAvailable(netPluginBean, File(PluginSdk.context.filesDir, fileName), false)
                    }) {
                // note: 此处可确认Local文件有效
                val localFile = File(PluginSdk.context.filesDir, fileName)
                Logger2.i("downloader", "local plugin file exit $pluginName")
                runMain {
                    listener.onPluginLoadSuccess(pluginName, urlType, localFile, false)
                }
                // note: 本地缓存版本较低时后台下载新版本
                val version = PluginCacheManager.getCachePluginVersion(netPluginBean, false)
                if (version < netPluginBean.versionNum) {
                    downloadInBackground(netPluginBean, fileName)
                }
            } else {
                val localFile = File(PluginSdk.context.filesDir, fileName)
                Logger2.i("downloader", "start download ${netPluginBean.md5} ${netPluginBean.urlHttps}/${netPluginBean.downloadUrl}")
                // No usable local file exists, so the zip is downloaded straight to the main path.
                // These callbacks call the listener directly rather than through runMain. On
                // success they pass true and record verify data with the main-file flag.
                apkDownloader.download(netPluginBean, localFile, object : ApkDownloader.Listener {
                    override fun onFail(fail: String) {
                        Logger2.i("downloader", "onPluginLoadFail $fail")
                        listener.onPluginLoadFail(pluginName, urlType, fail)
                    }

                    override fun onSuccess(file: File) {
                        Logger2.i("downloader", "onPluginLoadSuccess $file")
                        listener.onPluginLoadSuccess(pluginName, urlType, file, true)
                        PluginCacheManager.cachePluginVerifyData(netPluginBean, file, false)
                    }
                })
            }
        } else {
            // Same offline fallback as isPluginDownloaded: an unverified non-empty file is used
            // only when the service list is empty.
            if (netPlugins.isEmpty()) {
                val fileName = "$pluginName.zip"
                val local = File(PluginSdk.context.filesDir, fileName)
                Logger2.i("downloader", "onPluginLoadFail check local file:$local")
                if (isNonEmptyFile(local) && local.length() > 0) {
                    Logger2.i("downloader", "onPluginLoadFail but has local exist plugin file:$local")
                    runMain {
                        listener.onPluginLoadSuccess(pluginName, urlType, local, false)
                    }
                    return
                }
            }
            Logger2.i("downloader", "onPluginLoadFail ${apkBeanResult.second}")
            runMain {
                listener.onPluginLoadFail(pluginName, urlType, apkBeanResult.second)
            }
        }
    }

    fun getPluginFile(pluginName: String): File? {
        val netPluginBean = resolvePluginApk(pluginName).first
        if (netPluginBean != null) {
            // Returns the expected path whether or not the file exists, and returns null only when
            // the service list has no entry for the plugin.
            val fileName = "$pluginName.zip"
            // note: 此处不可确认Local文件有效
            return File(PluginSdk.context.filesDir, fileName)
        }
        return null
    }

    /**
     * 通过插件名称获取插件信息及本地插件文件
     * @return 失败时返回null
     */
    private fun findPluginWithFile(pluginName: String): Pair<PluginApkBean, File>? {
        val netPluginBean = resolvePluginApk(pluginName).first
        if (netPluginBean != null) {
            val fileName = "$pluginName.zip"
            return Pair(netPluginBean, File(PluginSdk.context.filesDir, fileName))
        }
        return null
    }

    fun printPluginCacheInfo(pluginName: String) {
        PluginCacheManager.printPluginCacheInfo(pluginName)
    }
}
