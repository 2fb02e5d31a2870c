/*
 * Collects device, network and system facts for the push library. Each call fetches a Sal module,
 * casts it to the matching interface and asks it for one value. Every getter catches failures and
 * logs them through Logger2, so callers get a value instead of an exception. Many getters fall
 * back to a PushSystemUtils system property or file when the Sal value is empty or the call
 * throws. Version data and a fallback MAC are kept in object-level fields, so later calls by any
 * caller reuse them.
 */
package com.elraro.push.lib.utils

import android.text.TextUtils
import app.player.log.Logger2
import veldatia.sal.Sal
import veldatia.sal.hardware.IScreen
import veldatia.sal.network.INetwork
import veldatia.sal.platform.IDeviceInfo
import veldatia.sal.platform.ISystemInfo
import veldatia.sal.platform.systeminfo.Version
import veldatia.sal.system.ISystem

object SalProxy {
    private const val TAG = "SalProxy"

    /**
     * Cached Sal version, set only when the query yields a non-null value, so a null or failed
     * lookup is retried on the next call.
     */
    private var systemVersion: Version? = null
    /**
     * Raw text of the vendor version file. It is shared by getSystemVersionCode and
     * getSystemVersionName, so once it yields non-null text the file is not read again.
     */
    private var versionText: String? = null
    /**
     * Version code parsed from versionText. It stays null while the text is empty or fails to
     * parse, so the parse is tried again on later calls.
     */
    private var cachedVersionCode: Long? = null

    @JvmStatic
    fun init(isDebugEnable:Boolean) {
        Sal.setDebugMode(isDebugEnable)
    }

    @JvmStatic
    fun getIp(): String {
        var ret = ""
        try {
            // There is no property fallback here: a failing NETWORK lookup or call yields an empty
            // string.
            ret = (Sal.getModule(context, Sal.NETWORK) as INetwork).getIp()
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getIp(), exception = ${e?.message}")
        }
        return ret
    }

    @JvmStatic
    fun isConnect(): Boolean {
        // Reports not connected when the module lookup or the call fails.
        var ret = false
        try {
            ret = (Sal.getModule(context, Sal.NETWORK) as INetwork).isNetConnect()
        }
        catch (e : Exception) {
            Logger2.e(TAG, "isConnect(), exception = ${e?.message}")
        }
        return ret
    }

    @JvmStatic
    fun getSystemVersion(): Version? {
        if (systemVersion != null) return systemVersion
        try {
            // If the module is null, the non-null cast throws, and the catch below logs it and
            // leaves the cache null.
            systemVersion = (Sal.getModule(context, Sal.SYSTEM_INFO) as ISystemInfo)?.getVersion()
            Logger2.i(TAG, "getSystemVersion(), ${systemVersion}")
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getSystemVersion(), exception = ${e?.message}")
        }
        return systemVersion
    }

    @JvmStatic
    fun keepAlive() {
        // Catches Throwable rather than Exception, so errors from the SYSTEM module, and not only
        // exceptions, are logged and swallowed.
        try {
            // The app's own package name is passed as both the first and the second argument.
            val pkgName = context.getPackageName()
            (Sal.getModule(
                context,
                Sal.SYSTEM
            ) as ISystem).registerKeepAliveServiceByAction(pkgName, pkgName, true)
        }
        catch (e : Throwable) {
            Logger2.e(TAG, "keepAlive exception = ${e?.message}")
            e.printStackTrace()
        }
    }

    @JvmOverloads
    fun getAddress(defValue: String = ""): String {
        var ret = defValue
        try {
            ret = (Sal.getModule(context, Sal.SYSTEM_INFO) as ISystemInfo).getChannel()
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getAddress(), exception = ${e?.message}")
        }
        // The property is read only when the result is empty. If Sal throws but defValue is "x",
        // "x" is returned unchanged, while the default empty defValue sends the lookup to the
        // property.
        if (TextUtils.isEmpty(ret)) ret = PushSystemUtils.getProperty("ro.skyserver.address")
        return ret
    }

