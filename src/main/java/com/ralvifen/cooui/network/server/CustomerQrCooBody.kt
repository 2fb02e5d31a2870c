/*
 * Builds server request bodies that split device details and payload into plain fields and a JSON
 * part encrypted with CryptoUtil. initDeviceInfo fills the shared deviceInfo and encryDeviceInfo
 * objects on an IO coroutine from CooHeader.headerMap, CcSystemUtil and stored preferences, then
 * copies them into the report DeviceInfo. generatorEncryBody reads that shared state on every
 * request and writes the current source sign into both deviceInfo and the report object, so these
 * singletons change across calls. generatorEncryBodyForReport encrypts a whole payload without
 * adding device data.
 */
package com.ralvifen.cooui.network.server

import cipher.CryptoUtil
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.ext.isDebug
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.runOnMain
import com.ralvifen.cooui.network.NetInitializer
import com.ralvifen.cooui.network.bean.DeviceInfoBean
import com.ralvifen.cooui.network.bean.encry.CommonBodyBean
import com.ralvifen.cooui.network.bean.encry.CommonPostData
import com.ralvifen.cooui.network.bean.encry.EncryDeviceInfoBean
import com.ralvifen.cooui.network.bean.encry.PatternBody
import com.ralvifen.cooui.network.bean.encry.WaitSourceBody
import com.ralvifen.cooui.network.bean.encry.report.CommonBodyBeanForReport
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.server.v2.api.ServerApiV2
import device.info.DeviceInfo
import app.player.log.Logger2
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object CustomerQrCooBody {

    const val TAG = "CooBody"

    /**
     * Plain device fields sent unencrypted in bodyBean.devInfo; one instance is shared by all
     * requests and filled by initDeviceInfo.
     */
    private val deviceInfo = DeviceInfoBean()
    /**
     * Device identifiers (MAC, cUDID, cVaid); every branch of generatorEncryBody places this
     * object only inside the encrypted JSON.
     */
    private val encryDeviceInfo = EncryDeviceInfoBean()
    /**
     * Report snapshot filled by initRprotDeviceInfo; apart from sourceSign it does not follow
     * later changes to deviceInfo.
     */
    private val deviceInfoForReport = DeviceInfo()


    init {
        runOnMain { }
        runOnMain { }
        runOnMain { }
        runOnMain { }
        runOnMain { }
        runOnMain { }
        runOnMain { }
    }

    private suspend fun getPersonalSettingInfo() {

        // Both preferences default to true, so a device with nothing stored reports personal
        // subscribe and details-page recommendations as enabled.
        deviceInfo.enablePersonalSubscribe = ISharedPersistence.getDefault().getBoolean("tabSubscribe", true)


        deviceInfo.enableDetailsPageRec = ISharedPersistence.getDefault().getBoolean("detailRecommend", true)
    }

    /**
     * Copies fields from both deviceInfo and encryDeviceInfo, so it must run after they are
     * filled; initDeviceInfo calls it last.
     */
    private fun initRprotDeviceInfo() {
        deviceInfoForReport.cModel = deviceInfo.cModel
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
    }

    fun generatorEncryBody(data: Any?): Any {
        // Fills cVaid lazily when initDeviceInfo has not finished yet or produced an empty value,
        // so the encrypted part still carries it.
        if (encryDeviceInfo.cVaid.isNullOrEmpty()) {
            Logger2.i(TAG, "generatorEncryBody: encryDeviceInfo.cVaid = CcSystemUtil.vaid")
            encryDeviceInfo.cVaid = CcSystemUtil.getVaid()
        }

        val bodyBean = CommonBodyBean()
        val encry = CommonBodyBean.Encry()

        // Read on every call rather than cached, and stored into both shared device objects, so
        // the report snapshot also carries the latest sign.
        var sourceSign = NetInitializer.sourceSignProvider()
        Logger2.i(TAG, "update: sourceSign $sourceSign")
        deviceInfo.sourceSign = sourceSign
        deviceInfoForReport.sourceSign = sourceSign


        if (data is WaitSourceBody) {
            Logger2.i(TAG, "wait source------: $data")
            // Waits up to 20 x 250 ms for the source to become available
            for (i in 20 downTo 1) {
                // Breaks as soon as the API reports a non-empty source; if none appears, the body
                // is still built after the last sleep, and the calling thread stays blocked for
                // the whole wait.
                if (!ServerApiV2.getApi().sourceOrNull.isNullOrEmpty()) {
                    break
                }
                Logger2.i(TAG, "wait source------: $i")
                Thread.sleep(250)
            }
            Logger2.i(TAG, "wait source------1: $data")
        }

        when (data) {
            is PatternBody -> {
                // For a PatternBody, a non-empty cPattern overrides the pattern on the object
                // returned by newInstance(); null or empty keeps the stored pattern, and the
                // encrypted part holds only device identifiers.
                val devInfo = deviceInfo.newInstance()
                data.cPattern?.let {
                    if (it.isNotEmpty()) {
                        devInfo.cPattern = it
                    }
                }
                bodyBean.devInfo = devInfo
                bodyBean.data = data
                encry.devInfo = encryDeviceInfo
            }
            is CommonPostData -> {
                // CommonPostData is split: noEncryData goes out as plain data, while encryData
                // joins the identifiers inside the encrypted JSON.
                bodyBean.devInfo = deviceInfo
                bodyBean.data = data.noEncryData
                encry.devInfo = encryDeviceInfo
                encry.data = data.encryData
            }
            else -> {
                // Any other payload, including null, is sent in plain form; the encrypted part
                // then holds only the identifiers.
                bodyBean.devInfo = deviceInfo
                bodyBean.data = data
                encry.devInfo = encryDeviceInfo
            }
        }
        // Only the encry object is serialized and encrypted; bodyBean keeps its plain fields next
        // to the result.
        val encryText = JsonUtil.toJSONString(encry)


        Logger2.d(TAG, "Retrofit2ConverterFactory: length ${encryText.length}")
        // The cipher text and the value from getCipherAesKey travel together in the body, stored
        // as encryString and cSessionRandom.
        val cipherPayload = CryptoUtil.encrypt(encryText, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcMgHl7ao43p6bWzd6X9Udu789IOwthQMDKfAslno0xkqonczpYTxgKbvGXo+u9qG4o8bkZyl3AAtyiIqYvnCcpI6YTgYZ30Eyl19XdkndgVKS353NcypI9+ROFv399gXkO6zZRk7UmMoaRdYKaMPvNEl/TJ/6AzwyxnbPpFY9BwIDAQAB")
        bodyBean.encryString = cipherPayload.getCipherText()
        bodyBean.cSessionRandom = cipherPayload.getCipherAesKey()
        Logger2.i(TAG, "Retrofit2ConverterFactory: encryString: " + bodyBean.encryString)


        return bodyBean
    }

    @Throws(
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Serializes the whole payload and encrypts it with the same fixed key string as
     * generatorEncryBody, but attaches no device info and does not touch sourceSign; the checked
     * exceptions are declared so Java callers must handle them.
     */
    fun generatorEncryBodyForReport(data: Any?): Any {
        val bodyBean = CommonBodyBeanForReport()

        val encryText = JsonUtil.toJSONString(data)
        Logger2.d(TAG, "generatorEncryBodyForReport: $encryText")
        val cipherPayload = CryptoUtil.encrypt(encryText, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcMgHl7ao43p6bWzd6X9Udu789IOwthQMDKfAslno0xkqonczpYTxgKbvGXo+u9qG4o8bkZyl3AAtyiIqYvnCcpI6YTgYZ30Eyl19XdkndgVKS353NcypI9+ROFv399gXkO6zZRk7UmMoaRdYKaMPvNEl/TJ/6AzwyxnbPpFY9BwIDAQAB")
        bodyBean.encryString = cipherPayload.getCipherText()
        bodyBean.cSessionRandom = cipherPayload.getCipherAesKey()
        Logger2.i(TAG, "generatorEncryBodyForReport: encryString: " + bodyBean.encryString)

        return bodyBean
    }

    /**
     * Returns the same shared object as getDeviceInfoForReport.
     */
    fun getDeviceInfoBeanForReport(): DeviceInfo {
        return deviceInfoForReport
    }

    fun initDeviceInfo() {
        // Runs on an IO coroutine and returns at once, so bodies built before it completes carry
        // whatever deviceInfo held before.
        launchIO {
            Logger2.i("libNetWork", "initDeviceInfo: ")
            deviceInfo.cModel = CooHeader.headerMap["cModel"]
            deviceInfo.cChip = CooHeader.headerMap["cChip"]
            deviceInfo.cSize = CooHeader.headerMap["cSize"]
            deviceInfo.cResolution = CooHeader.headerMap["cResolution"]
            deviceInfo.cTcVersion = CooHeader.headerMap["cTcVersion"]
            deviceInfo.cPattern = CooHeader.headerMap["cPattern"]
            deviceInfo.cAppVersion = CooHeader.headerMap["cAppVersion"]
            // vAppVersion mirrors cAppVersion from the header map.
            deviceInfo.vAppVersion = deviceInfo.cAppVersion
            deviceInfo.cFmode = CooHeader.headerMap["cFMode"]
            deviceInfo.cVirtualModel = CooHeader.headerMap["cVirtualModel"]
            deviceInfo.supportSource = CooHeader.headerMap["supportSource"]
            deviceInfo.isCooUI = CooHeader.headerMap["isCooUI"]

            deviceInfo.skyform = CooHeader.headerMap["skyform"]
            deviceInfo.deviceLevel = CooHeader.headerMap["deviceLevel"]


            encryDeviceInfo.apply {
                MAC = CcSystemUtil.getMac()
                cUDID = CcSystemUtil.getUdid()
                cVaid = CcSystemUtil.getVaid()
            }

            // An empty stored age leaves childAge unchanged, so a previously set value is not
            // cleared.
            val childAge = ISharedPersistence.getDefault().getString("child_age", "")
            childAge?.let {
                if (it.isNotEmpty()) {
                    deviceInfo.childAge = it
                }
            }

            // sourceWait is read once here; generatorEncryBody never refreshes deviceInfo.source
            // later.
            deviceInfo.source = ServerApiV2.getApi().sourceWait
            deviceInfo.cLicense = ""

            // Debug-only device overrides
            if (isDebug()) {
                if ("".isNotEmpty()) {
                    deviceInfo.cModel = ""
                }
                if ("".isNotEmpty()) {
                    deviceInfo.cChip = ""
                }

                if ("".isNotEmpty()) {
                    encryDeviceInfo.MAC = ""
                }
                if ("".isNotEmpty()) {
                    deviceInfo.source = ""
                }
                if ("".isNotEmpty()) {
                    deviceInfo.cLicense = ""
                }
            }

            getPersonalSettingInfo()
            // Must stay after every assignment above so the snapshot sees the final header,
            // identifier, source and cLicense values.
            initRprotDeviceInfo()
            Logger2.i("libNetWork", "initDeviceInfo: ok")
        }
    }

    /**
     * Exposes the live shared instance; changes made through it affect every later request body.
     */
    fun getDeviceInfo() = deviceInfo

    fun getDeviceInfoForReport() = deviceInfoForReport
}
