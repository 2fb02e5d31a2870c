/*
 * Builds a description of the current device and loads a list of blocked device entries from a
 * bundled asset, then answers whether 4K, Dolby or H.265 playback is blocked here. initConfig must
 * run first: it fills deviceConfig from chip, model, the /proc/cpuinfo hardware line and the
 * system version code, and fills blackConfig from ability/black_list.json. Until blackConfig is
 * set, each check returns false. Each check walks its own list and asks matchesBlockedConfig
 * whether an entry matches by any non-empty identity field and by version. Both configs are shared
 * mutable state on this singleton.
 */
package device.blacklist

import android.content.Context
import android.text.TextUtils
import com.selsarix.player.plugin.sdk.ability.black.BlackConfig
import com.selsarix.player.plugin.sdk.ability.def.DeviceConfig
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder
import java.util.Locale
import kotlin.text.Charsets
import app.player.log.Logger2
import player.ability.AbilityJsonUtil
import veldatia.sal.Sal as SAL
import veldatia.sal.platform.IDeviceInfo
import veldatia.sal.platform.ISystemInfo

object BlackAbilityManager {
    /**
     * Set by initConfig; while it is null, the checks read its tcVersion as 0.
     */
    var deviceConfig: DeviceConfig? = null
    /**
     * Assigned only after a successful parse, so a read or parse failure leaves the previous value
     * in place.
     */
    var blackConfig: BlackConfig? = null

