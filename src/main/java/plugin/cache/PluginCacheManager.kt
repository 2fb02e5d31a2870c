/*
 * Stores one verification record per plugin in the "plugin_cache" SharedPreferences file, each
 * field under "<recordKey>_<fieldKey>", where recordKey is the plugin name or, for a temporary
 * record, "new_" plus the name. A record write is handed to PluginCacheWriteTask through
 * Task.callInBackground. changeTempCacheToNormal copies a temporary record onto the normal keys.
 * verifyAvailable and isLocalFileBroken read these records to decide whether a local plugin file
 * can be used or must be fetched again. An in-memory map of version strings is filled on each
 * write and is checked before the preferences by getPluginCacheVersionCode.
 */
package plugin.cache

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import bolts.Task
import com.selsarix.player.plugin.base.PluginSdk
import com.selsarix.player.plugin.base.net.movietc.PluginApkBean
import com.selsarix.player.plugin.sdk.PluginLogTask
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.CRC32
import util.CreateFamilyBgInitializer
import app.player.log.Logger2

object PluginCacheManager {

    /**
     * For plugin "video", the temporary record's keys begin with "new_video_" and the normal
     * record's keys begin with "video_".
     */
    private const val KEY_PREFIX_TEMP = "new_"

    /**
     * Maps a plugin name to its versionNum as a string. Only cachePluginVerifyData adds entries,
     * and no method here removes them.
     */
    private val pluginVersionCache = HashMap<String, String>()

    /**
     * 读取缓存的插件信息
     */
    fun readPluginCache(key: String): PluginCacheInfo? {
        val sp = PluginSdk.getContext().getSharedPreferences("plugin_cache", Context.MODE_PRIVATE)
        val pluginName = sp.getString("${key}_${PluginCacheInfo.KEY_PLUGIN_NAME}", null)
        // A missing or empty name field makes the whole record count as absent, even if other
        // fields are stored.
        if (pluginName.isNullOrEmpty()) {
            return null
        }
        val pluginVersion = sp.getLong("${key}_${PluginCacheInfo.KEY_PLUGIN_VERSION}", 0)
        val availableVersionStart = sp.getLong("${key}_${PluginCacheInfo.KEY_AVAILABLE_VERSION_START}", 0)
        val availableVersionEnd = sp.getLong("${key}_${PluginCacheInfo.KEY_AVAILABLE_VERSION_END}", 0)
        val hostVersion = sp.getLong("${key}_${PluginCacheInfo.KEY_HOST_VERSION}", 0)
        val pluginMd5 = sp.getString("${key}_${PluginCacheInfo.KEY_PLUGIN_MD5}", null)

        // Host version comes before the available range here, to match the constructor's parameter
        // order.
        return PluginCacheInfo(pluginName, pluginVersion, hostVersion, availableVersionStart, availableVersionEnd, pluginMd5)
    }

