/*
 * Builds the list of capability tags for this device from its memory size, system properties,
 * platform modules and a blacklist. initDeviceAbility loads the blacklist config first, because
 * several checks below read its flags. It then clears the shared list and appends one tag for each
 * feature it finds supported, logging every decision. Callers read supportAbility afterwards; the
 * list is empty until the first call and is refilled in place on each later call.
 */
package app.ability

import android.content.Context
import device.blacklist.BlackAbilityManager
import com.obbetia.api.SystemManagerApi
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties
import java.io.IOException
import app.player.log.Logger2
import app.player.log.SystemPropertyHelper as SystemProperties2
import veldatia.sal.Sal
import veldatia.sal.platform.IDeviceInfo
import veldatia.sal.system.ISystem

object DeviceAbility {
    /**
     * Shared, mutable and filled in place by initDeviceAbility; its contents reflect only the most
     * recent call.
     */
    val supportAbility = ArrayList<String>()

    @JvmStatic
    @Throws(IOException::class)
    fun initDeviceAbility(context: Context) {
        // Must run before the isBlack4K, isBlackH265 and isBlackDolby reads below, or those flags
        // would not yet reflect the loaded config.
        BlackAbilityManager.initConfig(context)

        val abilities = supportAbility
        abilities.clear()

        // The reported memory is scaled by 1024*1024 so it can be compared against the 512 * 1024
        // * 1024 threshold below.
        var realMemory =
            (Sal.getModule(
                context,
                Sal.DEVICE_INFO
            ) as IDeviceInfo).deviceRealMem * 1024 * 1024

        // FHD is denied only when memory is known and small. For example, 256 scales to 268435456,
        // which is below 536870912, so FHD is off. A value of 0 or below is treated as unknown and
        // keeps FHD on.
        var support1080P = !(realMemory > 0 && realMemory < 512 * 1024 * 1024)

        Logger2.i("Ability", "Support 1080P $support1080P")
        if (support1080P) {
            abilities.add("FHD")
        }

        // The property must equal exactly "1"; a missing property or any other value leaves 4K
        // off.
        var support4K =
            SystemProperties2.getProperty("third.get.4k") == "1" && !BlackAbilityManager.isBlack4K

        Logger2.i("Ability", "Support 4k $support4K")
        if (support4K) {
            abilities.add("UHD")
        }


        var supportH265 =
            SystemProperties2.getProperty("third.get.h265") == "1" && !BlackAbilityManager.isBlackH265

        Logger2.i("Ability", "Support H265 $supportH265")
        if (supportH265) {
            abilities.add("H265")
        }

        // Unlike 4K, H265 and Dolby, HDR is decided by the property alone, with no blacklist
        // check.
        var supportHDR =
            SystemProperties2.getProperty("third.get.hdr.enable") == "1"

        Logger2.i("Ability", "Support HDR $supportHDR")
        if (supportHDR) {
            abilities.add("HDR")
        }

        var supportHDR10 = false

        Logger2.i("Ability", "Support HDR10 $supportHDR10")

        // isSupportHDR is queried separately with indices 0 and 1, and each result adds its own
        // tag independently.
        var supportHDR10ZREAL =
            (Sal.getModule(context, Sal.SYSTEM) as ISystem).isSupportHDR(0)

        Logger2.i("Ability", "Support HDR10Zreal $supportHDR10ZREAL")
        if (supportHDR10ZREAL) {
            abilities.add("HDR10_ZREAL")
        }

        var supportHDR10ZHENQI =
            (Sal.getModule(context, Sal.SYSTEM) as ISystem).isSupportHDR(1)

        Logger2.i("Ability", "Support HDR10ZhenQi $supportHDR10ZHENQI")
        if (supportHDR10ZHENQI) {
            abilities.add("HDR10_ZHENQI")
        }

        var supportXDR =
            SystemManagerApi(context).isSupportXDR()
        Logger2.i("Ability", "Support XDR $supportXDR")
        if (supportXDR) {
            abilities.add("XDR")
        }

        // Either property key set to "1" enables Dolby, but the blacklist still overrides both.
        var supportDolby =
            (SystemProperties2.getProperty("third.get.ms.dobly") == "1"
                    || SystemProperties2.getProperty("third.get.ms.dolby") == "1")
                    && !BlackAbilityManager.isBlackDolby

        Logger2.i("Ability", "Support Dolby $supportDolby")
        if (supportDolby) {
            abilities.add("DOLBY")
        }

        // Any Exception from the property read is treated as unsupported, so initialisation still
        // finishes.
        var supportDolbyVision: Boolean = try {
            SkyGeneralProperties.getBoolProperty("SUPPORT_DOLBY_VISION")
        } catch (throwable: Exception) {
            false
        }

        Logger2.i("Ability", "Support DolbyVision $supportDolbyVision")
        if (supportDolbyVision) {
            abilities.add("DOLBY_VISION")
        }
    }
}
