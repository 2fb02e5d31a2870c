/*
 * Bridges plugins to host services. String-keyed getters and setters are routed to
 * PluginApi.ability and their results wrapped in Bundles, and header lookups fall back to a
 * default common header. It also converts between url types and plugin names. Separately, it
 * checkpoints the write-ahead log of the plugin install database, choosing the checkpoint mode by
 * WAL size.
 */
package com.selsarix.player.plugin.sdk

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import android.os.SystemClock
import com.selsarix.player.plugin.api.util.asPairString
import com.selsarix.player.plugin.api.util.asString
import com.selsarix.player.plugin.api.util.toBundle
import com.selsarix.player.plugin.base.PluginSdk
import com.selsarix.player.plugin.sdk.plugin.PluginApi
import com.tencent.shadow.core.manager.installplugin.InstalledPluginDBHelper
import java.io.File
import veldatia.sal.webservice.SALCommonHeader
import app.player.log.Logger2

object PluginSdkFacade {
    /**
     * 检查插件数据库的WAL文件，按大小选择模式执行checkpoint
     */
    fun checkDbPoint(
        context: Context,
        pluginManagerName: String = "PlayerMainPluginManager",
        pluginDbName: String = "shadow_installed_plugin_db$pluginManagerName",
        truncateSizeMb: Int = 20
    ) {
        var helper: SQLiteOpenHelper? = null
        try {
            val startTime = SystemClock.uptimeMillis()
            Logger2.i("checkDbPoint start $pluginManagerName $pluginDbName")
            val dbFile = context.getDatabasePath(pluginDbName)
            // Both the database file and its -wal sibling must exist and be non-empty. Otherwise
            // the method returns before any helper is opened.
            if (!dbFile.exists() || dbFile.length() <= 0L) {
                Logger2.i("checkDbPoint ignored: db file not found")
                return
            }
            val walFile = File(dbFile.parent, "$pluginDbName-wal")
            if (!walFile.exists() || walFile.length() <= 0L) {
                Logger2.i("checkDbPoint ignored: wal file not found")
                return
            }
            val walSize = walFile.length()
            // Integer division by 1 MiB floors the size. With the default threshold of 20, a 20.9
            // MiB log counts as 20 and truncates, while a 19.9 MiB log counts as 19 and runs FULL.
            val walSizeMb = walSize / 1048576
            val mode = if (walSizeMb >= truncateSizeMb) "TRUNCATE" else "FULL"
            Logger2.i("checkDbPoint exec: size=$walSize/${walSizeMb}MB, mode=$mode, path=${walFile.path}")
            helper = InstalledPluginDBHelper(context.applicationContext, pluginManagerName)
            // SQLite's FULL checkpoint copies all WAL frames into the database, and TRUNCATE also
            // resets the WAL file to zero bytes. The cursor is closed by use.
            helper.writableDatabase.rawQuery("PRAGMA wal_checkpoint($mode);", null).use { cursor ->
                if (cursor.moveToFirst()) {
                    Logger2.i("checkDbPoint result: ${cursor.getInt(0)} (0=ok, 1=busy, 2=locked)")
                }
            }
            Logger2.i("checkDbPoint end, used:${SystemClock.uptimeMillis() - startTime}ms")
        } catch (e: Exception) {
            Logger2.w("checkDbPoint failed", e)
        } finally {
            // The helper is still null if an early return or a failure happened before it was
            // created. A failing close is logged rather than thrown.
            runCatching { helper?.close() }.exceptionOrNull()?.let {
                Logger2.w("checkDbPoint close failed", Exception(it))
            }
        }
    }

