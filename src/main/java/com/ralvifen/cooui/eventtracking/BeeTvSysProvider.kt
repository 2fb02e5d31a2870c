/*
 * Supplies device and app context to the analytics library: the openId and groupId given at
 * construction, the user mode from SystemStatus, the Android ID and a fixed device type. The
 * version date, licence and source are worked out on the first call and kept in fields. Only a
 * positive or non-empty result is kept, so a failed lookup is tried again on the next call.
 */
package com.ralvifen.cooui.eventtracking

import android.content.Context
import com.ralvifen.cooui.util.CcSystemUtil
import com.selsarix.server.v2.api.ServerApiV2
import com.selsarix.tv.AbsTvSysProvider
import app.player.log.Logger2

class BeeTvSysProvider(
    private val context: Context,
    private val openId: String,
    private val groupId: String
) : AbsTvSysProvider(context) {

    companion object {
        private const val TAG = "BeeTVSysProvider"
    }

    private var source = ""
    private var licence = ""
    /**
     * Zero means no date has been found yet, so getAppVersionDate parses versionName again on
     * every call while it stays zero.
     */
    private var cachedVersionDate: Int = 0

    override fun getOpenID() = openId

    override fun getUserMode(): String? {
        return SystemStatus.currentMode
    }

    override fun getAppVersionDate(): Int {
        if (cachedVersionDate <= 0) {
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val versionName = pInfo.versionName
                Logger2.i(TAG, "getAppVersionDate(), versionName = $versionName")
                // A null versionName, or one of ten characters or fewer, leaves the date at 0.
                if ((versionName?.length ?: 0) > 10) {
                    // 取最后一个大于 2500000000 的 10 位数字，除以 10000 作为版本日期
                    val versionDate = Regex("\\d{10}")
                        .findAll(versionName ?: "")
                        .map { it.value.toLong() }
                        .toList()
                        .findLast { it > 2500000000 } ?: 0L
                    if (versionDate > 0) {
                        // Example: if the last qualifying run is 3012345678, the date is
                        // 3012345678 / 10000 = 301234.
                        cachedVersionDate = (versionDate / 10000).toInt()
                    }
                    Logger2.i(TAG, "getAppVersionDate(), $versionDate -> $cachedVersionDate")
                }
            } catch (e: Exception) {
                Logger2.w(TAG, "getAppVersionDate(), exception = ${e.message}")
            }
        }
        return cachedVersionDate
    }

    override fun getDeviceId(): String {
        return CcSystemUtil.androidId
    }

    override fun getDeviceType(): String? {
        return "mobile"
    }

    override fun getGroupID(): String? {
        return groupId
    }

    override fun getLicence(): String? {
        // A null or empty answer is not cached, so the API is asked again on the next call;
        // getSource works the same way.
        if (licence.isEmpty()) {
            licence = ServerApiV2.getApi().liscenseOrNull ?: ""
        }
        return licence
    }

    override fun getSource(): String? {
        if (source.isEmpty()) {
            source = ServerApiV2.getApi().sourceOrNull ?: ""
        }
        return source
    }
}
