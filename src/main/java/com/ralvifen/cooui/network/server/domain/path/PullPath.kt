/*
 * Builds and sends the alert and pop-up requests of a Retrofit service on top of ServerEntry,
 * choosing the base URL from a shared test flag and two device checks. Callers pass user and
 * video-source ids. createBody or createBody2 merge the common header map, a freshly encrypted
 * device-id map from buildOneIdParams and those ids into one ordered map, which is posted as the
 * request body. getPullData and sendPopUpCount run their calls under runBlocking, while the inline
 * getPullData overload suspends and parses the response text into T. Every body build reuses and
 * overwrites the oneIdParams field.
 */
package com.ralvifen.cooui.network.server.domain.path

import android.annotation.SuppressLint
import android.content.Context
import com.ralvifen.cooui.component.ext.getCurrentTime
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CcDeviceUtil
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.ralvifen.cooui.util.JsonUtil.json2
import com.elraro.webservice.framework.CommonHeader
import cipher.CryptoUtil
import app.player.log.Logger2 as CooLog
import kotlinx.coroutines.runBlocking
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class PullPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String,
) : ServerEntry<PullPath.PullService>(domainRelease, domainPreRelease, domainTest) {


    companion object {
        const val TAG = "PullPath"
        /**
         * Kept in the companion, so setting it switches the domain for every PullPath instance;
         * getDomain reads it before any device check.
         */
        var isTestServer: Boolean = false
    }

    /**
     * Both endpoints take an untyped body that the converter set in createRetrofit has to
     * serialize; the maps built below are what gets passed.
     */
    interface PullService {

        @POST("/alert/v2/getInfo")
        suspend fun getPullData(@Body body: Any): Any?

        @POST("/alert/v2/popUpCount")
        suspend fun sendPopUpCount(@Body body: Any): Any?
    }

    @SuppressLint("ConstructorDetector")
    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(getClient())
            .baseUrl(getDomain())
            .addConverterFactory(JsonUtil.kotlinxJsonConverterFactory)
            .build()
    }

    /**
     * The test flag is checked first. Otherwise the two device checks are tried in order and each
     * returns a fixed host, and only when neither matches does the release domain from ServerEntry
     * apply.
     */
    override fun getDomain(): String {
        return if (isTestServer) {
            CooLog.i(TAG, "getDomain: mDomainTest $domainTest")
            domainTest
        } else {
            if (CcDeviceUtil.isJSCNStbBox()) {
                CooLog.i(TAG, "getDomain() isJSCNStbBox")
                return "https://dl.provider-one.example"
            } else if (CcDeviceUtil.isOCNStbBox()) {
                CooLog.i(TAG, "getDomain() isOCNStbBox")
                return "https://dl.provider-two.example"
            } else {
                CooLog.i(TAG, "getDomain: mDomainRelease $domainRelease")
                super.getDomain()
            }
        }
    }

    /**
     * Shared between calls: buildOneIdParams clears and refills this same map and returns it, so
     * callers copy it straight away with putAll.
     */
    val oneIdParams = LinkedHashMap<String, String>()

    fun createBody(
        context: Context, videoSource: String,
        ccOpenId: String,
        thirdUserId: String,
        vUid: String
    ): Any {
        val paramMap = linkedMapOf<String, Any>()
        CooLog.i(TAG, "createBody() getCommonHeaderMapV2 : ${
            CommonHeader.getInstance().getCommonHeaderMapV2(context, context.packageName)
        }")
        paramMap.putAll(
            CommonHeader.getInstance().getCommonHeaderMapV2(context, context.packageName)
        )


        // This log call builds its own map with a new session key, so the encrypted values it logs
        // are not the ones put into the body on the next line.
        CooLog.i(TAG, "createBody() buildOneId_paramMap : ${buildOneIdParams(context)}")
        paramMap.putAll(buildOneIdParams(context))

        // Keys written after the header maps replace any entry of the same name from them, and the
        // map keeps that key's first insertion position.
        paramMap["sys_time"] = getCurrentTime() / 1000
        paramMap["cVideoSource"] = videoSource
        paramMap["openId"] = ccOpenId
        paramMap["cOs"] = "1"
        paramMap["thirdUserId"] = thirdUserId
        paramMap["vUid"] = vUid
        CooLog.i(TAG, "createBody() paramMap : $paramMap")

        return paramMap
    }

    fun createBody2(
        context: Context, videoSource: String,
        ccOpenId: String,
        thirdUserId: String,
        vUid: String,
        alertId: String,  //弹窗Id
        dmpLogInfo: String,  //埋点
    ): Any {
        // Same assembly as createBody without the logging, with alertId and dmpLogInfo appended
        // last.
        val paramMap = linkedMapOf<String, Any>()
        paramMap.putAll(
            CommonHeader.getInstance().getCommonHeaderMapV2(context, context.packageName)
        )
        paramMap.putAll(buildOneIdParams(context))
        paramMap["sys_time"] = getCurrentTime() / 1000
        paramMap["cVideoSource"] = videoSource
        paramMap["openId"] = ccOpenId
        paramMap["cOs"] = "1"
        paramMap["thirdUserId"] = thirdUserId
        paramMap["vUid"] = vUid
        paramMap["alertId"] = alertId
        paramMap["dmpLogInfo"] = dmpLogInfo

        return paramMap
    }


    fun buildOneIdParams(context: Context): LinkedHashMap<String, String> {
        // Cleared first so no values from an earlier build remain. If encryption throws, the catch
        // returns the map empty; a failure while reading the ids leaves only the entries put
        // before it.
        oneIdParams.clear()
        try {
            val commonHeaderMap = CommonHeader.getInstance().getCommonHeaderMap(context, context.packageName)
            // One generated key is used for both encryptions, and only the cipherAesKey returned
            // with cMMC is sent as cSessionRandom. A missing cUDID falls back to an empty string,
            // while MAC is passed as a nullable value.
            val sessionRandom = CryptoUtil.generateAesKey()
            // 使用公钥加密 MAC
            val cMMC = CryptoUtil.encrypt(
                commonHeaderMap["MAC"] as String?,
                sessionRandom,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcMgHl7ao43p6bWzd6X9Udu789IOwthQMDKfAslno0xkqonczpYTxgKbvGXo+u9qG4o8bkZyl3AAtyiIqYvnCcpI6YTgYZ30Eyl19XdkndgVKS353NcypI9+ROFv399gXkO6zZRk7UmMoaRdYKaMPvNEl/TJ/6AzwyxnbPpFY9BwIDAQAB"
            )
            // 使用公钥加密 cUDID
            val cCUDID = CryptoUtil.encrypt(
                commonHeaderMap["cUDID"] as String? ?: "",
                sessionRandom,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcMgHl7ao43p6bWzd6X9Udu789IOwthQMDKfAslno0xkqonczpYTxgKbvGXo+u9qG4o8bkZyl3AAtyiIqYvnCcpI6YTgYZ30Eyl19XdkndgVKS353NcypI9+ROFv399gXkO6zZRk7UmMoaRdYKaMPvNEl/TJ/6AzwyxnbPpFY9BwIDAQAB"
            )
            oneIdParams["cOaid"] = CcSystemUtil.getOaid()
            oneIdParams["cVaid"] = CcSystemUtil.getVaid()
            oneIdParams["cAaid"] = CcSystemUtil.getAaid()
            oneIdParams["cMMC"] = cMMC.cipherText
            oneIdParams["cCUDID"] = cCUDID.cipherText
            oneIdParams["cSessionRandom"] = cMMC.cipherAesKey
        } catch (e: Exception) {
            CooLog.e(TAG, "buildOneId()", e)
        }
        return oneIdParams
    }


    /**
     * Blocks the calling thread until the request finishes and returns the raw response, which may
     * be null.
     */
    @Throws(InterruptedException::class)
    fun getPullData(
        context: Context, videoSource: String, ccOpenId: String,
        thirdUserId: String,
        vUid: String
    ) = runBlocking {
        service.getPullData(createBody(context, videoSource, ccOpenId, thirdUserId, vUid))
    }

    /**
     * Blocks like getPullData, posting the map from createBody2 that carries the alert id and the
     * tracking info.
     */
    @Throws(InterruptedException::class)
    fun sendPopUpCount(
        context: Context, videoSource: String, ccOpenId: String,
        thirdUserId: String,
        vUid: String,
        alertId: String,  //弹窗Id
        dmpLogInfo: String,  //埋点
    ) = runBlocking {
        service.sendPopUpCount(
            createBody2(
                context,
                videoSource,
                ccOpenId,
                thirdUserId,
                vUid,
                alertId,
                dmpLogInfo
            )
        )
    }

    /**
     * Suspending overload: inside withIO the raw response is turned into text with toString and
     * decoded by json2 as T. The reified type lets the call site choose T.
     */
    suspend inline fun <reified T> getPullData(
        context: Context, videoSource: String, ccOpenId: String,
        thirdUserId: String,
        vUid: String
    ): T? {
        return withIO {
            service.getPullData(
                createBody(
                    context,
                    videoSource,
                    ccOpenId,
                    thirdUserId,
                    vUid
                )
            ).toString().json2<T>()
        }
    }


}
