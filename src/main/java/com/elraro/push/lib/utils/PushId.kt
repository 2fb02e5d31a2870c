/*
 * Holds two identifiers in memory, loaded once when the object is first used: a unique id
 * persisted through ShareDataRegistry and a client id read from system properties. The getters
 * return the cached values. setClientId() replaces the client id, writes it to both properties and
 * notifies observers of the PushIdProvider URI. setUniqueId() fills the unique id only once and
 * persists it.
 */
package com.elraro.push.lib.utils

import com.selsarix.ccpush.data.downlink.EnvConfigData
import app.player.log.Logger2
import app.push.PushIdProvider
import push.share.ShareDataRegistry

/**
 * push 设备序列号
 */
object PushId {
    private const val TAG = "PushId"

    private const val KEY_UNIQUE_ID = "push_unique_id"

    private var uniqueIdCache = ""
    private var clientIdCache = ""

    init {
        synchronized(uniqueIdCache) {
            uniqueIdCache = ShareDataRegistry.getDefault().getStringData(KEY_UNIQUE_ID)
            Logger2.i(TAG, "init(), unique id = $uniqueIdCache")
        }

        synchronized(clientIdCache) {
            // The persist.sys property is preferred; persist.third is read only when the first
            // comes back empty.
            clientIdCache = getProp("persist.sys.push_client_id")
            if (clientIdCache.isEmpty()) {
                clientIdCache = getProp("persist.third.push_client_id")
            }
            Logger2.i(TAG, "init(), client id = $clientIdCache")
        }
    }

    val clientId: String
        get() {
            synchronized(clientIdCache) {
                Logger2.i(TAG, "getClientId(), id = $clientIdCache")
                return clientIdCache
            }
        }

    /**
     * 缓存新的 clientId，写入三方及系统属性后通知 provider
     */
    fun setClientId(newId: String?) {
        synchronized(clientIdCache) {
            Logger2.i(TAG, "set(), new id = $newId")
            // Null, empty or unchanged ids are ignored, so no property write or change
            // notification happens for them.
            if (!newId.isNullOrEmpty() && newId != clientIdCache) {
                clientIdCache = newId

                val saveResult = setProp("persist.third.push_client_id", newId)
                Logger2.i(TAG, "setClientId(), cache = $clientIdCache, save result = $saveResult")

                val saveResult2 = setProp("persist.sys.push_client_id", newId)
                Logger2.i(TAG, "setClientId(), 2 cache = $clientIdCache, save result = $saveResult2")

                // Observers are notified even if one or both setProp() calls returned false.
                notifyProviderChange2()
            }
        }
    }

    val uniqueId: String
        get() {
            synchronized(uniqueIdCache) {
                Logger2.i(TAG, "getUniqueId(), id = $uniqueIdCache")
                return uniqueIdCache
            }
        }

    fun setUniqueId(data: EnvConfigData?) {
        synchronized(uniqueIdCache) {
            // Write-once: after a unique id is cached, whether from storage or an earlier call,
            // later values are ignored; a null config or a missing option leaves the cache empty
            // and stores nothing.
            if (uniqueIdCache.isEmpty()) {
                uniqueIdCache = data?.options?.uniqueId.orEmpty()

                if (uniqueIdCache.isEmpty()) {
                    Logger2.i(TAG, "setUniqueId(), new id is empty")
                } else {
                    val saveResult =
                        ShareDataRegistry.getDefault()
                            .setStringData(KEY_UNIQUE_ID, uniqueIdCache)
                    Logger2.i(TAG, "setUniqueId(), id = $uniqueIdCache, result = $saveResult")
                }
            } else {
                Logger2.i(TAG, "setUniqueId(), cache id = $uniqueIdCache, no save")
            }
        }
    }

    private fun notifyProviderChange2() {
        try {
            // A failed notification is logged and swallowed, so setClientId() does not throw from
            // here.
            context.contentResolver.notifyChange(
                PushIdProvider.Content_OPEN_URL,
                null,
            )
            Logger2.i(TAG, "notifyProviderChange(), over")
        } catch (e: Exception) {
            Logger2.e(TAG, "notifyProviderChange(), exception = ${e.message}")
            e.printStackTrace()
        }
    }
}
