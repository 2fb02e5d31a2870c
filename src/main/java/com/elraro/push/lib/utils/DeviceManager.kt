/*
 * Builds the device record sent upstream and rebuilds it until it passes validation. create()
 * alternates createDeviceRootData(), which gathers fields from DeviceInfo, ServerConfig and
 * PushId.uniqueId, with checkDeviceRootData(), which judges the record by OS type and system
 * version code. The two report flags live on the object and are shared by all calls, so each mac
 * event is submitted at most once per process however often create() retries.
 */
package com.elraro.push.lib.utils

import android.os.SystemClock
import com.selsarix.ccpush.data.uplink.DeviceEnvData
import com.selsarix.ccpush.data.uplink.DeviceExtData
import com.selsarix.ccpush.data.uplink.DeviceRootData
import com.elraro.push.lib.boot.address.ServerConfig
import kotlin.jvm.JvmStatic
import app.player.log.Logger2
import push.share.ShareDataRegistry

object DeviceManager {
    private const val TAG = "DeviceManager"

    /**
     * "创建" 设备信息，即从 [DeviceInfo] 封装数据
     */
    @JvmStatic
    fun create(): DeviceRootData {
        var isSuccess: Boolean
        var count = 0
        var data: DeviceRootData

        // Up to 10 attempts, with a 6000 ms sleep before each retry, so a record that never
        // validates blocks the calling thread for at least 9 × 6 s = 54 s.
        do {
            if (count > 0) {
                SystemClock.sleep(6000)
            }

            data = createDeviceRootData(PushId.uniqueId)
            isSuccess = checkDeviceRootData(data)
            count++

            if (!isSuccess) {
                Logger2.w(TAG, "initDevice() failed:count==$count")
            }
        } while (!isSuccess && count < 10)

        // After the tenth failed check the last record is still returned, so callers can receive
        // data that did not pass checkDeviceRootData().
        return data
    }

    private fun createDeviceRootData(uniqueId: String): DeviceRootData {
        val deviceInfo = DeviceInfo.getInstance()
        val envData =
            DeviceEnvData().apply {
                type = "cn.selsarix.tv"
                code = uniqueId
            }

        val deviceExtData =
            DeviceExtData().apply {
                vaid = deviceInfo.getVAID()
                os = 12
                chip = deviceInfo.chip
                mode = deviceInfo.model
                tc_ver = deviceInfo.tcVersion
                ver = deviceInfo.sysVersion
                brand = deviceInfo.brand
                androidVer = deviceInfo.androidVersion.toString()
                pushVer = deviceInfo.libVersion.toString()
                license = ServerConfig.license
                videoSource = ServerConfig.videoSource
            }

        // 仅在较低系统版本上获取 tv info
        if (SalProxy.getSystemVersionCode() < 902000000L) {
            // Below version code 902000000 the mac and the four tv identifiers are filled in; at
            // or above it they stay unset and validation checks vaid instead.
            envData.mac = deviceInfo.mac
            deviceExtData.apply {
                emmcId = deviceInfo.emmcId
                activeId = deviceInfo.activeId
                tvId = deviceInfo.tvId
                openId = deviceInfo.openId
            }
        } else {
            Logger2.i(TAG, "createDeviceRootData(), no tv info")
        }

        return DeviceRootData().apply {
            deviceName = context.packageName
            ext = deviceExtData
            env = envData
            udid = deviceInfo.clientId
        }.also {
            Logger2.i(TAG, "createDeviceRootData(), ${JsonUtils.to(it)}")
        }
    }

    /**
     * Set after the first mac_change event so it is submitted only once for the life of this
     * object.
     */
    private var macChangeReported = false

    private var macMaybeErrorReported = false

    /**
     * 验证创建设备信息是否正确
     */
    private fun checkDeviceRootData(deviceInfo: DeviceRootData): Boolean {
        // Checks run in order: a null env fails; a non-CCOS system passes with only a warning; at
        // version code 902000000 or above an empty vaid fails; below it the mac must be well
        // formed and match the stored last_mac.
        var isSuccess = true
        if (deviceInfo.env == null) {
            isSuccess = false
            Logger2.w(TAG, "checkDeviceRootData(), deviceInfo.env == null")
        } else if (!SalProxy.isCCOS()) {
            Logger2.w(TAG, "checkDeviceRootData(), not ccos")
        } else if (SalProxy.getSystemVersionCode() >= 902000000L) {
            // 较高系统版本：检查 vaid
            val vaid = deviceInfo.ext.vaid
            if (vaid.isNullOrEmpty()) {
                isSuccess = false
                Logger2.w(TAG, "checkDeviceRootData(), vaid is null or empty")
            }
        } else {
            // 较低系统版本：检查 mac 及其是否改变
            val mac = deviceInfo.env.mac
            // A mac fails when it is null, is not exactly 12 characters, or contains four zeros in
            // a row anywhere in it.
            if (mac == null || mac.length != 12 || mac.contains("0000")) {
                if (!macMaybeErrorReported) {
                    PushEventReporter("mac_maybe_error").submit()
                    macMaybeErrorReported = true
                }
                isSuccess = false
            } else {
                val lastMac = ShareDataRegistry.getDefault().getStringData("last_mac")
                // An empty stored last_mac passes, so only a different non-empty previous value
                // counts as a change; the comparison is case-sensitive.
                if (lastMac.isNotEmpty() && !mac.equals(lastMac)) {
                    isSuccess = false
                    Logger2.w(TAG, "checkDeviceRootData(), mac change, last ==$lastMac, cur ==$mac")
                    if (!macChangeReported) {
                        PushEventReporter("mac_change")
                            .withParam("cur_mac", mac)
                            .withParam("last_mac", lastMac)
                            .submit()
                        macChangeReported = true
                    }
                }
            }
        }
        return isSuccess
    }
}
