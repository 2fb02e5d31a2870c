/*
 * Keeps three shared device-info objects and turns outgoing payloads into encrypted request
 * bodies. initDeviceInfo fills deviceInfo from CooHeader's header map and encryDeviceInfo from
 * CcSystemUtil. It then mirrors selected fields into deviceInfoForReport. generatorEncryBody
 * chooses, by payload type, which parts stay in the plain body and which go into the encrypted
 * part. It serializes that part to JSON and encrypts it with CryptoUtil under the embedded RSA
 * public key. generatorEncryBodyForReport encrypts a whole payload the same way but attaches no
 * device info.
 */
package com.ralvifen.cooui.network.server

import androidx.room.util.a_2
import cipher.CryptoUtil
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.ext.isDebug
import com.ralvifen.cooui.component.ext.runOnMain
import com.ralvifen.cooui.network.NetInitializer
import com.ralvifen.cooui.network.bean.DeviceInfoBean
import com.ralvifen.cooui.network.bean.encry.BizBody
import com.ralvifen.cooui.network.bean.encry.CommonBodyBean
import com.ralvifen.cooui.network.bean.encry.CommonPostData
import com.ralvifen.cooui.network.bean.encry.EncryDeviceInfoBean
import com.ralvifen.cooui.network.bean.encry.PatternBody
import com.ralvifen.cooui.network.bean.encry.WaitSourceBody
import com.ralvifen.cooui.network.bean.encry.report.CommonBodyBeanForReport
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import device.info.DeviceInfo
import app.player.log.Logger2

object CooBody {

    const val TAG = "CooBody"

    // RSA 公钥，用于加密请求体
    private const val RSA_PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcMgHl7ao43p6bWzd6X9Udu789IOwthQMDKfAslno0xkqonczpYTxgKbvGXo+u9qG4o8bkZyl3AAtyiIqYvnCcpI6YTgYZ30Eyl19XdkndgVKS353NcypI9+ROFv399gXkO6zZRk7UmMoaRdYKaMPvNEl/TJ/6AzwyxnbPpFY9BwIDAQAB"

    /**
     * The getter gets another JVM name because the default getter, getDeviceInfo(), would clash
     * with the explicit getDeviceInfo() function below; both return this same object.
     */
    @get:JvmName("_deviceInfo")
    val deviceInfo = DeviceInfoBean()

    /**
     * generatorEncryBody only ever places this object in the part that gets encrypted, never in
     * the plain body.
     */
    val encryDeviceInfo = EncryDeviceInfoBean()

    //  用户上报的公参
    @get:JvmName("_deviceInfoForReport")
    val deviceInfoForReport = DeviceInfo()

    /**
     * Runs on first access of the object and hands nine separate EventObserverTask invocations,
     * indices 0 through 8, to runOnMain instead of calling them inline.
     */
    init {
        runOnMain { EventObserverTask(0)() }
        runOnMain { EventObserverTask(1)() }
        runOnMain { EventObserverTask(2)() }
        runOnMain { EventObserverTask(3)() }
        runOnMain { EventObserverTask(4)() }
        runOnMain { EventObserverTask(5)() }
        runOnMain { EventObserverTask(6)() }
        runOnMain { EventObserverTask(7)() }
        runOnMain { EventObserverTask(8)() }
    }

    /**
     * 获取本地存储的个性化配置选项
     */
    suspend fun getPersonalSettingInfo() {
        // Missing keys default to true, so both options count as enabled until a false value has
        // been stored.
        deviceInfo.enablePersonalSubscribe = ISharedPersistence.default.getBoolean("tabSubscribe", true)
        deviceInfo.enableDetailsPageRec = ISharedPersistence.default.getBoolean("detailRecommend", true)
    }

