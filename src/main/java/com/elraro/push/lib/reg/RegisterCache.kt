/*
 * Keeps the in-memory registry of apps registered for push, keyed by package name, and hands work
 * off to background tasks through ioRun. Registrations arrive through addInfo, which runs a
 * RegisterTask that writes here via addRegInfo and reports changes to the listener set by init.
 * Every access to regInfos locks on the map itself, including accesses from RegisterTask and the
 * package receiver.
 */
package com.elraro.push.lib.reg

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import push.client.AppIdUtils
import com.selsarix.agent.butler.call.ScheduledTask
import com.therouter.f_2
import com.elraro.push.lib.utils.PushSystemUtils
import com.elraro.push.lib.utils.getContext
import com.elraro.push.lib.utils.ioRun
import app.player.log.Logger2
import java.util.concurrent.atomic.AtomicBoolean

object RegisterCache {

    /**
     * Set on every init call, even when the startup task has already been scheduled, so the latest
     * caller receives change events.
     */
    internal var listener: IRegisterCacheChanged? = null
    internal val regInfos: HashMap<String, AppRegistration> = HashMap()
    /**
     * Fixed package-to-app-id table, built on first access.
     */
    internal val defaultData by lazy {
        mapOf<String, String>(
            "com.elraro.movieplatform" to "APP_ID_01",
            "com.elraro.appstore" to "APP_ID_02",
            "com.elraro.ad" to "APP_ID_03",
            "com.elraro.push" to "APP_ID_04",
            "com.elraro.system" to "APP_ID_05",
            "com.elraro.user" to "APP_ID_06",
            "com.selsarix.activecenter" to "APP_ID_07",
            "com.selsarix.dongle.launcher" to "APP_ID_08",
            "com.selsarix.educate" to "APP_ID_09",
            "com.selsarix.emergencywarning" to "APP_ID_10",
            "com.selsarix.guide" to "APP_ID_11",
            "com.selsarix.lifeassistant" to "APP_ID_12",
            "com.selsarix.mall" to "APP_ID_13",
            "com.selsarix.remotectrlservice" to "APP_ID_14",
            "com.selsarix.remoteplatform" to "APP_ID_15",
            "com.selsarix.os.customerservice" to "APP_ID_16",
            "com.selsarix.teampresent" to "APP_ID_17",
            "com.selsarix.tvmanager" to "APP_ID_18",
            "com.selsarix.tvpitv" to "APP_ID_19",
            "com.obbetia.aisubtitlesuite" to "APP_ID_20",
            "com.obbetia.angel.voice" to "APP_ID_21",
            "com.obbetia.cmtvcall" to "APP_ID_22",
            "com.dianshipai.tv" to "APP_ID_23",
            "com.dianshipaidsp.tv" to "APP_ID_24",
            "com.sf.ipc" to "APP_ID_25",
            "com.trensai.msgboard" to "APP_ID_26",
            "veldatia.channel.iot" to "APP_ID_27",
            "tvcontrol" to "APP_ID_28"
        )
    }
    /**
     * True means the startup task has not yet been scheduled; init flips it to false exactly once.
     */
    private val initialized = AtomicBoolean(true)

    init {
        // The receiver is only created here; it is not registered
        PackageAddReceiver()
    }

    @JvmStatic
    fun reset() {
        ioRun(ScheduledTask(4))
    }

    @JvmStatic
    fun getRegInfoByPkg(packageName: String): AppRegistration? {
        return synchronized(regInfos) {
            regInfos[packageName]
        }
    }

    @JvmStatic
    fun init(listener: IRegisterCacheChanged) {
        this.listener = listener
        // The check and the set happen under one lock, so concurrent init calls schedule
        // ScheduledTask(3) only once.
        synchronized(initialized) {
            if (initialized.get()) {
                initialized.set(false)
                ioRun(ScheduledTask(3))
            } else {
                Logger2.i("RegisterCache", "init(), has init app list")
            }
        }
    }

    @JvmStatic
    fun getRegInfo(appId: String?): AppRegistration? {
        // Linear scan over all registrations; if two packages share an app id, which one is
        // returned depends on HashMap iteration order.
        if (appId.isNullOrEmpty()) return null
        synchronized(regInfos) {
            regInfos.forEach() {
                if (appId == it.value.appId) {
                    return it.value
                }
            }
        }
        return null
    }

    @JvmStatic
    fun addInfo(pkgName: String, appId: String) {
        // Runs asynchronously with opType 0, so the registry may not be updated yet when this
        // returns.
        ioRun(RegisterTask(pkgName, appId, 0))
    }

    fun queryPushService(pkg: String): List<ResolveInfo>? {
        try {
            val pkgManager = getContext().packageManager
            val intent = Intent("com.selsarix.push.PUSH")
            // An empty package name leaves the intent unrestricted, so every installed service for
            // the push action is returned.
            if (pkg.isNotEmpty()) {
                intent.setPackage(pkg)
            }
            return pkgManager.queryIntentServices(intent, PackageManager.GET_META_DATA)
        } catch (e: Exception) {
            Logger2.e("RegisterCache", "queryService(), exception = ${e.message}")
            e.printStackTrace()
            return null
        }
    }

    internal fun addRegInfo(info: AppRegistration): Boolean {
        synchronized(regInfos) {
            // The first writer wins: an existing entry for the package is kept and false is
            // returned, even if the new app id differs.
            if (!regInfos.containsKey(info.pkgName)) {
                regInfos[info.pkgName] = info
                return true
            }
            return false
        }
    }

    internal fun createRegInfo(pkg: String, appId: String): AppRegistration {
        val shortAppId = AppIdUtils.getShortAppId(appId)
        // Stores the short form of the app id together with the package's version code.
        return AppRegistration(pkg, shortAppId, PushSystemUtils.getVersionCode(getContext(), pkg))
    }

    internal fun getAppId(bundle: Bundle?): String {
        // Returns an empty string when the bundle is null or lacks the key, never null.
        return bundle?.getString("CC_PUSH_APP_ID", "") ?: ""
    }

    internal fun getFromAllData(pkg: String): AppRegistration? {
        synchronized(regInfos) {
            return regInfos[pkg]
        }
    }

    interface IRegisterCacheChanged {
        fun onChanged(data: Set<out AppRegistration>)
    }


    class PackageAddReceiver() : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // For a data URI such as package:com.example.app, this yields com.example.app.
            val pkg = intent?.data?.schemeSpecificPart
            Logger2.i("RegisterCache", "onReceive(), ACTION_PACKAGE_ADDED - $pkg")
            if (pkg.isNullOrEmpty()) return

            // A package that already holds a non-empty app id is skipped; otherwise the work is
            // queued on the IO runner.
            if (synchronized(RegisterCache.regInfos) {
                    RegisterCache.regInfos[pkg]
                }?.appId.isNullOrEmpty().not()
            ) {
                Logger2.w("RegisterCache", "onReceive(), $pkg has register")
                return
            }

            ioRun(f_2(pkg, 2))
        }
    }

}
