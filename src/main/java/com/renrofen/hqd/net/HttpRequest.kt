package com.renrofen.hqd.net

import com.renrofen.hqd.Common
import com.renrofen.hqd.auth.IPlayAuthRetro
import com.renrofen.hqd.charge.IChargeRetro
import com.renrofen.hqd.config.IConfigRetro
import com.renrofen.hqd.user.IUserRetro
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit clients of the HQD servers. HeaderInterceptor moves each call to the host its "URL"
 * header names; the base is Common.configUrl.
 */
object HttpRequest {
    private lateinit var retrofit: Retrofit

    lateinit var userRetro: IUserRetro
        private set

    lateinit var chargeRetro: IChargeRetro
        private set

    @JvmStatic
    fun httpInit(publicKey: String, privateKey: String, appCode: String) {
        EncryptInterceptor2.getInstance().privateKey = privateKey
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor)
            .addInterceptor(CommonParamsInterceptor)
            .addInterceptor(CommonHeaderInterceptor.getInstance(appCode))
            .addInterceptor(EncryptInterceptor.getInstance(publicKey))
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(Common.configUrl.trimEnd('/') + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        userRetro = retrofit.create(IUserRetro::class.java)
        chargeRetro = retrofit.create(IChargeRetro::class.java)
    }

    @JvmStatic
    fun getConfigRetro(): IConfigRetro = retrofit.create(IConfigRetro::class.java)

    @JvmStatic
    fun getPlayAuthRetro(): IPlayAuthRetro = retrofit.create(IPlayAuthRetro::class.java)
}
