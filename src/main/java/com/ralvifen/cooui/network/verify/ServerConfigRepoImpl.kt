/*
 * Keeps one in-memory server configuration (license, license host and a map of base URLs to
 * address lists) and loads it on demand. It tries the preference cache first, then the network,
 * then a bundled asset. Loading from the network has two stages: an app setting is fetched from
 * the HTTPS endpoint and then the HTTP one, and its domain_config is used to fetch an address list
 * that is MD5-checked and saved back to the cache. Loading runs under one mutex, so concurrent
 * callers trigger it once. The Wait getters load on demand, while the plain getters only read what
 * is already loaded, and every change is published through a StateFlow.
 */
package com.ralvifen.cooui.network.verify

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.ext.getCurrentTime
import com.ralvifen.cooui.component.ext.getSecond2mill
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.ServerConfigBean
import com.ralvifen.cooui.network.server.domain.ServerEntryProvider
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties
import com.obbetia.framework.skysdk.util.Md5Utils
import app.settings.AppSettingBean
import app.settings.ServerAddressBean as ServerDomainDto
import app.player.log.Logger2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object ServerConfigRepoImpl : IServerConfigRepo {
    /**
     * Serializes loading, refresh swaps and cache clearing; realInit is only called while this
     * lock is held.
     */
    private val mutex = Mutex()
    private val spManager by lazy { ServerEntryProvider.requireListener<ISharedPersistence>() }
    private val configApi by lazy { ServerEntryProvider.requireListener<ServerConfigClient>() }

    /**
     * Volatile so the non-suspending getters, which read without the lock, see the latest value
     * written by init or refresh.
     */
    @Volatile
    private var currentConfig: ServerConfigBean? = null
    /**
     * Starts as null because currentConfig is still null here, so collectors see null until the
     * first load completes.
     */
    private val serverConfigFlow = MutableStateFlow(currentConfig)


    private fun dealRefresh() {
        // The network load runs outside the mutex and the lock is taken only for the swap, so a
        // failed refresh leaves the stale config in place. When this is started from realInit, the
        // swap waits until that init releases the lock.
        launchIO {
            val serverConfigBean = loadDataFromServer() ?: return@launchIO
            mutex.withLock {
                currentConfig = serverConfigBean
                serverConfigFlow.update { currentConfig }
            }
        }
    }


    private suspend fun loadDataFromCache(): ServerConfigBean? {
        val cache = spManager.getString(SP_KEY)
        return JSON.parseObject(cache, ServerConfigBean::class.java)
    }

    private suspend fun loadDataFromServer(): ServerConfigBean? {
        val loadAppConfigBean = loadAppSettingBean() ?: return null
        val element = loadAppConfigBean.domain_config
        val license = loadAppConfigBean.license
        val licenseHost = loadAppConfigBean.license_host
        val domainEffectiveTime = loadAppConfigBean.domain_effective_time
        val download =
            downloadServerConfig(element, license, licenseHost, domainEffectiveTime) ?: return null
        // Only a successful, MD5-checked download is written to the cache; a failure leaves the
        // earlier cache entry as it was.
        spManager.putString(SP_KEY, JSON.toJSONString(download))
        return download
    }

    /**
     * 重试前等待的基准时长（毫秒），实际会在正负5秒内随机浮动
     */
    private const val DEFAULT_DELAY_TIME_SECONDS = 10_000L
    private const val MAX_RETRY_TIMES = 3
    private const val SP_KEY = "server_config"
    private const val TAG = "ServerRepoImpl"
    private const val https_load_config_file_url = "https://appconfig.example"
    private const val http_load_config_file_url = "http://appconfig.example"
    /**
     * Makes up to MAX_RETRY_TIMES fetches of the address config named by element. A null response,
     * a thrown exception or an MD5 mismatch each count as a failed attempt and are followed by a
     * jittered wait.
     */
    private suspend fun downloadServerConfig(
        element: String,
        license: String,
        licenseHost: String,
        domainEffectiveTime: Long
    ): ServerConfigBean? {
        for (i in 0 until MAX_RETRY_TIMES) {
            val digestConfig: ServerDomainDto? = try {
                val bean = configApi.getConfig(element)!!
                //md5校验
                val encodeStr = bean.address + bean.version
                // The expected checksum is the MD5 of address followed by version; for example,
                // address "a" and version "1" hash the string "a1".
                val md5String = Md5Utils.getMD5String(encodeStr)
                if (md5String == bean.md5) {
                    bean
                } else {
                    throw IllegalStateException(" md5不一致 !!!")
                }
            } catch (e: Throwable) {
                Logger2.e(TAG, "downloadServerConfig()", e)
                null
            }
            if (digestConfig != null) {
                val serverConfigBean = ServerConfigBean()
                serverConfigBean.license = license
                serverConfigBean.licenseHost = licenseHost
                val second2mill = getSecond2mill(domainEffectiveTime)
                // The result expires domainEffectiveTime after now, converted by getSecond2mill;
                // realInit compares this with getCurrentTime to decide on a background refresh.
                serverConfigBean.expiredTime = getCurrentTime() + second2mill
                serverConfigBean.address = digestConfig.getAddressList() ?: emptyMap()
                return serverConfigBean
            } else {
                // each lies in [-5, 5), so the wait spans 5000 to just under 15000 ms; for
                // example, Math.random() = 0.8 gives 3 and a 13000 ms wait. A wait also follows
                // the last failed attempt.
                val each = (Math.random() - 0.5) * 2 * 5
                delay(DEFAULT_DELAY_TIME_SECONDS + (1000 * each).toLong())
            }
        }

        return null
    }

    /**
     * 获取server的配置，https和http请求各三次命中即可，每次n秒重试
     */

    private suspend fun loadAppSettingBean(): AppSettingBean? {
        // HTTP is tried only after every HTTPS attempt fails, so a complete miss costs six
        // requests plus their waits.
        var element = loadAppSettingBeanWithRetry(https_load_config_file_url)
        if (element == null) {
            element = loadAppSettingBeanWithRetry(http_load_config_file_url)
        }
        return element
    }

    private suspend fun loadAppSettingBeanWithRetry(load_config_file_url: String): AppSettingBean? {
        //重试3次
        for (i in 0 until MAX_RETRY_TIMES) {
            // There is no wait before the first attempt, and each later attempt uses the same
            // jitter as downloadServerConfig.
            if (i != 0) {
                val each = (Math.random() - 0.5) * 2 * 5
                delay(DEFAULT_DELAY_TIME_SECONDS + (each * 1000).toLong())
            }
            val httpResult = try {
                configApi.load(load_config_file_url + "/v2/getAppConfig")
            } catch (e: Throwable) {
                Logger2.e(TAG, "loadAppSettingBean()", e)
                null
            }
            val data = httpResult?.data
            if (data != null) {
                // When the setting came over HTTP, an https domain_config is rewritten so the
                // second stage also uses http. replace changes every occurrence of "https" in the
                // string, not just the scheme.
                if (http_load_config_file_url == load_config_file_url) {
                    //通过http请求获取的，把domain_config中的https也转成http
                    val domainConfig = data.domain_config
                    if (domainConfig.startsWith("https")) {
                        data.domain_config = domainConfig.replace("https", "http")
                    }
                }
                return data
            }
        }
        return null
    }


    /**
     * 从配置文件中读取server的配置信息
     *
     * @return server的配置信息
     */
    private fun loadLocalConfig(): ServerConfigBean? {
        return try {
            val license = SkyGeneralProperties.getProperty("license")
            var licenseHost: String? = SkyGeneralProperties.getProperty("licenseHost")
            if (!TextUtils.isEmpty(licenseHost)) {
                if (licenseHost!!.contains("\\|")) {
                    licenseHost = licenseHost!!.split("\\|")[0]
                }
            }
            Logger2.w(
                TAG,
                "local license host : $licenseHost / license : $license"
            )
            val asset = glContext.getResources().getAssets()
            // The asset is named after the license property, and its bytes are decoded into the
            // JSON text for the address map.
            val json = asset.open(license + ".json").use { open ->
                val available = open.available()
                val bytes = ByteArray(available)
                open.read(bytes)
                bytes.decodeToString()
            }
            // This result is not written to the cache, so the next start tries the cache and the
            // server again.
            val serverConfigBean = ServerConfigBean()
            serverConfigBean.license = license
            serverConfigBean.licenseHost = licenseHost.orEmpty()
            serverConfigBean.address =
                JSON.parseObject(json, MapStringListTypeRef())
            serverConfigBean
        } catch (e: Throwable) {
            Logger2.e(TAG, "loadLocalConfig()", e)
            null
        }
    }

    private suspend fun realInit() {
        withIO {
            var config = loadDataFromCache()
            // 缓存读不到就从服务器读一个，再读不到就从本地读一个；缓存已过期则后台刷新
            if (config == null) {
                config = loadDataFromServer()
                if (config == null) {
                    config = loadLocalConfig()
                }
            } else {
                // A stale cache entry is still used at once; dealRefresh replaces it later if the
                // server answers.
                if (config.expiredTime <= getCurrentTime()) {
                    dealRefresh()
                }
            }
            // This stays null when all three sources fail, and then the next Wait getter call runs
            // realInit again, network retries included.
            currentConfig = config
            serverConfigFlow.update { currentConfig }
        }
    }

    /**
     * Does not trigger loading: it returns null until init or a Wait getter has loaded a config.
     */
    override fun getServer(baseUrl: String): List<String>? {
        return currentConfig?.getAddress(baseUrl)
    }

    override suspend fun getServerWait(url: String): List<String>? {
        // Holding the lock across realInit makes concurrent callers wait for one load instead of
        // each starting their own.
        mutex.withLock {
            if (currentConfig == null) {
                realInit()
            }
            return currentConfig?.getAddress(url)
        }
    }

    override suspend fun init() {
        mutex.withLock {
            if (currentConfig == null) {
                realInit()
            }
        }
    }

    override fun getServerStream(): Flow<ServerConfigBean?> = serverConfigFlow

    override fun getServerConfig(): ServerConfigBean? = currentConfig
    override suspend fun getServerConfigWait(): ServerConfigBean? {
        mutex.withLock {
            if (currentConfig == null) {
                realInit()
            }
            return currentConfig
        }
    }

    /**
     * Returns an empty string, not null, while no config is loaded.
     */
    override fun getLiscenseHost(): String = currentConfig?.licenseHost ?: ""
    override suspend fun getLiscenseHostWait(): String {
        mutex.withLock {
            if (currentConfig == null) {
                realInit()
            }
            return currentConfig?.licenseHost ?: ""
        }

    }

    override fun getLiscense(): String = currentConfig?.license ?: ""

    override suspend fun getLiscenseWait(): String {
        mutex.withLock {
            if (currentConfig == null) {
                realInit()
            }
            return currentConfig?.license ?: ""
        }
    }

    override suspend fun clearCache() {
        mutex.withLock {
            // Only the persisted store is cleared; currentConfig and the flow keep their values
            // until the next refresh.
            withIO {
                spManager.clear()
            }
        }
    }
}
