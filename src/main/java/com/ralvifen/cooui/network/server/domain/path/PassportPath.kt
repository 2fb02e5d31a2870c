/*
 * Picks one of three server domains for member-account requests and wraps the Retrofit calls to
 * that server. The init block reads a system property and sets the shared companion flags, and
 * getDomain reads those flags to choose the base URL. Each suspend helper calls the matching
 * PassportService method on the IO dispatcher and parses the raw String body into the caller's
 * reified type T through JsonUtil. getTPToken also builds a sorted, signed query map before it
 * calls the server.
 */
package com.ralvifen.cooui.network.server.domain.path

import androidx.camera.core.impl.i_2
import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 *
 * 会员
 */
class PassportPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<PassportPath.PassportService>(domainRelease, domainPreRelease, domainTest) {

    /**
     * These flags live in the companion, so every instance shares them, and the init of any new
     * instance overwrites them. If no instance sees a known property value, they keep their
     * defaults, which select pre-release.
     */
    companion object {
        var isTestServer: Boolean = false
        var isPreReleaseServer: Boolean = true
        var isReleaseServer: Boolean = false
    }

    init {
        // runBlocking holds the constructing thread until the property has been read, so the flags
        // are set before getDomain can be called on this instance.
        runBlocking {
            try {
                val domainKey = "get.publicdata.ep"
                val domainName = ISyspropPersistence.default.getString(
                    domainKey,
                )
                Logger2.i("ServerEntry2", "epString: $domainName ")
                // Only the exact values "test", "pre" and "release" change the flags. Any other
                // value, or a missing one, leaves them as they were.
                if ("test" == domainName) {
                    isTestServer = true
                    isPreReleaseServer = false
                    isReleaseServer = false
                } else if ("pre" == domainName) {
                    isTestServer = false
                    isPreReleaseServer = true
                    isReleaseServer = false
                } else if ("release" == domainName) {
                    isTestServer = false
                    isPreReleaseServer = false
                    isReleaseServer = true
                }
            } catch (e: Throwable) {
                // On any failure the flags stay unchanged and construction still finishes.
                Logger2.e("ServerEntry2", "getDomain() fail: ", e)
            }

        }
    }

    /**
     * getTPToken uses the test key and secret only when isTestServer is set. Pre-release and
     * release both use the rel pair.
     */
    var testClientKey = "YOUR_TEST_CLIENT_KEY"
    var testSecret = "YOUR_TEST_SECRET"
    var relClientKey = "YOUR_RELEASE_CLIENT_KEY"
    var relSecret = "YOUR_RELEASE_SECRET"
    override fun getDomain(): String {
        // The checks run in order test, pre-release, release, and the first flag that is set wins.
        // super.getDomain() is reached only when all three flags are false.
        val domain =
            if (isTestServer) {
                Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
                domainTest
            } else if (isPreReleaseServer) {
                Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
                domainPreRelease
            } else if (isReleaseServer) {
                domainRelease
            } else {
                Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
                super.getDomain()
            }
        return domain
    }


    suspend inline fun <reified T> submit3eData(request: Any): T {
        return withIO {
            JsonUtil.fromJson<T>(
                service.submit3eData(request),
                typeTokenOf<T>()
            )
        }
    }

    suspend inline fun <reified T> get3eData(request: Any): T {
        Logger2.i("ServerEntry2", "get3eData() a : $request")
        return withIO {
            JsonUtil.fromJson<T>(service.get3eData(request), typeTokenOf<T>())
        }
    }


