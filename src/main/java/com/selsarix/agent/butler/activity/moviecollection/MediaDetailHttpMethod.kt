/*
 * Fetches media details from the gallery server and keeps a small in-memory cache keyed by media
 * id. Single-id lookups check the cache first and fetch only on a miss. Multi-id lookups always
 * fetch, then cache each returned item under its vId. A Mutex guards every cache read and write,
 * and destroy empties the cache.
 */
package com.selsarix.agent.butler.activity.moviecollection

import androidx.room.util.a_2
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.path.movie.GalleryServerPath
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.player.log.Logger2 as Logger

object MediaDetailHttpMethod {

    /**
     * Built on first access, so the supplier runs only when the first request is made.
     */
    private val server: GalleryServerPath by lazy { MovieCollectionValueSupplier(1)() as GalleryServerPath }

    /**
     * Guards the cache list, which keeps insertion order, so index 0 is always the oldest entry
     * and the one eviction drops.
     */
    private val mutex = Mutex()

    // media id to detail
    private val cache = ArrayList<Pair<String, MediaDetailBean>>()

    private suspend fun deleteCache(key: String) {
        try {
            mutex.withLock {
                cache.firstOrNull { it.first == key}?.run {
                    cache.remove(this)
                }

                Logger.d("MediaDetailHttpMethod", "deleteCache : $key")
            }
        } catch (e: Throwable) {

            Logger.d("MediaDetailHttpMethod", "deleteCache error", e)
        }
    }

    private suspend fun putDetailCache(key: String, result: MediaDetailBean?) {
        try {
            mutex.withLock {

                result?.run {
                    // Removing any old entry for the key keeps keys unique and moves a refreshed
                    // entry to the newest end.
                    cache.removeAll { it.first == key }
                    cache.add(Pair(key, result))
                }

                // keep at most 15 entries, dropping the oldest
                if (cache.size > 15) {
                    Logger.d("MediaDetailHttpMethod", "Cache Max 15 to Delete 0")
                    // Each put adds at most one entry, so one removal brings the size back to 15.
                    // A null result adds nothing but still runs this check.
                    cache.removeAt(0)
                }

                Logger.d("MediaDetailHttpMethod", "putDetailCache : $key -> ${result != null}")
            }
        } catch (e: Throwable) {
            Logger.d("MediaDetailHttpMethod", "putDetailCache error", e)
        }
    }

    fun destroy() {
        // runBlocking lets non-suspending callers clear the cache, blocking the calling thread
        // until the lock is free.
        runBlocking { mutex.withLock { cache.clear() } }
    }

    suspend fun getMediaDetail(id: String?): MediaDetailBean? = withIO {
        if (id == null) return@withIO null
        // The lock covers only the lookup. Two concurrent misses for one id both fetch, and the
        // later result replaces the earlier entry.
        val cc = mutex.withLock {
            cache.firstOrNull { it.first == id }?.second
        }

        // A cache hit returns here without any network call.
        cc?.run {
            a_2.q("getGalleryDetail from cache : ", id, "MediaDetailHttpMethod")
            return@withIO cc
        }

        try {
            val string = server.getMultiMediaDetail("$id")
            Logger.d("getVideoDetail from network : $id")
            val typeToken = JsonUtil.parseObject<HttpResult<MultiMediaDetailBean>>(
                string, GetMediaDetailTypeToken().type
            )
            // Only the first returned detail is kept, and it is cached under the requested id, not
            // its own vId.
            val firstOrNull = typeToken?.data?.mediaDetails?.firstOrNull()
            putDetailCache(id, firstOrNull)
            firstOrNull
        } catch (e: Throwable) {
            Logger.w("MediaDetailHttpMethod", "getVideoDetail", e)
            null
        }
    }

    suspend fun getMultiMediaDetail(vids: List<String>?): List<MediaDetailBean>? {
        // Joins ids with a trailing comma, so ["a", "b"] becomes "a,b,". A null list yields an
        // empty string, which is still passed on.
        val vid = StringBuilder()
        vids?.forEach {
            vid.append(it)
            vid.append(",")
        }
        return getMultiMediaDetail(vid.toString())
    }

    /**
     * Never reads the cache: every call goes to the server with the given comma-separated ids.
     */
    suspend fun getMultiMediaDetail(vids: String?): List<MediaDetailBean>? = withIO {
        if (vids == null) return@withIO null
        try {
            val string = server.getMultiMediaDetail("$vids")
            Logger.d("MediaDetailHttpMethod", "getMultiMediaDetail from network : $vids")
            val typeToken = JsonUtil.parseObject<HttpResult<MultiMediaDetailBean>>(
                string, GetMultiMediaDetailTypeToken().type
            )

            Logger.d("MediaDetailHttpMethod", "getVideoDetail result : ${typeToken}")

            typeToken?.data?.mediaDetails?.apply {
                forEach {
                    val vId = it.vId
                    // Items without a vId are still returned but are not cached.
                    if (vId != null) {
                        Logger.d("MediaDetailHttpMethod", "MultiDetail PutCache : ${vId} ${it.title}")
                        putDetailCache(vId, it)
                    }
                }
            }
            // Returns the whole list in server order, or null if the response or its data is
            // missing.
            typeToken?.data?.mediaDetails

        } catch (e: Throwable) {
            Logger.w("MediaDetailHttpMethod", "getMultiMediaDetail", e)
            null
        }
    }
}
