/*
 * Maps an integer kind to one system, device or app value and computes it again on every invoke()
 * call. The result type differs by kind (Boolean, String, Int, Long, a service, a Gson instance, a
 * platform module or null), so callers must cast to match the kind they pass. Every kind outside 0
 * to 23 returns the product model, or an empty string if reading it throws.
 */
package com.ralvifen.cooui.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import com.ralvifen.cooui.component.ext.glContext
import com.google.gson.GsonBuilder
import app.json.GsonInjector
import app.json.IntTypeAdapter
import app.json.LenientBooleanDeserializer
import app.json.NullIfEmptyTypeAdapterFactory
import app.json.StringTypeAdapter
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import app.player.log.SystemPropertyHelper as SystemProperties2
import veldatia.sal.Sal
import veldatia.sal.SalModule
import veldatia.sal.platform.IDeviceInfo
import veldatia.sal.platform.IDeviceInfo.DEVICE_LEVEL
import veldatia.sal.platform.ISystemInfo
import veldatia.sal.system.ISystem
import java.util.UUID

/**
 * Supplies one system value, selected by [kind].
 */
class SystemValueProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(kind) {
            // These branches call suspending helpers through runBlocking, which blocks the calling
            // thread until they finish.
            0 -> runBlocking { CcAppUtil.isLightTheme() }
            1 -> runBlocking { CcDeviceUtil.isTestDevice() }
            2 -> runBlocking { CcSystemUtil.is4KTV() }
            3 -> glContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            4 -> {
                val applicationInfo = glContext.packageManager
                    .getApplicationInfo(glContext.packageName, PackageManager.GET_META_DATA)
                // A missing APP_NAME entry throws instead of returning, so kind 4 never yields
                // null.
                applicationInfo.metaData.getString("APP_NAME")
                    ?: throw Exception("APP_NAME not found")
            }
            5 -> {
                // Each call builds a new Gson with the lenient adapters and hands that new
                // instance to GsonInjector before returning it.
                GsonBuilder()
                    .registerTypeAdapterFactory(NullIfEmptyTypeAdapterFactory())
                    .registerTypeAdapter(String::class.java, StringTypeAdapter())
                    .registerTypeAdapter(Int::class.java, IntTypeAdapter())
                    .registerTypeAdapter(Boolean::class.java, LenientBooleanDeserializer())
                    .create().also {
                        GsonInjector.inject(it)
                    }
            }
            6 -> CcSystemUtil.getDeviceInfo().let { if (it != null) it.chip else "" }
            7 -> {
                // If reading ANDROID_ID throws, the error is logged and a random UUID is returned,
                // which differs on every failing call.
                kotlin.runCatching {
                    Settings.Secure.getString(glContext.contentResolver, Settings.Secure.ANDROID_ID)
                }.onFailure {
                    Logger2.e("AgentApp", ": ", it)
                }.getOrElse { UUID.randomUUID().toString() }
            }
            8 -> CcSystemUtil.getDeviceInfo()?.deviceLevel
            // Vehicle devices get null instead of the platform module, and kinds 10 and 15 follow
            // the same rule.
            9 -> if (!CcAppUtil.isVehicleDevice()) Sal.getModule(glContext, SalModule.DEVICE_INFO) as IDeviceInfo? else null
            10 -> if (!CcAppUtil.isVehicleDevice()) Sal.getModule(glContext, SalModule.SYSTEM) as ISystem? else null
            11 -> CcSystemUtil.isAtLeastCCOS(9, 0)
            12 -> {
                // Unsupported device levels, MEDIUM or UNKNOW levels and any thrown exception all
                // fall back to defaultHighPerformance; for example, MEDIUM with
                // defaultHighPerformance false yields false.
                val fallback = CcSystemUtil.defaultHighPerformance
                kotlin.runCatching {
                    if (CcSystemUtil.deviceLevelSupported) {
                        // Called before devicePerfLevel is read; its return value is not used
                        // here.
                        CcSystemUtil.getDeviceInfo()
                        Logger2.i("CcSystemUtil", "isHighPerformance: ${CcSystemUtil.devicePerfLevel}")
                        when (CcSystemUtil.devicePerfLevel) {
                            DEVICE_LEVEL.MEDIUM, DEVICE_LEVEL.UNKNOW -> fallback
                            DEVICE_LEVEL.SUPER_LOW, DEVICE_LEVEL.LOW, null -> false
                            // any other reported level counts as high performance
                            else -> true
                        }
                    } else {
                        fallback
                    }
                }.onFailure {
                    Logger2.e("CcSystemUtil", "isHighPerformance onFailure: ", it)
                }.getOrElse { fallback }
            }
            13 -> {
                // Only SUPER_LOW counts as super low; UNKNOW, a null level, missing device info,
                // unsupported levels or an exception use the memBelow600M flag instead.
                val fallback = CcSystemUtil.memBelow600M
                kotlin.runCatching {
                    if (CcSystemUtil.deviceLevelSupported && CcSystemUtil.getDeviceInfo() != null) {
                        when (CcSystemUtil.devicePerfLevel) {
                            DEVICE_LEVEL.SUPER_LOW -> true
                            DEVICE_LEVEL.UNKNOW, null -> fallback
                            else -> false
                        }
                    } else {
                        fallback
                    }
                }.onFailure {
                    Logger2.e("CcSystemUtil", "isSuperLowPlatform-->", it)
                }.getOrElse { fallback }
            }
            14 -> {
                // SUPER_LOW and LOW both count as low, and every uncertain case, including an
                // exception, returns the inverse of defaultHighPerformance, so a device that
                // defaults to high performance reads as not low.
                val highPerformance = CcSystemUtil.defaultHighPerformance
                kotlin.runCatching {
                    if (CcSystemUtil.deviceLevelSupported && CcSystemUtil.getDeviceInfo() != null) {
                        when (CcSystemUtil.devicePerfLevel) {
                            DEVICE_LEVEL.SUPER_LOW, DEVICE_LEVEL.LOW -> true
                            DEVICE_LEVEL.UNKNOW, null -> !highPerformance
                            else -> false
                        }
                    } else {
                        !highPerformance
                    }
                }.onFailure {
                    Logger2.e("CcSystemUtil", "isLowPlatform-->", it)
                }.getOrElse { !highPerformance }
            }
            15 -> if (!CcAppUtil.isVehicleDevice()) Sal.getModule(glContext, SalModule.SYSTEM_INFO) as ISystemInfo? else null
            16 -> {
                when {
                    // An UNKNOW level is estimated from memory, checking memBelow600M first: with
                    // it false and memUpper1_5G true the result is MEDIUM, and with both false it
                    // is LOW; a null level becomes MEDIUM.
                    CcSystemUtil.devicePerfLevel == DEVICE_LEVEL.UNKNOW -> if (CcSystemUtil.memBelow600M) DEVICE_LEVEL.SUPER_LOW else if (CcSystemUtil.memUpper1_5G) DEVICE_LEVEL.MEDIUM else DEVICE_LEVEL.LOW
                    else -> CcSystemUtil.devicePerfLevel ?: DEVICE_LEVEL.MEDIUM
                }
            }
            // Kinds 17 and 19 both give the major version but default to -1 and 0 respectively
            // when system info is null; kind 18 defaults to -1L.
            17 -> CcSystemUtil.systemInfo?.version?.major ?: -1
            18 -> CcSystemUtil.systemInfo?.version?.versionCode ?: -1L
            19 -> CcSystemUtil.systemInfo.let { if (it != null) it.version.major else 0 }
            20 -> CcSystemUtil.systemInfo?.version
            21 -> CcSystemUtil.systemInfo.let { if (it != null) it.version.minor else 0 }
            22 -> CcSystemUtil.androidId
            23 -> CcSystemUtil.getDeviceInfo().let { if (it != null) it.brand else "" }
            else -> {
                kotlin.runCatching {
                    SystemProperties2.getProperty("ro.product.model")
                }.onFailure {
                    Logger2.e("CcSystemUtil", "get model: ", it)
                }.getOrElse { "" }
            }
        }
    }
}
