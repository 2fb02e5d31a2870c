/*
 * Collects device facts from the SAL device-info, system-info and system modules, Android system
 * services and /proc/meminfo, and exposes them as members of one singleton. Most values are lazy
 * properties, so each is fetched on first access and then reused, including a fallback of an empty
 * string, zero or UNKNOW. The init block runs once, when the object is first touched, and sets the
 * memory-size flags. The sid, aaid and oaid properties keep hand-written caches that store only
 * non-empty results, so a failed lookup is tried again on the next read. The network, mode,
 * package and status-bar helpers query the system on every call.
 */
package com.ralvifen.cooui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.view.DisplayCutout
import android.view.View
import android.view.WindowInsets
import com.blankj.utilcode.util.BarUtils
import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.glContext
import com.selsarix.os.idmanager.client.SystemApi
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import app.multimodel.MultiModelHolder
import veldatia.sal.Sal as SAL
import veldatia.sal.SalModule
import veldatia.sal.platform.IDeviceInfo
import veldatia.sal.platform.ISystemInfo
import veldatia.sal.platform.systeminfo.Version
import veldatia.sal.system.ISystem
import veldatia.sal.webservice.SALCommonHeader
import tvinfo.TvInfoManager

object CcSystemUtil {
    /**
     * An empty value means nothing has been cached yet. The getters below fill these fields only
     * when a lookup returns non-empty text.
     */
    private var cachedAaid: String = ""

    private var cachedOaid: String = ""
    private var deviceName: String = ""
    private var cachedSid: String = ""
    @get:JvmName("_androidId")
    val androidId by lazy {
        Settings.Secure.getString(glContext.contentResolver, Settings.Secure.ANDROID_ID)
    }
    @get:JvmName("_brand")
    val brand: String by lazy {
        deviceInfo?.brand ?: ""
    }
    /**
     * This is 0 when system info or its version is unavailable. It stays 0 for the process
     * lifetime because the lazy value is never recomputed.
     */
    val ccosVersion: Int by lazy {
        ccVersion?.major ?: 0
    }
    val ccosVsersionMinor: Int by lazy {
        ccVersion?.minor ?: 0
    }
    val selsarixVersion: Int by lazy {
        systemInfo?.selsarixVersion ?: 0
    }
    val selsarixVersionCode: Long by lazy {
        systemInfo?.selsarixVersionCode ?: 0L
    }
    @get:JvmName("_is4KTV")
    val is4KTV: Boolean by lazy {
        // No suspending call runs inside this block, so it completes without waiting. Any failure
        // leaves the result false.
        runBlocking {
            var result = false
            try {
                val metrics = glContext.resources.displayMetrics
                Logger2.d(
                    "CcSystemUtil", "is4KTV, " +
                            "w: ${metrics.widthPixels}, h: ${metrics.heightPixels}"
                )
                // Only the longer side is compared, so orientation does not matter. For example,
                // 3840x2160 or 2160x3840 gives true, while 1920x1080 or a 4096-wide panel gives
                // false.
                result = 3840 == max(metrics.widthPixels, metrics.heightPixels)

            } catch (e: Throwable) {
                Logger2.e("CcSystemUtil", "is4KTV onFailure: ", e)
            }
            result
        }
    }

    /**
     * 有无连接网络
     */
    const val NET_NOCONNECT: Int = 0

    /**
     * 有线连接
     */
    const val NET_ETHERNET: Int = 1

    /**
     * 无线连接
     */
    const val NET_WIFI: Int = 2

    /**
     * This value is overwritten in init, and it is computed from the same total memory as the
     * flags below.
     */
    private var memAbove1G: Boolean = true
    val isSupportBg: Boolean

    /**
     * 是否大于 1.5G
     */
    public var memUpper1_5G: Boolean = false
    val memBelow600M: Boolean
    /**
     * These are binary units, so MB is 1048576 bytes and GB is 1073741824 bytes. The init
     * thresholds multiply them.
     */
    const val KB: Long = 1024
    const val MB: Long = 1024 * 1024
    const val GB: Long = 1024 * 1024 * 1024

    /**
     * This is declared before the init block so that its lazy delegate exists when init
     * dereferences it.
     */
    @get:JvmName("_deviceInfo")
    private val deviceInfo: IDeviceInfo? by lazy {
        SAL.getModule(glContext, SalModule.DEVICE_INFO)
    }

    /**
     * devicePerfLevel and deviceLevel are read from separate SAL fields. The performance checks
     * below use only devicePerfLevel.
     */
    val devicePerfLevel: IDeviceInfo.DEVICE_LEVEL by lazy {
        deviceInfo?.devicePerfLevel ?: IDeviceInfo.DEVICE_LEVEL.UNKNOW
    }
    private val system: ISystem? by lazy {
        SAL.getModule(glContext, SalModule.SYSTEM)
    }
    /**
     * 设备系列
     */
    private val deviceFlag: String by lazy {
        deviceInfo?.deviceFlag ?: ""
    }