    @JvmOverloads
    fun getBrand(defValue: String = ""): String {
        var ret = defValue
        try {
            // A null brand becomes defValue, which the emptiness check below may still replace
            // with the property.
            ret = (Sal.getModule(context, Sal.DEVICE_INFO) as IDeviceInfo)?.getBrand() ?: defValue
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getBrand(), exception = ${e?.message}")
        }
        if (TextUtils.isEmpty(ret)) ret = PushSystemUtils.getProperty("ro.product.brand")
        return ret
    }

    @JvmOverloads
    fun getChip(defValue: String = ""): String {
        var ret = defValue
        try {
            ret = (Sal.getModule(context, Sal.DEVICE_INFO) as IDeviceInfo)?.getChip() ?: defValue
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getClip(), exception = ${e?.message}")
        }
        if (TextUtils.isEmpty(ret)) ret = PushSystemUtils.getProperty("ro.build.skymodel")
        return ret
    }

    @JvmOverloads
    fun getDeviceId(defValue: String = ""): String {
        var ret = defValue
        try {
            ret = (Sal.getModule(context, Sal.DEVICE_INFO) as IDeviceInfo).getDeviceID()
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getDeviceId(), exception = ${e?.message}")
        }
        if (TextUtils.isEmpty(ret)) ret = PushSystemUtils.getProperty("third.get.cid")
        return ret
    }

    @JvmOverloads
    fun getDeviceType(defValue: String = IDeviceInfo.DEVICE_TYPE.TV.toString()): String {
        var ret: String
        try {
            // Unlike the other fallbacks, the property is used only when Sal throws. A null device
            // type yields defValue, which is TV by default.
            ret = (Sal.getModule(context, Sal.DEVICE_INFO) as IDeviceInfo)?.getDeviceType()?.toString() ?: defValue
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getDeviceType(), exception = ${e?.message}")
            ret = PushSystemUtils.getProperty("ro.build.skyform")
        }
        return ret
    }

    /**
     * Fallback MAC taken from the property or the eth0 file. It is kept in normalized form, so a
     * later rejected Sal value reuses it without rereading either source.
     */
    private var macAddress: String? = null
    @JvmOverloads
    fun getMac(defValue: String = ""): String {
        var ret = defValue
        try {
            ret = (Sal.getModule(context, Sal.DEVICE_INFO) as IDeviceInfo).getMac()
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getMac(), exception = ${e?.message}")
        }
        // An accepted Sal value is returned unchanged and not normalized; only a value that
        // isMacError rejects takes this path.
        if (PushSystemUtils.isMacError(ret)) {
            if (PushSystemUtils.isMacError(macAddress)) macAddress = PushSystemUtils.getProperty("third.get.mac")
            // The file is read only when the cached or property value is also rejected.
            if (PushSystemUtils.isMacError(macAddress)) macAddress = PushSystemUtils.readFileByLines("/sys/class/net/eth0/address")
            if (!PushSystemUtils.isMacError(macAddress)) {
                try {
                    Logger2.i(TAG, "doGetMac() mac = ${macAddress}")
                    // For example, "AA:BB:CC:00:11:22" becomes "aabbcc001122" after these two
                    // steps.
                    macAddress = macAddress?.replace(":", "")
                    macAddress = macAddress?.lowercase()
                    Logger2.i(TAG, "doGetMac() mac = ${macAddress}")
                }
                catch (e: Exception) {
                    Logger2.e(TAG, "doGetMac() exception = ${e?.message}")
                }
            }
            // A value still rejected after normalization is cleared to an empty string, which is
            // then returned instead of defValue.
            if (PushSystemUtils.isMacError(macAddress)) {
                Logger2.e(TAG, "doGetMac() mac = ${macAddress}, reset.")
                macAddress = ""
            }
            ret = macAddress ?: defValue
        }
        return ret
    }

    @JvmOverloads
    fun getModel(defValue: String = ""): String {
        var ret = defValue
        try {
            ret = (Sal.getModule(context, Sal.DEVICE_INFO) as IDeviceInfo)?.getModel() ?: defValue
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getModel(), exception = ${e?.message}")
        }
        if (TextUtils.isEmpty(ret)) ret = PushSystemUtils.getProperty("ro.build.skytype")
        return ret
    }