    /**
     * 获取全局插件自定义API result 必须用bundle拿出来
     */
    fun getGlobalConfig(method: String?, arg: Bundle?): Bundle? {
        // A null or unknown method gives null. A known method whose string argument is empty falls
        // through to an empty Bundle.
        method ?: return null
        when (method) {
            "getHost" -> {
                val orgArg = arg.asString()
                if (orgArg.isNotEmpty()) {
                    val servers = arrayListOf<String>()
                    val 参数错了我想搞你 = PluginApi.ability?.getHost(orgArg)
                    if (参数错了我想搞你.isNullOrEmpty().not()) {
                        // A null or empty host list leaves servers empty, and that empty list is
                        // still bundled and returned.
                        servers.addAll(参数错了我想搞你!!)
                    }
                    return servers.toBundle()
                }
            }
            "getMac" -> return PluginApi.ability?.mac.toBundle()
            "getUserOpenId" -> return PluginApi.ability?.userOpenId.toBundle()
            "getUserThirdOpenId" -> return PluginApi.ability?.userThirdOpenId.toBundle()
            "getUserExtendInfo" -> return PluginApi.ability?.userExtendInfo.toBundle()
            "getHeader" -> return (PluginApi.ability?.header.let { if (it.isNullOrEmpty()) getDefaultHeader() else it }).toBundle()
            "getUserToken" -> return PluginApi.ability?.userToken.toBundle()
            "getUserInfo" -> return PluginApi.ability?.userInfo.toBundle()
            "isSupportModule" -> {
                val orgArg = arg.asString()
                if (orgArg.isNotEmpty()) {
                    return PluginApi.ability?.isSupportModule(orgArg).toBundle()
                }
            }
            "getProperty" -> {
                val orgArg = arg.asString()
                if (orgArg.isNotEmpty()) {
                    return PluginApi.ability?.getProperty(orgArg).toBundle()
                }
            }
            "isHeaderTrailerOpen" -> return PluginApi.ability?.isHeaderTrailerOpen.toBundle()
            "getTextByKey" -> {
                val orgArg = arg.asString()
                if (orgArg.isNotEmpty()) {
                    return PluginApi.ability?.getTextByKey(orgArg).toBundle()
                }
            }
            else -> return null
        }
        return Bundle()
    }

    /**
     * 设置全局插件自定义API
     */
    fun setGlobalConfig(method: String?, arg: Bundle?): Boolean? {
        // Only "setProperty" is handled. It returns the ability's result, or null when there is no
        // ability, and false when the Bundle is null or its key is empty. Any other method gives
        // null.
        method ?: return null
        when (method) {
            "setProperty" -> {
                if (arg != null) {
                    val orgArg = arg.asPairString()
                    if (orgArg.first.isNotEmpty()) {
                        return PluginApi.ability?.setProperty(orgArg.first, orgArg.second)
                    }
                }
            }
            else -> return null
        }
        return false
    }

    /**
     * 执行全局插件自定义API
     */
    fun executeGlobal(method: String?, arg: Bundle?): Boolean? {
        // Every call returns null, because a null method returns early and the only branch is
        // else.
        method ?: return null
        when (method) {
            else -> return null
        }
    }

    /**
     * 获取插件默认请求头
     */
    fun getDefaultHeader(): Map<String, String> = try {
        // Any exception while building the header map yields an empty map instead.
        SALCommonHeader.getCommonHeaderMapV2(PluginSdk.context.applicationContext)
    } catch (e: Exception) {
        emptyMap()
    }


    fun getPluginNameByUrlType(urlType: String?): String {
        // Null or empty input gives an empty string. Otherwise "plugin-" is prepended unless the
        // text already contains it anywhere, e.g. "video" becomes "plugin-video" and
        // "plugin-video" is returned unchanged.
        return if (urlType.isNullOrEmpty()) "" else {
            "${if (urlType.contains("plugin-")) "" else "plugin-"}$urlType"
        }
    }

    fun getUrlTypeByPluginName(pluginName: String?): String {
        return if (pluginName.isNullOrEmpty()) "" else {
            // Every occurrence of "plugin-" is removed, e.g. "plugin-video" becomes "video". Names
            // without it are returned as given, and null or empty input gives an empty string.
            if (pluginName.contains("plugin-")) pluginName.replace("plugin-", "") else pluginName
        }
    }
}