    /**
     * Flags 0 apply no resolution filter. The result is true only when at least one activity can
     * handle an implicit intent with this action and no data.
     */
    fun isActionSupport(action: String): Boolean {
        try {
            val intent = Intent(action)
            val activities =
                glContext.packageManager.queryIntentActivities(intent, 0)
            if (activities.isNotEmpty()) {
                return true
            }
        } catch (e: Exception) {
            Logger2.d("isActionSupport: not find action")
            return false
        }
        return false
    }

    /** Whether the platform reports device levels (CCOS 9.0 and later). */
    val deviceLevelSupported: Boolean by lazy { isAtLeastCCOS(9, 0) }

    /** The performance guess when no device level is known: more than 1.5G of memory. */
    val defaultHighPerformance: Boolean
        get() = memUpper1_5G

    /**
     * 是否高性能设备
     */
    @get:JvmName("_isHighPerformance")
    val isHighPerformance: Boolean by lazy {
        // Both UNKNOW and an unavailable device info count as not high performance.
        when (devicePerfLevel) {
            IDeviceInfo.DEVICE_LEVEL.HIGH, IDeviceInfo.DEVICE_LEVEL.MEDIUM -> true
            else -> false
        }
    }

    @Deprecated(
        "推荐直接使用isHighPerformance属性",
        ReplaceWith("isHighPerformance", "com.ralvifen.cooui.util.CcSystemUtil.isHighPerformance")
    )
    @JvmStatic
    fun isHighPerformance(): Boolean = isHighPerformance

    val systemInfo: ISystemInfo? by lazy {
        SAL.getModule(glContext, SalModule.SYSTEM_INFO)
    }
    val isSuperLowPlatform: Boolean by lazy {
        when (devicePerfLevel) {
            IDeviceInfo.DEVICE_LEVEL.SUPER_LOW -> true
            else -> false
        }
    }
    /**
     * This is a superset of isSuperLowPlatform, so SUPER_LOW makes both properties true.
     */
    val isLowPlatform: Boolean by lazy {
        when (devicePerfLevel) {
            IDeviceInfo.DEVICE_LEVEL.LOW, IDeviceInfo.DEVICE_LEVEL.SUPER_LOW -> true
            else -> false
        }
    }

    /**
     * 设备性能等级
     */
    @get:JvmName("_deviceLevel")
    val deviceLevel: IDeviceInfo.DEVICE_LEVEL by lazy {
        deviceInfo?.deviceLevel ?: IDeviceInfo.DEVICE_LEVEL.UNKNOW
    }
    val ccVersion: Version? by lazy {
        systemInfo?.version
    }

    @get:JvmName("_mac")
    val mac: String by lazy {
        deviceInfo?.mac ?: ""
    }
    @get:JvmName("_model")
    val model : String by lazy {
        deviceInfo?.model ?: ""
    }
    val chip: String by lazy {
        deviceInfo?.chip ?: ""
    }

    // 优先通过 SAL 获取内存大小(KB),失败时读取 /proc/meminfo
    init {
        // The total is kept in kilobytes, matching the "kB" unit of /proc/meminfo, so both sources
        // feed the same arithmetic.
        var total: Long = 0
        try {
            // When deviceInfo is null, !! throws, and that exception is caught here, which leaves
            // total at 0 so the file fallback runs.
            total = (deviceInfo!!.deviceRealMem * 1024).toLong()
            Logger2.i(
                "CcSystemUtil",
                "SAL.getTotalMem() getmem_TOLAL getDeviceTotalMem: $total"
            )
        } catch (e: Exception) {
            Logger2.e("CcSystemUtil", "getmem_TOLAL: ", e)
        }
        // A zero or negative SAL figure is treated as unknown, as is a thrown error.
        if (total <= 0) {
            total = readMemInfoTotal()
        }
        // total * KB is bytes, and KB * MB is one GiB. For a MemTotal of 3995856 kB, the size is
        // about 4.09e9 bytes, so memAbove1G, isSupportBg and memUpper1_5G are true and
        // memBelow600M is false.
        memAbove1G = total * KB * 1f > KB * MB
        // This compares against 1.5f * GB. That is the same value as the memUpper1_5G threshold on
        // the next line, so the two flags always agree.
        isSupportBg = total * KB * 1f > 1.5f * GB
        memUpper1_5G = total * KB * 1f > KB * MB * 1.5f
        // 0.6 GiB is about 644 million bytes, roughly 614 MiB.
        memBelow600M = total * KB * 1f < KB * MB * 0.6f
    }

