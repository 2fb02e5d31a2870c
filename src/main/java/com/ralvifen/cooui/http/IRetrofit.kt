package com.ralvifen.cooui.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Factory for OkHttp clients, Retrofit instances and services. Each "reject" lambda runs on a
 * builder after the defaults are applied, so it can override them.
 */
interface IRetrofit {
    companion object {
        /**
         * Base URL of the default Retrofit; every create call sets its own baseUrl on top of it.
         */
        const val BAIDU_DOMAIN = "https://www.baidu.com/"

        /**
         * Returns the shared DefaultRetrofit object, not a new instance.
         */
        @JvmStatic
        fun getDefault(): IRetrofit {
            return DefaultRetrofit
        }

        /** What getDefault() returns, for callers that read it as a property. */
        val default: IRetrofit
            @JvmName("defaultInstance") get() = getDefault()
    }

    /**
     * 使用默认的 OkHttpClient 配置创建一个新的 [OkHttpClient]
     *
     * @param reject 配置
     */
    fun createClient(reject: ((OkHttpClient.Builder.() -> Unit)?)): OkHttpClient

    /**
     * 基于 [source] 创建一个新的网络请求对象
     *
     * @param source 数据源
     * @param reject 配置
     */
    fun createClient(source: OkHttpClient, reject: ((OkHttpClient.Builder.() -> Unit)?)): OkHttpClient

    /**
     * 使用默认的 OkHttpClient 和 Retrofit 配置创建一个新的 [Retrofit]
     *
     * @param baseUrl 主域名
     * @param rfReject [Retrofit] Retrofit Builder配置
     * @param okReject [OkHttpClient] OkHttpClient Builder配置
     */
    fun createRetrofit(
        baseUrl: String,
        rfReject: ((Retrofit.Builder.() -> Unit)?),
        okReject: ((OkHttpClient.Builder.() -> Unit)?)
    ): Retrofit

    /**
     * 创建一个新的 [Retrofit]，基于指定源
     *
     * @param baseUrl 主域名
     * @param source 数据源
     * @param reject [Retrofit] Retrofit Builder配置
     */
    fun createRetrofit(
        baseUrl: String,
        source: Retrofit,
        reject: ((Retrofit.Builder.() -> Unit)?)
    ): Retrofit

    /**
     * 创建同步网络请求接口
     *
     * @param service 网络请求接口类型
     * @param baseUrl 主域名链接
     * @param rfReject [Retrofit] Retrofit Builder配置
     * @param okReject [OkHttpClient] OkHttpClient Builder配置
     */
    fun <T> createService(
        service: Class<T>,
        baseUrl: String,
        rfReject: ((Retrofit.Builder.() -> Unit)?),
        okReject: ((OkHttpClient.Builder.() -> Unit)?)
    ): T

    /**
     * 使用默认的 OkHttpClient 和 Retrofit 配置创建一个新的 [Retrofit] 缓存对象
     *
     * @param baseUrl 主域名
     * @param rfReject [Retrofit] Retrofit Builder配置
     * @param okReject [OkHttpClient] OkHttpClient Builder配置
     */
    fun getOrCreateRetrofit(
        baseUrl: String,
        rfReject: ((Retrofit.Builder.() -> Unit)?),
        okReject: ((OkHttpClient.Builder.() -> Unit)?)
    ): Retrofit

    /**
     * 创建一个新的 [Retrofit] 缓存对象，基于指定源
     *
     * @param baseUrl 主域名
     * @param source 数据源
     * @param reject [Retrofit] 配置
     */
    fun getOrCreateRetrofit(
        baseUrl: String,
        source: Retrofit,
        reject: ((Retrofit.Builder.() -> Unit)?)
    ): Retrofit

    /**
     * 创建同步网络请求接口（基于默认[IRetrofit]对象创建生成得缓存得[Retrofit]实例）
     *
     * @param service 网络请求接口类型
     * @param baseUrl 主域名链接
     * @param rfReject [Retrofit] Retrofit Builder配置
     * @param okReject [OkHttpClient] OkHttpClient Builder配置
     */
    fun <T> getOrCreateService(
        service: Class<T>,
        baseUrl: String,
        rfReject: ((Retrofit.Builder.() -> Unit)?),
        okReject: ((OkHttpClient.Builder.() -> Unit)?)
    ): T
}
