/*
 * Calls the payment endpoints: createRetrofit builds Retrofit from the shared client and
 * getDomain() with JsonUtil's Gson setup, PayService declares two calls that return raw strings,
 * and the inline wrappers run them on the IO context and parse the string into the caller's type.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 支付相关
 */
class PayBuyQrPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<PayBuyQrPath.PayService>(domainRelease, domainPreRelease, domainTest) {
    /**
     * The builder goes to JsonUtil.initGsonConverterFactory before build(), so whatever it
     * configures is in place when Retrofit is created.
     */
    override fun createRetrofit(): Retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl(getDomain())
        .run {
            JsonUtil.initGsonConverterFactory(this)
            build()
        }
    interface PayService {

        /**
         * Because of the leading slash, Retrofit resolves this path from the host root and drops
         * any path segment in the base URL.
         */
        @GET(value = "/qrcode/getTmpQrcode.selsarix")
        suspend fun getWechatQrData(
            @Query("client_id") client_id: String? = null,
            @Query("sign") sign: String?,
            @Query("param") param: String? = null
        ): String?

        @POST(value = "/wxUserInfoAPI/querySubscribe")
        suspend fun querySubscribe(
            @Query("appId") appId: String? = null,
            @Query("openId") openId: String? = null,
            @Query("wxOpenId") wxOpenId: String? = null,
            @Query("accessid") accessid: String? = null,
            @Query("sign") sign: String? = null
        ): String?
    }




    suspend inline fun <reified T> getWechatQrData(
        @Query ("client_id") client_id: String? = null,
        @Query ("sign") sign: String? = null,
        @Query ("param") param: String? = null,

        ) = withIO {

        // Nothing catches errors here, so a failed request propagates straight to the caller
        // without logging.
        JsonUtil.fromJson<T>(service.getWechatQrData(client_id, sign, param), object : TypeToken2<T>() {}.type)
    }




    suspend inline fun <reified T> querySubscribe(
        @Query ("appId") appId: String? = null,
        @Query ("openId") openId: String? = null,
        @Query ("wxOpenId") wxOpenId: String? = null,
        @Query ("accessid") accessid: String? = null,
        @Query ("sign") sign: String? = null,
    ) = withIO {
        JsonUtil.fromJson<T>(service.querySubscribe(appId,openId,wxOpenId,accessid,sign), object : TypeToken2<T>() {}.type)
    }

}