    /**
     * Only the first line of /proc/meminfo is read, which the kernel reports as MemTotal. The text
     * between ':' and the 'k' of "kB" is parsed as a kilobyte count.
     */
    private  fun readMemInfoTotal(): Long {
        var strLine = ""
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader("/proc/meminfo"), 8)
            strLine = br.readLine() ?: ""
        } catch (e: FileNotFoundException) {
            Logger2.e("CcSystemUtil", "getmem_TOLAL: ", e)
        } catch (e: IOException) {
            Logger2.e("CcSystemUtil", "getmem_TOLAL: ", e)
        } finally {
            try {
                br?.close()
            } catch (e: IOException) {
                Logger2.e("CcSystemUtil", "getmem_TOLAL: ", e)
            }
        }

        // MemTotal:3995856 kB
        strLine =
            strLine.substring(strLine.indexOf(':') + 1, strLine.indexOf('k')).trim()

        // The value is parsed as an Int and then widened. A line that does not contain a number
        // makes this throw.
        val totalKb = strLine.toInt().toLong()
        Logger2.i("CcSystemUtil", "SystemUtil getmem_TOLAL: $totalKb")
        return totalKb
    }

    /**
     * The version is read fresh on each call, and a null systemInfo gives false. Other minors are
     * compared scaled by ten, so (9,3) accepts system minor 30 or more, and (8,5) accepts 8.50 but
     * not 8.5.
     */
    fun isAtLeastCCOS(major: Int, minor: Int): Boolean {
        var sysMajor = 0
        var sysMinor = 0
        val info: ISystemInfo? = systemInfo
        var atLeastCCOS = false
        if (info != null) {
            sysMajor = if (info.getVersion() == null) 0 else info.getVersion().getMajor()
            sysMinor = if (info.getVersion() == null) 0 else info.getVersion().getMinor()
            Logger2.d(
                "isAtLeastCCOS.....:major=" + major + "  minor=" + minor + " sysMajor=" + sysMajor + " sysMinor=" + sysMinor
            )

            // Any higher major wins outright. For example, system 10.0 satisfies (9,2).
            if (sysMajor > major) {
                return true
            } else if (sysMajor == major) {
                // For major 9, minors 0 and 1 compare directly. So system 9.0 satisfies (9,0) but
                // not (9,1).
                if (major == 9) {
                    if (minor == 1 || minor == 0) {
                        if (sysMinor >= minor) {
                            return true
                        }
                        return false
                    } else if (minor == 2) {
                        // Minor 2 is matched either as 2 or as 20 and above. A system minor of 5
                        // falls through and then fails the check below, because 5 < 20.
                        if (sysMinor == 2 || sysMinor >= 20) {
                            return true
                        }
                    }
                }
            }
            // When sysMajor is below major, this condition is false, so the result stays false.
            if (sysMajor >= major && sysMinor >= minor * 10) {
                atLeastCCOS = true
            }
        }
        return atLeastCCOS
    }

    fun isCurrentMode(modeName: String): Boolean {
        var result = false
        val home = MultiModelHolder.INSTANCE.getMultiModelManager().isCurrentModelHome(glContext, modeName)
        // The comparison is case-sensitive against the string "TRUE". Any other return, including
        // null, gives false.
        if ("TRUE" == home) {
            result = true
        }
        return result
    }

    public val sid: String
        get() {
            // A thrown error or a null session id leaves the cache empty, so the next read asks
            // the system again.
            if (cachedSid.isEmpty()) {
                cachedSid = try {
                    system?.systemSessionId ?: ""
                } catch (e: Throwable) {
                    Logger2.e("CcSystemUtil", "get sid: ", e)
                    ""
                }
            }
            return cachedSid
        }
    @get:JvmName("_aaid")
    public val aaid: String
        get() {
            // A new SystemApi is created for each lookup that misses the cache.
            if (cachedAaid.isEmpty()) {
                cachedAaid = try {
                    SystemApi(glContext).getAAID() ?: ""
                } catch (e: Throwable) {
                    Logger2.e("CcSystemUtil", "get aaid: ", e)
                    ""
                }

                Logger2.d("CcSystemUtil", "SystemApi(glContext).aaid: $cachedAaid")
            }
            return cachedAaid
        }
    @get:JvmName("_oaid")
    val oaid: String
        get() {
            // This follows the same retry-until-non-empty rule as aaid.
            if (cachedOaid.isEmpty()) {
                cachedOaid = try {
                    SystemApi(glContext).getOAID() ?: ""
                } catch (e: Throwable) {
                    Logger2.e("CcSystemUtil", "get oaid: ", e)
                    ""
                }

                Logger2.d("CcSystemUtil", "SystemApi(glContext).oaid: $cachedOaid")
            }
            return cachedOaid
        }

    fun getDeviceName(): String {
        if (deviceName.isEmpty()) {

            val systemInfo = systemInfo
            // A missing system info is handled the same as a non-CCOS device.
            if (systemInfo == null || systemInfo.isCCOS == false) {
                // 非 CCOS 设备直接返回电视名称,不缓存
                var tvName = ""
                try {
                    tvName = TvInfoManager.getInstance(glContext).tvName ?: ""
                } catch (e: Exception) {

                }
                return tvName
            }
            // On a CCOS device, only a non-null name is cached. If the system module is missing,
            // "" is returned and the lookup repeats on the next call.
            val system = system
            if (system != null) {
                val name = system.deviceName
                if (name != null) {
                    this.deviceName = name
                }
            }
        }
        return deviceName
    }

    /**
     * The map is fetched again on every access and is never stored.
     */
    val commonHeader: Map<String, String>?
        @JvmName("_commonHeader") get() = getCommonHeader()

    fun getCommonHeader(): Map<String, String>? {
        return SALCommonHeader.getCommonHeaderMap(glContext)
    }

    suspend fun hasAgreeMent(): Boolean {
        // Only the exact value "unauthorized" counts as not agreed. A null or missing property, or
        // any other text, returns true.
        return !"unauthorized".equals(
            ISyspropPersistence.getDefault().getString(
                "persist.sys.guide.legal"
            )
        )
    }

    /**
     * Below Android P, the status-bar height comes from BarUtils. From P on, the safe top inset of
     * the display cutout is used instead.
     */
    fun getStatusBarHeight(context: Context): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return BarUtils.getStatusBarHeight()
        }
        // From P on, the context must be an Activity, otherwise this cast throws.
        val view: View = (context as Activity).window.decorView
        val windowInsets: WindowInsets? = view.rootWindowInsets
        val cutout: DisplayCutout? = windowInsets?.displayCutout
        // The result is 0 when the decor view has no insets yet, such as before it is attached, or
        // when the screen has no cutout.
        return cutout?.safeInsetTop ?: 0
    }

    fun getCurrentModeName(): String {
        return MultiModelHolder.INSTANCE.getMultiModelManager().currentModel?.modelName  ?:""
    }
    fun getCurrentModeDisplayName(): String{
        return MultiModelHolder.INSTANCE.getMultiModelManager().currentModel?.modelEntryName ?:""
    }


    /**
     * "connectivity" is Context.CONNECTIVITY_SERVICE. The method returns NET_NOCONNECT when the
     * service is missing or no active network is both available and connected.
     */
    fun getConnectType(): Int {
        val connectivityManager: ConnectivityManager? = glContext.getSystemService("connectivity") as? ConnectivityManager
        if (connectivityManager == null) {
            return 0
        }
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable || !activeNetworkInfo.isConnected) {
            return 0
        }
        // Type 1 is ConnectivityManager.TYPE_WIFI. Every other connected type, including mobile
        // data, is reported as NET_ETHERNET.
        return if (activeNetworkInfo.type == 1) {
            NET_WIFI
        } else {
            NET_ETHERNET
        }
    }

    @Deprecated("请使用 CCNetUtil.isNetConnected")
    val isNetConnected: Boolean
        get() {
            // This checks connectivity by the same available-and-connected rule as getConnectType.
            val activeNetworkInfo: NetworkInfo? = (glContext.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected
        }

    /**
     * A missing package or any other exception yields null, which appInstalled relies on.
     */
    fun getAppInfo(packageName: String): PackageInfo? {
        var packageInfo: PackageInfo? = null

        try {
            packageInfo = glContext.packageManager.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
        }

        return packageInfo
    }

    @JvmStatic
    fun appInstalled(packageName: String): Boolean {
        return getAppInfo(packageName) != null
    }

    /**
     * Both udid and vaid return the cached Android ID, so they always hold the same value.
     */
    @get:JvmName("_udid")
    val udid: String
        get() = this.androidId

    @get:JvmName("_vaid")
    val vaid: String
        get() = this.androidId

    // Function forms of the properties above, for callers that call their getters by name.
    fun getVaid() = vaid

    /**
     * Each of these functions forwards to its property, so it shares that property's caching and
     * fallback.
     */
    fun getMac() = mac

    fun getUdid() = udid

    fun getAndroidId() = androidId

    fun getAaid() = aaid

    fun getOaid() = oaid

    fun getModel() = model

    fun getBrand() = brand

    fun getDeviceLevel() = deviceLevel

    fun getDeviceInfo() = deviceInfo

    fun is4KTV() = is4KTV
}
