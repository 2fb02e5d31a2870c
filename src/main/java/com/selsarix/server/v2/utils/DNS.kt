/*
 * Resolves a domain name to one IP address, first from a stored per-domain entry younger than two
 * hours, then through an HTTP DNS resolver library. init must run first, because both the
 * connectivity check and the one-time resolver setup read the stored context. Each successful
 * lookup is written back as a JSON IpBean keyed by the domain, and every failure path returns an
 * empty string.
 */
package com.selsarix.server.v2.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.ralvifen.cooui.cache.ISharedPersistence
import com.obbetia.framework.skysdk.util.JsonHelper
import com.tencent.msdk.dns.MSDKDnsResolver
import com.tencent.msdk.dns.DnsConfig
import java.io.Serializable
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking

@SuppressLint("LogUtil", "MethodCallDetector")
object DNS {

    private val spImpl by lazy {
        ISharedPersistence.getInstance("tianyi_dns_cache")
    }

    /**
     * Stored cache record: time is the epoch-millisecond write time, checked against the two-hour
     * window in getIpByDomain.
     */
    data class IpBean(val time: Long = 0, val ip: String = "") : Serializable

    /**
     * Doubles as the lock object in initDns2.
     */
    private val initialized = AtomicBoolean(false)

    private var appContext: Context? = null

    /**
     * Only the first non-null context is kept, and later calls change nothing; the passed context
     * is used when it has no application context.
     */
    fun init(context: Context?) {
        if (appContext == null && context != null) {
            appContext = context.applicationContext ?: context
        }
    }

    private fun initDns2() {
        // The lock and flag check together make resolver setup run once even under concurrent
        // lookups; the flag is set only after init returns, so a throwing init is retried on the
        // next lookup.
        synchronized(initialized) {
            if (initialized.get()) {
                Log.i("DNS", "initDns(), has init")
                return
            }
            val context = appContext
            if (context == null) {
                Log.e("DNS", "initDns(), appContext is null")
                return
            }
            val config = DnsConfig
                .Builder()
                .dnsId("5369")
                .token("844901346")
                .https()
                .logLevel(Log.VERBOSE)
                .build()
            MSDKDnsResolver.getInstance().init(context, config)
            initialized.set(true)
        }
    }

    private fun isNetworkAvailable2(): Boolean {
        try {
            // A missing context fails the cast and is treated as "available" below
            val connectivityManager = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // The network must be both available and connected, and a null network info counts as
            // offline.
            return activeNetworkInfo?.isAvailable == true && activeNetworkInfo.isConnected
        } catch (e: Exception) {
            Log.w("DNS", "isNetworkAvailable(), ${e.message}")
            return true
        }
    }

    fun getIpByDomain(domain: String): String? {
        try {
            // 判断是否有本地缓存
            val ipCache = runBlocking {
                return@runBlocking spImpl.getString(domain).let {
                    Log.i("DNS", "getIpCache(), $domain -> $it")
                    return@let JsonHelper.getInstance().parse(
                        it, IpBean::class.java
                    )
                }?.let { ipCache ->
                    if (ipCache.ip.isNotEmpty()) {
                        Log.i("DNS", "getIpCache(), ${Date(ipCache.time)}")
                        // The limit is 120 * 60 * 1000 = 7,200,000 ms, two hours: an entry written
                        // at time t is served until t + 7,199,999 ms, then removed so a fresh
                        // lookup replaces it.
                        if (System.currentTimeMillis() - ipCache.time < 120 * 60 * 1000) {
                            return@runBlocking ipCache.ip
                        } else {
                            spImpl.remove(domain)
                        }
                    }
                    return@let ""
                } ?: ""
            }
            if (ipCache.isNotEmpty()) {
                return ipCache
            }

            // When offline, the resolver is never called and nothing is cached.
            if (!isNetworkAvailable2()) {
                Log.w("DNS", "getIpByDomain(), network not available")
                return ""
            }

            initDns2()

            var ip = try {
                MSDKDnsResolver.getInstance().getAddrByName(
                    domain,
                )
            } catch (e: Exception) {
                Log.w("DNS", "getAddressByName(), ", e)
                null
            } ?: ""

            Log.i("DNS", "getIpByDomain(), $domain -> $ip")
            // 处理返回类似于 203.0.113.1;203.0.113.2 这样带分号的IP，取第一项
            if (ip.isNotBlank()) {
                val biaoHao = ip.indexOf(';', 0)
                if (biaoHao >= 0) {
                    ip = ip.substring(0, biaoHao)
                }
            }

            // "0" is treated as a failed resolution and is not cached.
            if (ip.isEmpty() || ip == "0") {
                return ""
            }
            // A write with the current time restarts the two-hour window for this domain.
            runBlocking {
                spImpl.putString(
                    domain, JsonHelper.getInstance().compile(
                        IpBean(
                            time = System.currentTimeMillis(),
                            ip = ip
                        )
                    )
                )
            }
            return ip
        } catch (e: Exception) {
            // Cache read, parse or write errors also end here and yield an empty string.
            Log.w("DNS", "getIpByDomain(), ", e)
        }
        return ""
    }

}