    // 获取宿主版本号
    fun getHostAppVersionCode(): Long {
        val packageManager: PackageManager = PluginSdk.getContext().packageManager
        val packageInfo: PackageInfo
        // Stays -1 when the package lookup throws, because the exception is swallowed.
        var packageVersionCode = -1L
        try {
            packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(PluginSdk.getContext().packageName, 0)
            } else {
                packageManager.getPackageInfo(PluginSdk.getContext().packageName, 0)
            }
            // From Android P the long version code is used; on older releases the int versionCode
            // is widened to Long.
            packageVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
        } catch (e: Exception) {
        }
        return packageVersionCode
    }

    /**
     * 创建一条缓存记录
     */
    fun cachePluginVerifyData(pluginApkBean: PluginApkBean?, localFile: File?, isTemp: Boolean) {
        val pluginName = pluginApkBean?.plugInName
        // The memory map is updated only when both the bean and its name are non-null, but the
        // write task is queued in every case.
        if (pluginApkBean != null && pluginName != null) {
            val versionCode = pluginApkBean.versionNum.toString()
            pluginVersionCache[pluginName] = versionCode
        }
        // The write runs in the background, so a read made right after this call may run before
        // the task has finished.
        PluginCacheWriteTask(pluginApkBean, localFile, isTemp)
            .let { Task.callInBackground(it) }
    }

    fun changeTempCacheToNormal(pluginName: String) {
        // Reads the record stored under "new_<name>". If it exists, its fields are copied onto the
        // normal keys, and the temporary keys are removed in every case.
        val tempCacheInfo = readPluginCache(KEY_PREFIX_TEMP + pluginName)
        if (tempCacheInfo != null) {
            val sp = PluginSdk.getContext().getSharedPreferences("plugin_cache", Context.MODE_PRIVATE)
            val spEditor = sp.edit()
            spEditor.putString("$pluginName" + "_${PluginCacheInfo.KEY_PLUGIN_NAME}", tempCacheInfo.pluginName)
            spEditor.putLong("$pluginName" + "_${PluginCacheInfo.KEY_PLUGIN_VERSION}", tempCacheInfo.pluginVersion)
            spEditor.putLong("$pluginName" + "_${PluginCacheInfo.KEY_AVAILABLE_VERSION_START}", tempCacheInfo.availableVersionStart)
            spEditor.putLong("$pluginName" + "_${PluginCacheInfo.KEY_AVAILABLE_VERSION_END}", tempCacheInfo.availableVersionEnd)
            spEditor.putLong("$pluginName" + "_${PluginCacheInfo.KEY_HOST_VERSION}", tempCacheInfo.hostVersion)
            spEditor.putString("$pluginName" + "_${PluginCacheInfo.KEY_PLUGIN_MD5}", tempCacheInfo.pluginMd5)
            // commit saves synchronously, so the normal record is in place before clearPluginCache
            // queues removal of the temporary keys with apply.
            spEditor.commit()
        }
        clearPluginCache(pluginName, isTemp = true)
    }

    /**
     * 移除所有缓存记录
     */
    fun clearAllCache() {
        val sp = PluginSdk.getContext().getSharedPreferences("plugin_cache", Context.MODE_PRIVATE)
        // clear removes every key in the file, both normal and temporary records of all plugins.
        sp.edit()?.run {
            clear()
            apply()
        }
    }

    /**
     * 移除一条缓存记录
     */
    fun clearPluginCache(pluginName: String, isTemp: Boolean = false) {
        val sp = PluginSdk.getContext().getSharedPreferences("plugin_cache", Context.MODE_PRIVATE)
        sp.edit()?.run {
            // Uses the same "new_" prefix rule as the readers, so isTemp must match the flag used
            // when the record was written.
            val cacheKey = buildString {
                if (isTemp) {
                    append(KEY_PREFIX_TEMP)
                }
                append(pluginName)
            }
            remove("$cacheKey" + "_${PluginCacheInfo.KEY_PLUGIN_NAME}")
            remove("$cacheKey" + "_${PluginCacheInfo.KEY_PLUGIN_VERSION}")
            remove("$cacheKey" + "_${PluginCacheInfo.KEY_AVAILABLE_VERSION_START}")
            remove("$cacheKey" + "_${PluginCacheInfo.KEY_AVAILABLE_VERSION_END}")
            remove("$cacheKey" + "_${PluginCacheInfo.KEY_HOST_VERSION}")
            remove("$cacheKey" + "_${PluginCacheInfo.KEY_PLUGIN_MD5}")
            apply()
        }
    }

    /**
     * On IOException it returns the checksum of the bytes read so far. A null file makes the
     * FileInputStream constructor throw NullPointerException, which is not caught.
     */
    fun getCRC32Value(file: File?): Long {
        val checksum = CRC32()
        try {
            FileInputStream(file).use { inputStream ->
                val buffer = ByteArray(4096)
                var length: Int
                // read returns -1 at end of stream, which ends the loop.
                while (inputStream.read(buffer).also { length = it } > 0) {
                    checksum.update(buffer, 0, length)
                }
            }
        } catch (e: IOException) {
        }
        return checksum.value
    }

    /**
     * 获取缓存的插件版本
     */
    fun getCachePluginVersion(apkInfo: PluginApkBean,isTemp: Boolean): Long {
        val cacheKey = buildString {
            if (isTemp) {
                append(KEY_PREFIX_TEMP)
            }
            append(apkInfo.plugInName)
        }
        // Returns 0 when no version is stored for this key.
        return PluginSdk.getContext().getSharedPreferences("plugin_cache", Context.MODE_PRIVATE)
            .getLong("$cacheKey" + "_${PluginCacheInfo.KEY_PLUGIN_VERSION}", 0)
    }

    /**
     * 获取缓存的插件版本
     */
    fun getPluginCacheVersionCode(pluginName: String): String {
        // The memory map is tried first, then the stored record. The result is "" when neither has
        // a value or when anything throws.
        return try {
            var versionCode = pluginVersionCache[pluginName]
            if (!versionCode.isNullOrEmpty()) {
                versionCode
            } else {
                // A stored record always yields its version as text, even "0", so "" here means no
                // record.
                versionCode = readPluginCache(pluginName)?.pluginVersion?.toString() ?: ""
                versionCode
            }
        } catch (e: Exception) {
            Logger2.w("FileVerify","getPluginCacheVersionCode",e)
            ""
        }
    }

    /**
     * 判断远程插件MD5需要重新下载
     */
    fun isLocalFileBroken(apkInfo: PluginApkBean, localFile: File?): Boolean {
        Logger2.i("FileVerify","isLocalFileBroken ${apkInfo.plugInName} $localFile")
        // When the name, the cached MD5 or the remote MD5 is missing, the file is reported as not
        // broken and no hash is computed.
        if (apkInfo.plugInName.isNullOrEmpty()) {
            return false
        }
        val pluginCache = readPluginCache(apkInfo.plugInName.toString())
        val cacheMd5 = pluginCache?.pluginMd5
        if (cacheMd5.isNullOrEmpty() || apkInfo.md5.isNullOrEmpty()) {
            return false
        }
        val localFileMd5 = CreateFamilyBgInitializer.md5File(localFile)
        Logger2.i("FileVerify","CHECK MD5 local:$localFileMd5 cache:${pluginCache?.pluginMd5} remote:${apkInfo.md5}")
        // Broken when the cached MD5 differs from the server's, or when the local file's MD5
        // differs from the cached one. For example, cache "a", remote "a" and local "b" gives
        // true.
        return pluginCache?.pluginMd5 != apkInfo.md5 || localFileMd5 != pluginCache?.pluginMd5
    }

    /**
     * 打印缓存的插件版本
     */
    fun printPluginCacheInfo(pluginName: String) {
        // Queues the log task in the background and returns at once.
        PluginLogTask(pluginName, 1)
            .let { Task.callInBackground(it) }
    }

    fun verifyAvailable(apkInfo: PluginApkBean, localFile: File?, isTemp: Boolean): Boolean {
        var pluginCacheInfo: PluginCacheInfo?
        val pluginCacheKey = buildString {
            if (isTemp) {
                append(KEY_PREFIX_TEMP)
            }
            append(apkInfo.plugInName)
        }
        // The record is read from the normal or temporary key, depending on isTemp.
        pluginCacheInfo = readPluginCache(pluginCacheKey)
        if (pluginCacheInfo != null) {
            // A changed host version alone does not reject the record. For example, with a cached
            // host 100, a current host 101 and an unchanged versionStart, the check passes.
            if (pluginCacheInfo.hostVersion != getHostAppVersionCode() && pluginCacheInfo.availableVersionStart != apkInfo.versionStart) {
                // 宿主有升级
                Logger2.i("FileVerify","host version changed to upgrade")
                // 重新下载校验
                return false
            }
            // Rejects when the cached version is higher than the server's, when the cached MD5 is
            // empty, or when the versions are equal but the MD5s differ. A lower cached version
            // with an MD5 passes.
            if (pluginCacheInfo.pluginVersion > apkInfo.versionNum || TextUtils.isEmpty(pluginCacheInfo.pluginMd5) || (!TextUtils.isEmpty(pluginCacheInfo.pluginMd5) && pluginCacheInfo.pluginVersion == apkInfo.versionNum && pluginCacheInfo.pluginMd5 != apkInfo.md5)) {
                // 本地插件版本高于服务端或插件MD5发生更改 直接更新
                Logger2.i("FileVerify","plugin version changed to upgrade")
                return false
            }

            return true
        }


        // With no cached record, the plugin is never treated as available.
        return false
    }

}
