/*
 * Applies one configuration step to the builder passed as the argument, picked by kind. Kinds 0, 2
 * and 4 add the tracing interceptor from ChatControler.activeServiceLazy plus a body-level logging
 * interceptor. Kinds 1, 3 and 5 register a Gson converter built on the shared JsonUtil.GSON, and
 * kind 8 sets timeouts. The argument must have the type its kind casts to, otherwise
 * ClassCastException is thrown.
 */
package com.selsarix.agent.protocol

import com.ralvifen.cooui.util.JsonUtil
import net.lorrivex.RequestTraceInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class ClientConfigurer(
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val builder = value as okhttp3.OkHttpClient.Builder
                // OkHttp runs application interceptors in the order they are added, so the tracing
                // interceptor sees each request before the logger does.
                builder.addInterceptor(ChatControler.activeServiceLazy.value as RequestTraceInterceptor)
                // Kinds 0, 2 and 4 differ only in the argument given to HttpLogPrinter: 2, 1 and
                // 0.
                val loggingInterceptor = HttpLoggingInterceptor(HttpLogPrinter(2))
                // BODY logs request and response lines, headers and full bodies.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                builder.addInterceptor(loggingInterceptor)
            }

            1 -> {
                val builder = value as retrofit2.Retrofit.Builder
                builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(JsonUtil.GSON))
            }

            2 -> {
                val builder = value as okhttp3.OkHttpClient.Builder
                builder.addInterceptor(ChatControler.activeServiceLazy.value as RequestTraceInterceptor)
                val loggingInterceptor = HttpLoggingInterceptor(HttpLogPrinter(1))
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                builder.addInterceptor(loggingInterceptor)
            }

            3 -> {
                val builder = value as retrofit2.Retrofit.Builder
                builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(JsonUtil.GSON))
            }

            4 -> {
                val builder = value as okhttp3.OkHttpClient.Builder
                builder.addInterceptor(ChatControler.activeServiceLazy.value as RequestTraceInterceptor)
                val loggingInterceptor = HttpLoggingInterceptor(HttpLogPrinter(0))
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                builder.addInterceptor(loggingInterceptor)
            }

            5 -> {
                val builder = value as retrofit2.Retrofit.Builder
                builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(JsonUtil.GSON))
            }

            6 -> {
                val tRt = value as Float
            }

            7 -> {
                val tRt = value as Float
            }

            8 -> {
                val builder = value as okhttp3.OkHttpClient.Builder
                // Connecting is limited to 30 seconds, while OkHttp treats a 0 read or write
                // timeout as none, so reads and writes may wait indefinitely.
                builder.connectTimeout(30, TimeUnit.SECONDS).readTimeout(0, TimeUnit.SECONDS).writeTimeout(0, TimeUnit.SECONDS)
            }

            9 -> {
                val tStr = value as String
            }

            else -> {
                val tStr = value as String
            }
        }
    }
}