    @JvmOverloads
    fun getScreenSize(defValue: String = ""): String {
        var ret = defValue
        try {
            ret = (Sal.getModule(context, Sal.SCREEN) as IScreen).getPanelSize()
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getScreenSize(), exception = ${e?.message}")
        }
        if (TextUtils.isEmpty(ret)) ret = PushSystemUtils.getProperty("persist.sys.panel_size")
        return ret
    }

    @JvmOverloads
    fun getSid(defValue: String = ""): String {
        var ret = defValue
        try {
            ret = (Sal.getModule(context, Sal.SYSTEM) as ISystem).getSystemSessionId()
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getSid(), exception = ${e?.message}")
        }
        // With no property fallback, defValue comes back only when the SYSTEM call throws.
        return ret
    }

    fun getStoreModel(): String {
        var ret: String
        try {
            val isStoreModelOn = (Sal.getModule(context, Sal.SYSTEM_INFO) as ISystemInfo).isStoreModeOn()
            // Maps the store-mode flag to "Other" or "Default"; on failure the raw
            // persist.sys.sf_mode property is returned without mapping.
            ret = if (isStoreModelOn) "Other" else "Default"
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getStoreModel(), exception = ${e?.message}")
            ret = PushSystemUtils.getProperty("persist.sys.sf_mode")
        }
        return ret
    }

    fun isCCOS(): Boolean {
        return try {
            (Sal.getModule(context, Sal.SYSTEM_INFO) as ISystemInfo).isCCOS()
        } catch (e: Exception) {
            // Any failure reports false.
            Logger2.e(TAG, "isCCOS(), exception = ${e.message}")
            false
        }
    }

    @JvmOverloads
    fun getSystemVersionCode(def: Long = 0): Long {
        var ret: Long
        // def also serves as the threshold: a Sal code at or below it, such as 0 with the default,
        // counts as missing.
        ret = getSystemVersion()?.getVersionCode() ?: def
        if (ret <= def) {
            // 降级措施。
            if (cachedVersionCode == null) {
                if (versionText == null) {
                    versionText = PushSystemUtils.readFileByLines("/system/vendor/ElraroVersion")
                }
                val text = versionText ?: ""
                if (!TextUtils.isEmpty(text)) {
                    try {
                        // Dots are stripped before parsing, so "6.20.1" becomes 6201; other
                        // non-digit text fails to parse and leaves the cache null.
                        cachedVersionCode = text.replace(".", "").toLong()
                    }
                    catch (e : Exception) {
                        Logger2.e(TAG, "doGetSystemVersionCode(), exception = ${e?.message}")
                    }
                }
            }
            // When neither Sal nor the file gives a usable code, def is returned, and this
            // replaces even a Sal code that was below def.
            ret = cachedVersionCode ?: def
        }
        return ret
    }

    @JvmOverloads
    fun getSystemVersionName(defValue: String = ""): String {
        var ret: String = getSystemVersion()?.getVersionName() ?: defValue
        // An empty name falls back to the raw version file text, not a parsed form, and to
        // defValue if that text is null.
        if (TextUtils.isEmpty(ret)) {
            // 降级措施。
            if (versionText == null) versionText = PushSystemUtils.readFileByLines("/system/vendor/ElraroVersion")
            ret = versionText ?: defValue
        }
        return ret
    }

    @JvmOverloads
    fun getUdid(defValue: String = ""): String {
        var ret = defValue
        try {
            ret = (Sal.getModule(context, Sal.SYSTEM) as ISystem).getActiveId()
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getUdid(), exception = ${e?.message}")
        }
        // The active-id property is consulted whenever the result is empty, including after a
        // throw when defValue is empty.
        if (TextUtils.isEmpty(ret)) ret = PushSystemUtils.getProperty("persist.sys.active_id")
        return ret
    }

    fun getBarcode(): String {
        var ret: String
        try {
            // A null barcode or any failure gives an empty string, with no property fallback.
            ret = (Sal.getModule(context, Sal.DEVICE_INFO) as IDeviceInfo)?.getBarCode() ?: ""
        }
        catch (e : Exception) {
            Logger2.e(TAG, "getBarcode(), exception = ${e?.message}")
            ret = ""
        }
        return ret
    }
}