    /**
     * 生成加密信息体
     */
    fun generatorEncryBody(param: Any?): Any {
        // Fills vaid on demand when initDeviceInfo has not set it or it came back empty; once
        // non-empty it is not re-read here.
        if (encryDeviceInfo.cVaid.isNullOrEmpty()) {
            Logger2.i(TAG, "generatorEncryBody: encryDeviceInfo.cVaid = CcSystemUtil.vaid")
            encryDeviceInfo.cVaid = CcSystemUtil.getVaid()
        }

        // 加密数据信息体
        val bodyEncry = CommonBodyBean()

        // personRecommed caches the provider's answer, with -1 meaning unknown. Example: with no
        // provider, 0 is cached; a provider returning 1 is cached as 1; a provider returning -1
        // leaves the cache at -1, so it is asked again next call and closeRec falls back to 0.
        if (NetInitializer.personRecommed == -1) {
            NetInitializer.personRecommed = NetInitializer.personRecommdProvider?.invoke() ?: 0
        }
        val recommendStatus = if (NetInitializer.personRecommed != -1) {
            NetInitializer.personRecommed
        } else {
            0
        }

        deviceInfo.closeRec = recommendStatus

        // 加密数据信息体
        val encry = CommonBodyBean.Encry()

        // sourceSign is re-read on every call; within this object, deviceInfoForReport.sourceSign
        // is set only here, so it stays unset until a request body has been built.
        val updateSourceSignFun = NetInitializer.sourceSignProvider
        // 更新最新的属性
        val updateSourceSign = updateSourceSignFun.invoke()
        Logger2.i(TAG, "update: sourceSign $updateSourceSign")
        deviceInfo.sourceSign = updateSourceSign
        deviceInfoForReport.sourceSign = updateSourceSign

        if (param is WaitSourceBody) {
            Logger2.i(TAG, "wait source------: $param")
            Logger2.i(TAG, "wait source------1: $param")
        }

        // Except in the CommonPostData branch, encry.data stays null, so only encryDeviceInfo is
        // encrypted for the other payload types.
        if (param is PatternBody) {
            // The pattern override goes on the object newInstance returns, not on deviceInfo, so
            // the shared deviceInfo keeps its cPattern; a null or empty cPattern leaves that
            // object as returned.
            val encryDevice = deviceInfo.newInstance()
            val newPattern = param.cPattern
            if (!newPattern.isNullOrEmpty() && newPattern.isNotEmpty()) {
                encryDevice.cPattern = newPattern
            }
            bodyEncry.devInfo = encryDevice
            bodyEncry.data = param
            encry.devInfo = encryDeviceInfo //加密的体

        } else if (param is CommonPostData) {
            bodyEncry.devInfo = deviceInfo
            bodyEncry.data = param.noEncryData

            encry.devInfo = encryDeviceInfo
            encry.data = param.encryData

        } else if (param is BizBody) {
            bodyEncry.devInfo = deviceInfo
            bodyEncry.data = param
            bodyEncry.bizType = param.bizType

            encry.devInfo = encryDeviceInfo
        } else {
            // Any other payload, null included, is sent as plain data. The body holds the shared
            // deviceInfo object itself, so it carries whatever that object contains when it is
            // serialized.
            bodyEncry.devInfo = deviceInfo
            bodyEncry.data = param

            encry.devInfo = encryDeviceInfo
        }
        // This must follow the branches, because only this JSON string is encrypted and any field
        // set on encry afterwards would be left out.
        val encryJsonStr = JsonUtil.toJSONString(encry)
        Logger2.d(TAG, "Retrofit2ConverterFactory: length ${encryJsonStr.length}")

        // The ciphertext is stored in encryString and the returned cipherAesKey in cSessionRandom,
        // so the body carries both.
        val encryptResult = CryptoUtil.encrypt(encryJsonStr, RSA_PUBLIC_KEY)
        bodyEncry.encryString = encryptResult.cipherText
        bodyEncry.cSessionRandom = encryptResult.cipherAesKey

        a_2.n("Retrofit2ConverterFactory: encryString: ", bodyEncry.encryString, TAG)

        return bodyEncry
    }

    /**
     * 生成加密信息体
     */
    fun generatorEncryBodyForReport(param: Any?): Any {
        // 加密数据信息体
        val encry = CommonBodyBeanForReport()

        // Nothing is added to the payload: param is serialized exactly as given, and device info
        // is included only if the caller put it there, for example from getDeviceInfoForReport.
        val encryJsonStr = JsonUtil.toJSONString(param)
        Logger2.d(TAG, "generatorEncryBodyForReport: $encryJsonStr")
        val encryptResult = CryptoUtil.encrypt(encryJsonStr, RSA_PUBLIC_KEY)
        // Same field mapping as in generatorEncryBody: ciphertext to encryString, cipherAesKey to
        // cSessionRandom.
        encry.encryString = encryptResult.cipherText
        encry.cSessionRandom = encryptResult.cipherAesKey

        a_2.n("generatorEncryBodyForReport: encryString: ", encry.encryString, TAG)

        return encry
    }

    /**
     * Returns the same shared instance as getDeviceInfoForReport, so changes made through either
     * accessor are seen by both.
     */
    fun getDeviceInfoBeanForReport(): DeviceInfo {
        return deviceInfoForReport
    }

