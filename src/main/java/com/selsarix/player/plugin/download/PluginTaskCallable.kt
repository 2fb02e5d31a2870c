/*
 * Packs three different jobs into one Callable whose untyped fields are cast according to kind
 * when call runs. Kind 0 starts a download on an ApkDownloader and passes the listener through
 * ListenerDelegate. Kind 1 gets a CachedImage for a CacheKey from an e_2 instance, checking for
 * cancellation and interruption around the lookup. Any other kind, which the FastPluginManager
 * constructor sets to 2, calls extractSo. A value of the wrong type for its kind fails with a
 * ClassCastException only once call runs.
 */
package com.selsarix.player.plugin.download

import com.selsarix.player.plugin.manager.FastPluginManager
import com.facebook.cache.common.CacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.cache.e_2
import com.facebook.imagepipeline.instrumentation.FrescoInstrumenter
import com.tencent.shadow.core.manager.installplugin.InstallPluginException
import com.facebook.imagepipeline.image.EncodedImage as CachedImage
import java.io.File
import java.io.Serializable
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import com.facebook.common.logging.FLog as DebugLog

class PluginTaskCallable : Callable<Any> {
    /**
     * The meaning of each field depends on kind: for example, file is a File for kinds 0 and 2 but
     * an e_2 for kind 1.
     */
    private val owner: Any?
    private val data: Serializable?
    private val file: Any?
    private val extra: Any?
    private val kind: Int

    /**
     * Builds a kind 2 task, so call runs extractSo with data, extra and file.
     */
    constructor(manager: FastPluginManager, data: String, extra: String, file: File) {
        owner = manager
        this.kind = 2
        this.data = data
        this.file = file
        this.extra = extra
    }

    /**
     * The caller must pass arguments whose runtime types match the casts for the chosen kind.
     */
    constructor(owner: Any?, data: Serializable?, file: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.data = data
        this.file = file
        this.extra = extra
    }

    @Throws(InstallPluginException::class, InterruptedException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val downloader = owner as ApkDownloader
                downloader.startDownload(data as String, file as File, ListenerDelegate(extra as ApkDownloader.Listener))
                // Returns Unit because the download reports its result through the listener, not
                // through the Callable's value.
                return Unit
            }

            1 -> {
                // 先查暂存区，未命中时再从磁盘缓存读取
                val isCancelled = data as AtomicBoolean
                val diskCache = file as e_2
                val key = extra as CacheKey
                val token = FrescoInstrumenter.onBeginWork(owner, null)
                try {
                    // A cancellation flagged before the lookup throws CancellationException, which
                    // the outer catch reports to FrescoInstrumenter and then rethrows.
                    if (isCancelled.get()) {
                        throw CancellationException()
                    }
                    val staged = diskCache.g.get(key)
                    val result = if (staged != null) {
                        DebugLog.v(e_2.h, "Found image for %s in staging area", key.uriString)
                        diskCache.f.onStagingAreaHit(key)
                        staged
                    } else {
                        DebugLog.v(e_2.h, "Did not find image for %s in staging area", key.uriString)
                        diskCache.f.onStagingAreaMiss(key)
                        try {
                            // A missing entry or any read error yields null without marking a
                            // failure, because these returns leave before the outer catch.
                            val buffer = diskCache.d(key) ?: return null
                            val reference = CloseableReference.of(buffer)
                            try {
                                CachedImage(reference)
                            } finally {
                                // Closed in finally, so the local reference is released even if
                                // building the CachedImage throws.
                                CloseableReference.closeSafely(reference)
                            }
                        } catch (e: Exception) {
                            return null
                        }
                    }
                    // Thread.interrupted also clears the interrupt flag. The result is closed
                    // first so that its reference is not held after the task is abandoned.
                    if (Thread.interrupted()) {
                        DebugLog.v(e_2.h, "Host thread was interrupted, decreasing reference count")
                        result.close()
                        throw InterruptedException()
                    }
                    return result
                } catch (e: Throwable) {
                    FrescoInstrumenter.markFailure(owner, e)
                    throw e
                } finally {
                    // onEndWork runs on every exit, including the early null returns.
                    FrescoInstrumenter.onEndWork(token)
                }
            }

            else -> {
                return (owner as FastPluginManager).extractSo(data as String,
                    extra as String,
                    file as File)
            }
        }
    }

}
