/*
 * Resolves the package name of the app behind a push id. It tries an in-memory cache, then the app
 * info database, then a scan of installed services that handle the push action, and finally an
 * app-id match against all database rows and the hook map. Only non-empty results are cached, so a
 * failed lookup is retried in full on the next call.
 */
package com.elraro.push.lib.reg

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import push.client.AppIdUtils
import appinfo.AppInfoDbUtils
import com.elraro.push.lib.utils.getContext
import app.player.log.Logger2

object PushIdMapPackage {

    private val pkgCache: LinkedHashMap<String, String> = LinkedHashMap()

    @JvmStatic
    fun getPackage(pushId: String): String? {
        Logger2.i("PushIdMapPackage", "getPackage(), push id = ${pushId}")
        // 通过缓存获取
        PushIdMapPackage.pkgCache[pushId].let {
            if (it.isNullOrEmpty().not()) {
                Logger2.i("PushIdMapPackage", "getPackage(), cache pkg = ${it}")
                return@getPackage it
            }
        }
        // 通过DB获取
        val mapInfo = AppInfoDbUtils.queryByPushId(pushId)
        // A database row wins even when its pkg is empty; only a missing row falls back to the
        // scan and then to the hook lookup.
        val packageName = if (mapInfo != null) mapInfo.pkg else getPkgByScan(pushId).let {
            Logger2.i("PushIdMapPackage", "getPkgByScan(), pkg = $it")
            if (it.isNullOrEmpty()) {
                getPkgByHook(pushId)
            } else it
        }

        // Empty results are not cached, and nothing in this object removes entries, so the cache
        // grows by one entry per resolved push id.
        if (packageName.isNullOrEmpty().not()) {
            pkgCache[pushId] = packageName!!
        }
        return packageName
    }


    private fun getPkgByHook(pushId: String): String? {
        val appId = AppIdUtils.createAppId(pushId)
        var pkg: String? = ""
        val list = AppInfoDbUtils.queryAll()
        if (list != null) {
            for (info in list) {
                if (AppIdUtils.equalAppId(appId, info.serverId)) {
                    pkg = info.pkg
                    break
                }
            }
        }
        // The hook map is consulted only when no database row's server id matches the app id built
        // from the push id; if neither matches, the result stays empty.
        if (pkg.isNullOrEmpty()) {
            for (key in HookPkgMap.pkgMap.keys) {
                if (AppIdUtils.equalAppId(appId, key)) {
                    pkg = HookPkgMap.pkgMap[key]
                    break
                }
            }
        }
        Logger2.w("PushIdMapPackage", "getPkgByHook(), appId = $appId - pkg = $pkg")
        return pkg
    }

    private fun getPkgByScan(pushId: String): String {
        try {
            val pkgManager = getContext().packageManager
            val intent = Intent("com.selsarix.push.PUSH")
            val infos = pkgManager.queryIntentServices(intent, PackageManager.GET_META_DATA)
            infos.forEach() {
                val metaData = it.serviceInfo?.metaData
                if (metaData != null) {
                    // Services without this meta-data key read as empty and are skipped; the first
                    // matching service wins, and any exception ends the scan with an empty result.
                    val serviceAppId = metaData.getString("CC_PUSH_APP_ID", "")
                    if (!TextUtils.isEmpty(serviceAppId)) {
                        if (AppIdUtils.equalAppId(AppIdUtils.createAppId(pushId), serviceAppId)) {
                            return it.serviceInfo.packageName
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.w("PushIdMapPackage", "getPkgByScan(), exception = ${e.message}")
        }

        return ""
    }

}