    /**
     * 初始化设备配置
     */
    suspend fun initDeviceInfo() {
        Logger2.i("libNetWork", "initDeviceInfo: ")
        // Each value is cast with as String?, so a missing key yields null and overwrites any
        // earlier value, while a non-String value would throw ClassCastException.
        deviceInfo.cModel = CooHeader.getHeaderMap()["cModel"] as String?
        deviceInfo.cChip = CooHeader.getHeaderMap()["cChip"] as String?
        deviceInfo.cSize = CooHeader.getHeaderMap()["cSize"] as String?
        deviceInfo.cResolution = CooHeader.getHeaderMap()["cResolution"] as String?
        deviceInfo.cTcVersion = CooHeader.getHeaderMap()["cTcVersion"] as String?
        deviceInfo.cPattern = CooHeader.getHeaderMap()["cPattern"] as String?
        deviceInfo.cAppVersion = CooHeader.getHeaderMap()["cAppVersion"] as String?
        deviceInfo.vAppVersion = deviceInfo.cAppVersion
        // The field is named cFmode, but the header key read here is cFMode.
        deviceInfo.cFmode = CooHeader.getHeaderMap()["cFMode"] as String?
        deviceInfo.cVirtualModel = CooHeader.getHeaderMap()["cVirtualModel"] as String?
        deviceInfo.supportSource = CooHeader.getHeaderMap()["supportSource"] as String?
        deviceInfo.isCooUI = CooHeader.getHeaderMap()["isCooUI"] as String?
        deviceInfo.skyform = CooHeader.getHeaderMap()["skyform"] as String?
        deviceInfo.deviceLevel = CooHeader.getHeaderMap()["deviceLevel"] as String?
        deviceInfo.cSysType = CooHeader.getHeaderMap()["cSysType"] as String?
        deviceInfo.cPrivacyRec = CooHeader.getHeaderMap()["cPrivacyRec"] as String?
        deviceInfo.cBrand = CooHeader.getHeaderMap()["cBrand"] as String?
        deviceInfo.aSdk = CooHeader.getHeaderMap()["aSdk"] as String?
        deviceInfo.cPkg = CooHeader.getHeaderMap()["cPkg"] as String?
        deviceInfo.support_tvod = if (NetInitializer.supportTvod) "lead_tvod" else ""
        deviceInfo.group_id = CooHeader.getHeaderMap()["group_id"] as String?
        deviceInfo.group_role_id = CooHeader.getHeaderMap()["group_role_id"] as String?

        encryDeviceInfo.MAC = CcSystemUtil.getMac()
        encryDeviceInfo.cUDID = CcSystemUtil.getUdid()
        encryDeviceInfo.cVaid = CcSystemUtil.getVaid()

        // childAge and source are overwritten only by non-empty values, so an empty or missing
        // value keeps whatever deviceInfo already held.
        val childAge = ISharedPersistence.default.getString("child_age", "")
        if (!childAge.isNullOrEmpty() && childAge.isNotEmpty()) {
            deviceInfo.childAge = childAge
        }

        val appSource = CooHeader.getHeaderMap()["source"] as String?
        if (!appSource.isNullOrEmpty() && appSource.isNotEmpty()) {
            deviceInfo.source = appSource
        }

        // Each override applies only in debug builds and only when its local value is non-empty.
        if (isDebug()) {
            val tCModel = "" //--修改
            if (tCModel.isNotEmpty()) {
                deviceInfo.cModel = tCModel
            }

            val tCChip = "" //--修改
            if (tCChip.isNotEmpty()) {
                deviceInfo.cChip = tCChip
            }

            val tMac = "" //--修改
            if (tMac.isNotEmpty()) {
                encryDeviceInfo.MAC = tMac
            }

            val tAppSource = "" //--修改
            if (tAppSource.isNotEmpty()) {
                deviceInfo.source = tAppSource
            }

            val tCLicense = "" //--修改
            if (tCLicense.isNotEmpty()) {
                deviceInfo.cLicense = tCLicense
            }
        }

        // Runs before the report copy below; the personal-setting flags are not copied to
        // deviceInfoForReport.
        getPersonalSettingInfo()

        // -----------------初始公参--------------------------
        deviceInfoForReport.cModel = deviceInfo.cModel
        // The copy runs after the debug overrides, so the report object receives the overridden
        // model, chip, MAC, source and license. It takes only these fields, and later changes to
        // deviceInfo do not reach it, except sourceSign, which generatorEncryBody sets.
        deviceInfoForReport.cChip = deviceInfo.cChip
        deviceInfoForReport.cSize = deviceInfo.cSize
        deviceInfoForReport.cResolution = deviceInfo.cResolution
        deviceInfoForReport.cTcVersion = deviceInfo.cTcVersion
        deviceInfoForReport.cPattern = deviceInfo.cPattern
        deviceInfoForReport.cAppVersion = deviceInfo.cAppVersion
        deviceInfoForReport.vAppVersion = deviceInfo.vAppVersion
        deviceInfoForReport.cFmode = deviceInfo.cFmode
        deviceInfoForReport.MAC = encryDeviceInfo.MAC
        deviceInfoForReport.cUDID = encryDeviceInfo.cUDID
        deviceInfoForReport.cVaid = encryDeviceInfo.cVaid

        deviceInfoForReport.source = deviceInfo.source
        deviceInfoForReport.cLicense = deviceInfo.cLicense
        deviceInfoForReport.isCooUI = deviceInfo.isCooUI

        Logger2.i("libNetWork", "initDeviceInfo: ok")
    }

    /**
     * Returns the live shared object, not a snapshot.
     */
    fun getDeviceInfo() = deviceInfo

    fun getDeviceInfoForReport() = deviceInfoForReport
}
