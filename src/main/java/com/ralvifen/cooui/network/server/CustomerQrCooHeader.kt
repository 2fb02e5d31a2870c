/*
 * Builds one shared, ordered map of request headers by merging platform header values, device data
 * and encrypted device identifiers. generatorHeaderAsync fills the map on an IO coroutine, and
 * getHeaderMapWait fills it on the calling thread if that has not happened yet. Both paths go
 * through the synchronized generatorCommonHeader, which the initialized flag lets run to
 * completion only once. getHeaderMap returns the same mutable map without waiting, so before
 * generation ends that map can be empty or only partly filled.
 */
package com.ralvifen.cooui.network.server

import com.ralvifen.cooui.component.ext.debug
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.runOnMain
import com.ralvifen.cooui.util.CcDeviceUtil
import com.ralvifen.cooui.util.CcSystemUtil
import com.selsarix.server.v2.api.ServerApiV2
import cipher.CryptoUtil
import app.player.log.Logger2
import kotlinx.coroutines.runBlocking
import veldatia.sal.webservice.SALCommonHeader

/**
 * 客户二维码：请求头工具类
 */
object CustomerQrCooHeader {

    /**
     * The map is filled in place and returned by reference, so every caller shares it. Insertion
     * order is kept, and a later put overwrites an earlier value for the same key.
     */
    private val headerMap = LinkedHashMap<String, String>()

    /**
     * Generated once, when the object is first used; both identifiers below are encrypted with
     * this same key.
     */
    val aesKey: String = CryptoUtil.generateAesKey()

    // RSA 公钥，用于加密会话 AES 密钥
    private const val pub =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcMgHl7ao43p6bWzd6X9Udu789IOwthQMDKfAslno0xkqonczpYTxgKbvGXo+u9qG4o8bkZyl3AAtyiIqYvnCcpI6YTgYZ30Eyl19XdkndgVKS353NcypI9+ROFv399gXkO6zZRk7UmMoaRdYKaMPvNEl/TJ/6AzwyxnbPpFY9BwIDAQAB"

    /**
     * Read outside the lock by getHeaderMapWait, so a write must be visible across threads. It is
     * set only at the end of a generation that got past the V2 header check.
     */
    @Volatile
    private var initialized = false

    init {
        runOnMain {
            CcFrameworkUtil.runOnFrameworkVisual(
                TimeVisualUtil::
                addGlobalVisualServiceCallback
            )
        }
    }

    /**
     * 获取默认已经生成好的一些字段
     */
    private fun getFixMap(): HashMap<String, String> {
        // Returns an empty map when the common header is null; keys missing from it are skipped
        // rather than stored as null.
        val retMap = HashMap<String, String>()
        val headerV1 = CcSystemUtil.commonHeader ?: run {
            Logger2.w("libNetWork", "getFixMap: Ids.headerV1 null.")
            return retMap
        }
        headerV1["aSdk"]?.let {
            retMap["aSdk"] = it
        }
        headerV1["cSkySecurity"]?.let {
            retMap["cSkySecurity"] = it
        }
        headerV1["cFMode"]?.let {
            retMap["cFMode"] = it
        }
        headerV1["cPattern"]?.let {
            retMap["cPattern"] = it
        }
        headerV1["language"]?.let {
            retMap["language"] = it
        }
        headerV1["cHomepageVersion"]?.let {
            retMap["cHomepageVersion"] = it
        }
        headerV1["supportSource"]?.let {
            retMap["supportSource"] = it
        }
        headerV1["cSID"]?.let {
            retMap["cSID"] = it
        }
        return retMap
    }

    /**
     * Merge order decides which value wins: cHomepageVersion from cAppVersion comes first, then
     * getFixMap, then the V2 map. So a key such as language that appears in both getFixMap and V2
     * ends up with the V2 value.
     */
    @Synchronized
    private fun generatorCommonHeader() {
        if (initialized) {
            Logger2.i("libNetWork", "generatorCommonHeader inited return.")
            return
        }
        Logger2.d("libNetWork", "generator: generator home header")
        // When the V2 map is null, initialized stays false, so the next call tries again.
        val commonHeaderMapV2 = SALCommonHeader.getCommonHeaderMapV2(glContext, glContext.packageName) ?: return
        commonHeaderMapV2["cAppVersion"]?.let {
            headerMap["cHomepageVersion"] = it
        }
        headerMap["isCooUI"] = "yes"
        CcDeviceUtil.sSkyForm?.let {
            headerMap["skyform"] = it
        }
        headerMap.putAll(getFixMap())
        headerMap.putAll(commonHeaderMapV2)
        try {
            // run ignores its receiver, so mmc is the encrypt result whatever debug returns.
            val mmc = debug {
                "mac:${CcSystemUtil.mac}, pub:$pub "
            }.run {
                CryptoUtil.encrypt(CcSystemUtil.mac, aesKey, pub)
            }
            val encryption = CryptoUtil.encrypt(CcSystemUtil.getUdid(), aesKey, pub)
            headerMap["cMMC"] = mmc.cipherText
            headerMap["cCUDID"] = encryption.cipherText
            // Only the wrapped key from the MAC result is sent, because the UDID was encrypted
            // with the same aesKey.
            headerMap["cSessionRandom"] = mmc.cipherAesKey
            headerMap["deviceLevel"] = CcSystemUtil.getDeviceLevel().name
            debug {
                "generatorCommonHeader... mmc=${mmc.cipherText}, CUDID=${encryption.cipherText}"
            }

            ServerApiV2.getApi().getAllConfigAsync(ServerConfigCallback())
        } catch (ex: Exception) {
            Logger2.e("libNetWork", "generatorCommonHeader: ", ex)
        }
        Logger2.d("libNetWork", "generator: V2 === $headerMap")

        // 设备本地信息注册
        runBlocking {
            // runBlocking holds this thread, and with it the lock, until device info registration
            // returns.
            CooBody.initDeviceInfo()
        }
        initialized = true
    }

    fun generatorHeaderAsync() {
        launchIO {
            generatorCommonHeader()
        }
    }

    fun getHeaderMap(): MutableMap<String, String> {
        return headerMap
    }

    /**
     * While another thread is generating, the caller waits on the lock and then gets the map. If
     * generation returned early, the map can still lack fields.
     */
    fun getHeaderMapWait(): Map<String, String> {
        if (!initialized) {
            Logger2.i("libNetWork", "getHeaderMapWait...... ")
            generatorCommonHeader()
        }
        return headerMap
    }
}
