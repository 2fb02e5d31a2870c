/*
 * Keeps at most one rendered animation frame for Fresco, as a bitmap reference plus its frame
 * number, with -1 meaning nothing is held. onFrameRendered replaces the held frame, and evictFrame
 * drops it. Both tell any listener which frame left or arrived. The synchronized methods share
 * cachedBitmap and cachedFrameNumber and hand callers clones of the reference.
 */
package frame.cache

import android.graphics.Bitmap
import bitmap.BitmapUtil
import com.facebook.common.references.CloseableReference
import com.facebook.fresco.animation.bitmap.BitmapFrameCache
import javax.annotation.concurrent.GuardedBy

/*
 * Keeps only the most recently rendered frame.
 */
class FrameCache : BitmapFrameCache {
    var listener: BitmapFrameCache.FrameCacheListener? = null

    @GuardedBy("this")
    var cachedBitmap: CloseableReference<Bitmap>? = null
    /**
     * -1 marks an empty cache, so eviction is reported to the listener only when this is not -1.
     */
    var cachedFrameNumber = -1

    @Synchronized
    fun evictFrame() {
        if (cachedFrameNumber != -1) {
            if (listener != null) {
                listener!!.onFrameEvicted(this, cachedFrameNumber)
            }
        }
        // Closes only this cache's own reference; clones already given to callers stay open.
        CloseableReference.closeSafely(cachedBitmap)
        cachedBitmap = null
        cachedFrameNumber = -1
    }

    @Synchronized
    override fun clear() {
        evictFrame()
    }

    @Synchronized
    override operator fun contains(frameNumber: Int): Boolean {
        // True only when the numbers match and the held reference is still open.
        return if (frameNumber != cachedFrameNumber) {
            false
        } else CloseableReference.isValid(cachedBitmap)
    }

    @Synchronized
    override fun getBitmapToReuseForFrame(frameNumber: Int, width: Int, height: Int): CloseableReference<Bitmap>? {
        return try {
            // The clone is taken before the finally block evicts, so the caller owns the bitmap
            // while the cache becomes empty; frameNumber, width and height are not used.
            CloseableReference.cloneOrNull(cachedBitmap)
        } finally {
            evictFrame()
        }
    }

    @Synchronized
    override fun getCachedFrame(frameNumber: Int): CloseableReference<Bitmap>? {
        return if (cachedFrameNumber == frameNumber) {
            CloseableReference.cloneOrNull(cachedBitmap)
        } else {
            null
        }
    }

    @Synchronized
    override fun getFallbackFrame(frameNumber: Int): CloseableReference<Bitmap>? {
        // Returns the held frame whatever its number, or null when empty.
        return CloseableReference.cloneOrNull(cachedBitmap)
    }

    override fun isAnimationReady(): Boolean {
        return super.isAnimationReady()
    }

    override fun onAnimationPrepared(map: Map<Int, CloseableReference<Bitmap>>): Boolean {
        return super.onAnimationPrepared(map)
    }

    /**
     * Prepared frames are not stored; only rendered ones are.
     */
    override fun onFramePrepared(frameNumber: Int, bitmapReference: CloseableReference<Bitmap>, frameType: Int) {}

    @Synchronized
    override fun onFrameRendered(frameNumber: Int, bitmapReference: CloseableReference<Bitmap>, frameType: Int) {
        // Skips frames that wrap the same bitmap already held, which avoids closing it and sending
        // needless evict and cache events.
        if (cachedBitmap != null && bitmapReference.get() == cachedBitmap?.get()) {
            return
        }
        CloseableReference.closeSafely(cachedBitmap)
        if (cachedFrameNumber != -1 && listener != null) {
            listener!!.onFrameEvicted(this, cachedFrameNumber)
        }
        // Cloning keeps the bitmap alive after the caller closes its own reference.
        cachedBitmap = CloseableReference.cloneOrNull(bitmapReference)
        if (listener != null) {
            listener!!.onFrameCached(this, frameNumber)
        }
        cachedFrameNumber = frameNumber
    }

    @Synchronized
    override fun getSizeInBytes(): Int {
        // Reports 0 when no frame is held.
        return if (cachedBitmap == null) 0 else BitmapUtil.getSizeInBytes(cachedBitmap!!.get())
    }

    override fun setFrameCacheListener(frameCacheListener: BitmapFrameCache.FrameCacheListener?) {
        listener = frameCacheListener
    }

    companion object
}
