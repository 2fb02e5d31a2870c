/*
 * Starts the library: the public init records the config URL and launches the real setup on a
 * background IO scope, then hands the resulting config to the caller's callback. Setup runs in
 * order: HTTP credentials, then user setup, an optional delay, then the SDK config fetch and a
 * refresh under this object's lock.
 */
package com.renrofen.hqd

import android.content.Context
import com.renrofen.hqd.config.Config
import com.renrofen.hqd.config.ConfigBean
import com.renrofen.hqd.net.HttpRequest
import com.renrofen.hqd.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object HQDLib {
    /**
     * SupervisorJob keeps one failed launch from cancelling later ones.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * ローカルキャッシュファイル有効化メソッド
     */
    @JvmStatic
    fun enableLocalCache(enable:Boolean, path: String){
        Common.enableCacheFile = enable

        Common.mCacheFilePath = path

        HQDLog.d("mCacheFilePath=$path")
    }

    @JvmStatic
    fun exit() {
        Config.isConfigThreadStart = false
    }

    /**
     * The lock covers only storing the URL and launching, so it is released before setup runs.
     */
    @JvmStatic
    @Synchronized
    fun init(
        context: Context,
        appCode: String,
        publicKey: String,
        privateKey: String,
        configUrl: String = "https://config.example",
        callback: (ConfigBean) -> Unit
    ) {
        HQDLog.d("init configUrl: $configUrl")
        Common.configUrl = configUrl
        coroutineScope.launch {
            // The callback is invoked on an IO thread.
            callback(init(context, appCode, publicKey, privateKey))
        }
    }

    @JvmStatic
    private suspend fun init(context: Context, appCode: String, publicKey: String, privateKey: String): ConfigBean {
        try {
            HQDLog.d("init thread start: ${Thread.currentThread().name}")
            // http請求を利用するため、最初に初期化
            HttpRequest.httpInit(publicKey, privateKey, appCode)

            //jid取得処理
            User.userInit(context)

            if (Common.enableBlock) {
                HQDLog.d("init delay on: ${Thread.currentThread().name}")
                delay(10000)
            }

            //system_config取得処理
            val bean = Config.getSdkConfig()

            synchronized(this@HQDLib){Config.getConfigRefresh()}

            HQDLog.d("init thread end: ${Thread.currentThread().name}")

            return bean
        } catch (e: Exception) {
           HQDLog.e("init error:${e.message}")
        }
        // Any exception yields this empty bean, so the callback still runs.
        return ConfigBean(0,"","")
    }
}
