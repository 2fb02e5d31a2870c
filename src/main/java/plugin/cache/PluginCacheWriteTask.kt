package plugin.cache

import android.content.Context
import com.selsarix.player.plugin.base.PluginSdk
import com.selsarix.player.plugin.base.net.movietc.PluginApkBean
import java.io.File
import java.util.concurrent.Callable
import util.CreateFamilyBgInitializer

/**
 * Background job of PluginCacheManager.cachePluginVerifyData: stores one cache record for the
 * plugin under its name (with the "new_" prefix when staged), the MD5 being that of the local file.
 */
class PluginCacheWriteTask(
    private val pluginApkBean: PluginApkBean?,
    private val localFile: File?,
    private val isTemp: Boolean,
) : Callable<Unit> {
    override fun call() {
        val pluginApkBean = pluginApkBean ?: return
        val pluginName = pluginApkBean.plugInName
        if (pluginName.isNullOrEmpty()) return
        val key = (if (isTemp) "new_" else "") + pluginName
        PluginSdk.getContext().getSharedPreferences("plugin_cache", Context.MODE_PRIVATE).edit()
            .putString("${key}_${PluginCacheInfo.KEY_PLUGIN_NAME}", pluginName)
            .putLong("${key}_${PluginCacheInfo.KEY_PLUGIN_VERSION}", pluginApkBean.versionNum)
            .putLong("${key}_${PluginCacheInfo.KEY_AVAILABLE_VERSION_START}", pluginApkBean.versionStart)
            .putLong("${key}_${PluginCacheInfo.KEY_AVAILABLE_VERSION_END}", pluginApkBean.versionEnd)
            .putLong("${key}_${PluginCacheInfo.KEY_HOST_VERSION}", PluginCacheManager.getHostAppVersionCode())
            .putString("${key}_${PluginCacheInfo.KEY_PLUGIN_MD5}", CreateFamilyBgInitializer.md5File(localFile))
            .commit()
    }
}
