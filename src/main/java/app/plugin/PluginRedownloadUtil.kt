/*
 * Decides whether a plugin load failure should trigger a fresh download of the plugin file. A
 * broken archive is detected from the exception text or the downloader's own check. A one-minute
 * throttle, keyed per urlType in SharedPreferences, then gates cleaning the plugin cache, deleting
 * the local file and recording the time. The preference file is the only state kept between calls.
 */
package app.plugin

import android.content.Context
import com.selsarix.player.plugin.download.CcMovieDownloader
import com.selsarix.player.plugin.sdk.plugin.PluginApi
import app.player.log.Logger2 as PluginLogger
import java.io.File
import kotlin.math.abs

/**
 * Plugin 相关异常处理类
 */
object PluginRedownloadUtil {

    /**
     * Only logs the outcome of cleanPlugin; the return value of isNeedReDownloadPlugin does not
     * depend on it.
     */
    private class PluginCleanCallback : PluginApi.PluginLoadCallback {
        override fun onPluginLoadSuccess() {
            PluginLogger.i("PluginExpUtil", "clean plugin cache success")
        }

        override fun onPluginLoadFail(e: Exception?) {
            PluginLogger.i("PluginExpUtil", "clean plugin cache fail $e")
        }
    }

    /**
     * @return true need_re_download plugin file,false other reason happened
     */
    fun isNeedReDownloadPlugin(context: Context, e: Exception?, pluginName: String, urlType: String, file: File): Boolean {
        PluginLogger.i("PluginExpUtil", "isNeedReDownloadPlugin $pluginName $urlType $e")
        // plugin Zip异常 判断需要重新请求
        val isZipInvalid = isPluginZipFileInvalid(e, pluginName)
        if (isZipInvalid) {
            // 时间间隔1分钟，避免频繁触发
            val lastTime = if (urlType.isNotEmpty()) {
                val sp = context.getSharedPreferences("spPlayerPluginReDownload", Context.MODE_PRIVATE)
                sp.getLong("reDownloadPluginTime-$urlType", 0)
                    .also { PluginLogger.i("PluginExpUtil", "get re download time $urlType $it") }
            } else 0L
            // Example: an empty urlType gives lastTime 0, so the gap equals the current epoch time
            // and the throttle never blocks. Because of abs, a stored time more than a minute in
            // the future also passes.
            if (abs(lastTime - System.currentTimeMillis()) > 60000L) {
                PluginLogger.i("PluginExpUtil", "clean plugin cache file")
                PluginApi.cleanPlugin(context, pluginName, file, PluginCleanCallback())
                PluginLogger.i("PluginExpUtil", "need re download plugin file, remove local plugin file")
                CcMovieDownloader.removeLocalPluginFile(pluginName)
                if (urlType.isNotEmpty()) {
                    PluginLogger.i("PluginExpUtil", "commit re download time $urlType ${System.currentTimeMillis()}")
                    context.getSharedPreferences("spPlayerPluginReDownload", Context.MODE_PRIVATE)
                        .edit().putLong("reDownloadPluginTime-$urlType", System.currentTimeMillis()).apply()
                }
                return true
            } else {
                PluginLogger.i("PluginExpUtil", "already re download in 30min,ignored")
            }
        }
        return false
    }

    private fun isPluginZipFileInvalid(e: Exception?, pluginName: String): Boolean {
        PluginLogger.i("PluginExpUtil", "isPluginZipFileInvalid msg:$e")
        val msg = e?.toString() ?: ""
        // Any exception text mentioning zip or entry counts. A null exception still counts when
        // the downloader reports the local file broken.
        val zip = msg.contains("Zip") || msg.contains("zip") || msg.contains("entry") || CcMovieDownloader.isLocalFileBroken(pluginName)
        PluginLogger.i("PluginExpUtil", "isNeedReDownloadPlugin apk file $zip")
        return zip
    }
}
