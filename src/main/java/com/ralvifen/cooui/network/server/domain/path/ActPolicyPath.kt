/*
 * Builds signed JSON requests for two act-policy POST endpoints and parses their replies into a
 * type the caller chooses. The constructor reads a system property that selects test, pre-release
 * or release hosts for getDomain, using flags in the companion object shared by all instances.
 * getParams collects the fields and adds an MD5 sign, createRequestBody turns the map into a JSON
 * body, and the inline suspend functions run both steps inside withIO before calling the service.
 * keysProvider should be set before the first getParams call, because accessKey caches whatever it
 * returns the first time.
 */
package com.ralvifen.cooui.network.server.domain.path

import android.text.TextUtils
import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.currentTime
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.obbetia.framework.skysdk.util.Md5Utils as Md5Util
import app.player.log.Logger2
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.LinkedHashMap

class ActPolicyPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<ActPolicyPath.ActPolicyService>(
    domainRelease, domainPreRelease, domainTest
) {
    /**
     * Kotlin's lazy calls keysProvider once, on the first getParams call, so later changes to
     * keysProvider do not affect this instance.
     */
    private val accessKey by lazy { keysProvider() }
    companion object {
        const val TAG = "ActPolicyPath"
        /**
         * These flags belong to the companion object, so every new instance whose property matches
         * a case overwrites the choice for all instances.
         */
        var isTestServer = false
        var isPreReleaseServer = false
        var isReleaseServer = false

        /** Supplies the signing key of this server; set by the app, empty until then. */
        var keysProvider: () -> String = { "" }
    }
    init {
        // runBlocking holds the constructing thread until the property has been read, so the flags
        // are set before the constructor returns.
        runBlocking {
            val epString = ISyspropPersistence.default.getString("get.publicdata.ep")
            Logger2.i(TAG, "epString: $epString ")
            // Any other value, including empty or missing, matches no case and leaves all three
            // flags as they were.
            when (epString) {
                "test" -> {
                    isTestServer = true
                    isPreReleaseServer = false
                    isReleaseServer = false
                }

                "pre" -> {
                    isTestServer = false
                    isPreReleaseServer = true
                    isReleaseServer = false
                }

                "release" -> {
                    isTestServer = false
                    isPreReleaseServer = false
                    isReleaseServer = true
                }
            }
        }
    }
    /**
     * Test wins over pre-release, which wins over release. With no flag set, the release domain is
     * still used when HomeServerEntry reports pre-release; otherwise the base class decides.
     */
    override fun getDomain(): String {
        return if (isTestServer) {
            Logger2.i(TAG, "getDomain: mDomainTest $domainTest")
            domainTest
        } else if (isPreReleaseServer) {
            Logger2.i(TAG, "getDomain: mDomainPreRelease $domainPreRelease")
            domainPreRelease
        } else if (isReleaseServer) {
            domainRelease
        } else {
            Logger2.d(TAG, "getDomain: mDomainRelease $domainRelease")
            if (HomeServerEntry.isPreReleaseServer()) {
                //预发环境继续使用线上ep
                domainRelease
            } else {
                super.getDomain()
            }
        }
    }
    interface ActPolicyService {
        @POST("/api/v4/open/act/getActPolicyInfo")
        suspend fun getActPolicyInfo(@Body requestBody: RequestBody): String
        @POST("/api/v4/open/act/receiveActPolicy")
        suspend fun receiveActPolicy(@Body requestBody: RequestBody): String
    }
    /**
     * Orders pairs by key alone with case-sensitive string order, so upper-case letters sort
     * before lower-case ones, as in "cAaid" before "cVaid".
     */
    class PairFirstComparator : Comparator<Pair<String, String>> {
        override fun compare(o1: Pair<String, String>, o2: Pair<String, String>): Int {
            return compareValues(o1.first, o2.first)//升序；
        }
    }
    fun getParams(
        scene: String,
        user_id: String,
        third_user_id: String,
        login_type: String,
        movie_id: String,
        node_type: String,
        policy_code: String = "",
        product_id: String = ""
    ): Map<String, String> {
        // user_flag is 0 for an empty user_id and 2 otherwise.
        val user_flag = if (user_id.isEmpty()) {
            0
        } else {
            2
        }
        // toMutableMap gives a LinkedHashMap, so fields keep this insertion order in the JSON.
        val params = mapOf<String, String>().toMutableMap()
        params["accessid"] = "tvclient"
        params["scene"] = scene
        params["user_id"] = user_id
        params["user_flag"] = user_flag.toString()
        params["third_user_id"] = third_user_id
        params["login_type"] = login_type
        params["movie_id"] = movie_id
        params["node_type"] = node_type
        params["cVaid"] = CcSystemUtil.getVaid()
        params["cAaid"] = CcSystemUtil.getAaid()
        params["policy_code"] = policy_code
        params["product_id"] = product_id
        //当前秒；
        params["timestamp"] = "${currentTime / 1000L}"
        //条件签名；
        val signOri = params.toList().filter { pair ->
            !TextUtils.isEmpty(pair.second)
        }.sortedWith(PairFirstComparator()).joinToString("&", transform = { pair ->
            "${pair.first}=${pair.second}"
        })
        Logger2.v(TAG, "getParams(), sign: $signOri")
        val accessKey = this.accessKey
        //生成签名
        Logger2.d(TAG, "getParams(), signOri : $signOri")
        // The sign is the MD5 of sorted key=value pairs joined by "&", with empty values dropped
        // and the key appended with no separator. For example, accessid=tvclient and scene=s with
        // every other value empty give "accessid=tvclient&scene=s&timestamp=…" followed by the
        // key.
        val sign = Md5Util.getMD5String(signOri + accessKey)
        // The returned map keeps every parameter, empty ones included, plus the sign
        val result = LinkedHashMap<String, String>()
        // Empty fields are still sent, and sign goes last.
        result.putAll(params)
        result["sign"] = sign
        return result
    }

    fun createRequestBody(params: Map<String, String>): RequestBody {
        val json = JsonUtil.toJSONString(params)
        Logger2.d(TAG, "createRequestBody(), json: $json")
        // Every value is a string, so the body is a flat JSON object of strings.
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
    }

    /**
     * Passes no policy_code or product_id, so both are sent as empty strings and left out of the
     * sign.
     */
    suspend inline fun <reified T> getActPolicyInfo(
        scene: String,
        user_id: String,
        third_user_id: String,
        login_type: String,
        movie_id: String = "",
        node_type: String = "res"
    ): T = withIO {
        val params = getParams(scene, user_id, third_user_id, login_type, movie_id, node_type)
        val body = createRequestBody(params)
        val resultJson = service.getActPolicyInfo(body)
        // The anonymous subclass records the full generic type of T at the call site, so
        // parameterized types such as lists can be parsed.
        val type = object : TypeToken2<T>() {}.type
        JsonUtil.fromJson<T>(resultJson, type)
    }

    suspend inline fun <reified T> receiveActPolicy(
        scene: String,
        user_id: String,
        third_user_id: String,
        login_type: String,
        movie_id: String = "",
        node_type: String = "res",
        policy_code: String,
        product_id: String
    ): T = withIO {
        // Empty policy_code or product_id values are still dropped from the sign, just as in
        // getActPolicyInfo.
        val params = getParams(scene, user_id, third_user_id, login_type, movie_id, node_type, policy_code, product_id)
        val body = createRequestBody(params)
        val resultJson = service.receiveActPolicy(body)
        val type = object : TypeToken2<T>() {}.type
        JsonUtil.fromJson<T>(resultJson, type)
    }
}