    /**
     * Errors while reading /proc/cpuinfo or the asset are caught and logged, so deviceConfig is
     * still set even when hardware ends up empty.
     */
    @Throws(IOException::class)
    fun initConfig(context: Context) {
        // chip
        val chip = (SAL.getModule(context, SAL.DEVICE_INFO) as IDeviceInfo).chip
        // Locale.ROOT keeps the upper-casing independent of the user's locale.
        val device = chip.uppercase(Locale.ROOT)

        // model
        val model = (SAL.getModule(context, SAL.DEVICE_INFO) as IDeviceInfo).model
        val deviceModule = model.uppercase(Locale.ROOT)

        // hardware
        val sb = StringBuilder()
        var fr: FileReader? = null
        var br: BufferedReader? = null
        try {
            fr = FileReader("/proc/cpuinfo")
            br = BufferedReader(fr, 8192)
            var line = br.readLine()
            // Stops at the first line that mentions HARDWARE in any case; if there is none,
            // hardware stays empty.
            while ((line != null) && (!line.contains("HARDWARE", ignoreCase = true))) {
                line = br.readLine()
            }
            if (line != null) {
                line = line.replace(" ", "")
                line = line.replace("\t", "")
                // Example: "Hardware\t: Foo X" becomes "Hardware:FooX", then "FooX".
                line = line.replace("HARDWARE:", "", ignoreCase = true)
                sb.append(line)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            br?.close()
            fr?.close()
        }
        val cpuHardware = sb.toString()
        var hardware = ""
        if (!TextUtils.isEmpty(cpuHardware)) {
            try {
                // On an encoding failure, hardware stays "".
                hardware = URLEncoder.encode(cpuHardware, "utf-8")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        hardware = hardware.uppercase()

        // tcVersion
        val tcVersion = (SAL.getModule(
            context,
            SAL.SYSTEM_INFO
        ) as ISystemInfo).versionCode.toLong()
        // The device id joins chip and model, e.g. chip "abc" and model "x1" give "ABC_X1".
        deviceConfig = DeviceConfig(
            "${device}_$deviceModule",
            device,
            deviceModule,
            hardware,
            tcVersion
        )

        var `is`: InputStream? = null
        try {
            `is` = context.assets.open("ability/black_list.json")
            val buffer = ByteArray(`is`.available())
            `is`.read(buffer)
            val json = String(buffer, Charsets.UTF_8)
            Logger2.i("BlackAbilityManager", "json: $json")
            blackConfig = AbilityJsonUtil.parseBlackConfig(json)
            Logger2.i("BlackAbilityManager", "config parsed success: $blackConfig")
        } catch (e: Exception) {
            Logger2.e("BlackAbilityManager", "config parsed error : " + e.message)
            e.printStackTrace()
        }finally {
            `is`?.close()
        }
    }

    val isBlack4K: Boolean
        get() {
            val deviceTcVersion = deviceConfig?.tcVersion ?: 0L
            // Devices whose tcVersion is below 500000000, including a missing deviceConfig read as
            // 0, are never blocked for 4K.
            if (deviceTcVersion < 500000000) return false
            val config = blackConfig ?: return false

            val unsupported4k = config.unsupported4k
            if (!unsupported4k.isNullOrEmpty()) {
                for (d in unsupported4k) {
                    if (matchesBlockedConfig(d, deviceConfig, deviceTcVersion)) {
                        return true
                    }
                }
            }
            return false

        }


    val isBlackDolby: Boolean
        get() {
            // Unlike the 4K and H.265 checks, this one has no minimum version gate.
            val deviceTcVersion = deviceConfig?.tcVersion ?: 0L
            val config = blackConfig ?: return false

            val unsupportedDolby = config.unsupportedDolby
            if (!unsupportedDolby.isNullOrEmpty()) {
                for (d in unsupportedDolby) {
                    if (matchesBlockedConfig(d, deviceConfig, deviceTcVersion)) {
                        return true
                    }
                }
            }
            return false
        }

    val isBlackH265: Boolean
        get() {
            val deviceTcVersion = deviceConfig?.tcVersion ?: 0L
            // H.265 blocking only applies from tcVersion 600000000 upward.
            if (deviceTcVersion < 600000000) return false
            val config = blackConfig ?: return false

            val unsupportedH265 = config.unsupportedH265
            if (!unsupportedH265.isNullOrEmpty()) {
                for (d in unsupportedH265) {
                    if (matchesBlockedConfig(d, deviceConfig, deviceTcVersion)) {
                        return true
                    }
                }
            }
            return false

        }

    /**
     * Returns true when at least one of device, chip, model or hardware is non-empty and equal in
     * both configs, and the version rule also holds.
     */
    private fun matchesBlockedConfig(
        blocked: DeviceConfig?,
        currentDevice: DeviceConfig?,
        deviceTcVersion: Long
    ): Boolean {
        val deviceMatch = isEqualNonEmpty(blocked?.device, currentDevice?.device)
        val chipMatch = isEqualNonEmpty(blocked?.chip, currentDevice?.chip)
        val modelMatch = isEqualNonEmpty(blocked?.model, currentDevice?.model)
        val hardwareMatch = isEqualNonEmpty(blocked?.hardware, currentDevice?.hardware)

        // ✅ 设备特征匹配（任一字段非空相等即可）
        val deviceMatched = deviceMatch || chipMatch || modelMatch || hardwareMatch

        // ✅ 版本号判断：0L 强制加入，或 blockedTc > deviceTc 才加入
        val blockedTc = blocked?.tcVersion ?: 0L

        // An entry with tcVersion 0 blocks every version. Otherwise the entry's version must be
        // strictly greater: 600000001 against a device at 600000000 blocks, but 600000000 does
        // not. A null entry never matches, because no identity field can match.
        val versionOk = if (blocked != null && blocked.tcVersion == 0L) {
            true // tcVersion=0 强制加入
        } else {
            blockedTc > deviceTcVersion
        }

        return deviceMatched && versionOk
    }

    // 只有当两个值非 null 且非空，并且相等时才算 true
    private fun isEqualNonEmpty(a: String?, b: String?): Boolean {
        // A null or empty a never matches, so blank fields in an entry cannot cause a match on
        // their own.
        return !TextUtils.isEmpty(a) && a == b
    }

}