    suspend inline fun <reified T> getTPToken(accessToken: String, openId: String): T {
        val requestMap: MutableMap<String, String> = HashMap()
        // "time" is the current epoch milliseconds, so each call gives a different signature.
        requestMap["clientKey"] = if (isTestServer) testClientKey else relClientKey
        requestMap["time"] = System.currentTimeMillis().toString()
        requestMap["openId"] = openId

        // 把accessToken赋值到requestMap中
        requestMap["accessToken"] = accessToken
        // Keys are sorted so that the signed text has a fixed order. With keys accessToken=a,
        // clientKey=k, openId=o and time=t, the text is
        // "accessToken=a&clientKey=k&openId=o&time=t".
        val list = requestMap.keys.toMutableList()
        list.sort()
        val stringBuilder = StringBuilder()
        list.forEach { s ->
            val get = requestMap[s]
            stringBuilder.append(s)
            stringBuilder.append("=")
            stringBuilder.append(get)
            stringBuilder.append("&")
        }
        // This drops the trailing "&" that the loop adds after the last pair. It assumes the map
        // is not empty, which always holds here because four keys are set.
        val substring = stringBuilder.substring(0, stringBuilder.length - 1)
        // The sorted text and the chosen secret go to i_2.c. Its result is uppercased and then
        // MD5-hashed to make the sign.
        val sign = i_2.c(substring, if (isTestServer) testSecret else relSecret)
        val upperCase: String = sign.uppercase(Locale.getDefault())
        val md5: String = md5Deal(upperCase)
        // "sign" is added only after hashing, so it is not part of the signed text itself.
        requestMap["sign"] = md5
        return withIO {
            JsonUtil.fromJson<T>(
                service.getTPToken(requestMap),
                typeTokenOf<T>()
            )
        }
    }


    suspend inline fun <reified T> getHistoryAccount(logTokens: String, videoSource: String): T {
        return withIO {
            JsonUtil.fromJson<T>(
                service.getHistoryAccount(logTokens, videoSource),
                typeTokenOf<T>()
            )
        }
    }

    fun md5Deal(plainText: String): String {

        //定义一个字节数组
        var secretBytes: ByteArray? = null
        try {
            // toByteArray uses UTF-8 by default in Kotlin.
            secretBytes = MessageDigest.getInstance("md5").digest(
                plainText.toByteArray()
            )
        } catch (e: Exception) {
            Logger2.e("ServerEntry2", "md5Deal()", e)
        }

        // 生成一个16进制的String(字符串)
        var md5code = BigInteger(1, secretBytes).toString(16)
        // This pads to 32 hex characters. For example, a digest that starts with byte 0x0a gives
        // 31 characters, and one "0" is added at the front.
        for (i in 0 until 32 - md5code.length) {
            md5code = "0$md5code"
        }
        return md5code
    }


    //region 查询AI账号

    suspend inline fun <reified T> queryAccount(openId: String, aiAppType: String): T {
        return withIO {
            JsonUtil.fromJson<T>(
                service.queryAccount(openId, aiAppType),
                typeTokenOf<T>()
            )
        }
    }

//endregion


//region get优酷账号
    suspend inline fun <reified T> getYKToken(requestMap: Map<String, String>): T {
        return withIO {
            JsonUtil.fromJson<T>(
                service.getYKToken(requestMap),
                typeTokenOf<T>()
            )
        }
    }


//endregion

    interface PassportService {
        /**
         * Every endpoint returns the raw body as a String, and the wrappers above parse it into T.
         */
        @POST(value = "/3e-child/submit3eData")
        suspend fun submit3eData(@Body request: Any): String

        @POST(value = "/3e-child/get3eData")
        suspend fun get3eData(@Body request: Any): String

        @GET(value = "/v2/user/info/exchange-tp-token")
        suspend fun getTPToken(@QueryMap requestMap: Map<String, String>): String

        @GET(value = "/helper/history-account")
        suspend fun getHistoryAccount(
            @Query("logTokens") logTokens: String,
            @Query("videoSource") videoSource: String,
        ): String

        @GET(value = "/api/account/ai/query")
        suspend fun queryAccount(
            @Query("access_token") openId: String,
            @Query("aiAppType") aiAppType: String,
        ): String

        @GET(value = "/api/youku/access-token")
        suspend fun getYKToken(@QueryMap requestMap: Map<String, String>): String

    }


}
