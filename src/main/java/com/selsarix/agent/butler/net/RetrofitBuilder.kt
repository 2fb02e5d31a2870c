package com.selsarix.agent.butler.net

import com.ralvifen.cooui.util.JsonUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the demo activity server; a system property points it elsewhere.
 */
internal fun retrofitBuilder(): Retrofit.Builder = Retrofit.Builder()
    .baseUrl(System.getProperty("ad.base.url", "https://ad.example/")!!)
    .client(OkHttpClient())
    .addConverterFactory(GsonConverterFactory.create(JsonUtil.GSON))
