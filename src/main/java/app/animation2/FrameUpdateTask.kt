/*
 * Fills in missing frames for the window of positions the owner wants, reusing bitmaps held for
 * positions outside that window before allocating new ones. Each holder is flagged during the
 * owner's render call, then moved in owner.f to its new position; afterwards a midpoint is stored
 * in owner.g and owner.h is cleared.
 */
package app.animation2

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.b
import java.util.ArrayDeque

class FrameUpdateTask(
    val owner: b,
    val width: Int,
    val height: Int,
) : Runnable {
    override fun run() {
        val owner = owner
        val width = width
        val height = height
        // Starts over whenever the last rendered frame moves out of the wanted frames during a pass
        retry@ while (true) {
            val plannedLastIndex = owner.j
            // owner.j may be -1, which the staleness check ignores; clamping starts the window at
            // 0 in that case.
            val firstIndex = plannedLastIndex.coerceAtLeast(0)
            val allowedPositions = owner.i.sublist(firstIndex, owner.e).filter { owner.l.contains(it) }
            val allowedIndices = allowedPositions.toSet()
            // Keys outside the window form the pool of holders whose bitmaps may be overwritten.
            val cachedFrames = ArrayDeque(owner.f.keys - allowedIndices)
            for (frameIndex in allowedPositions) {
                if (owner.f[frameIndex] != null) continue
                val lastFrameIndex = owner.j
                // If the last rendered frame has moved out of the window since it was planned, the
                // plan is stale, so everything is recomputed.
                if (lastFrameIndex != plannedLastIndex && lastFrameIndex != -1 &&
                    !allowedIndices.contains(lastFrameIndex)
                ) continue@retry

                // An empty pool yields key -1; without a holder whose bitmap can still be cloned,
                // a new width by height bitmap is made.
                val cachedFrameIndex = cachedFrames.pollFirst() ?: -1
                val cachedHolder = owner.f[cachedFrameIndex]
                val cachedBitmap = cachedHolder?.bitmapRef?.cloneOrNull()
                val frameHolder: b.a_2
                val reusableBitmap: CloseableReference<Bitmap>
                if (cachedHolder != null && cachedBitmap != null) {
                    frameHolder = cachedHolder
                    reusableBitmap = cachedBitmap
                } else {
                    val reference = owner.a.createBitmap(width, height)
                    frameHolder = b.a_2(reference)
                    // The render call closes only this clone, keeping the holder's own reference
                    // open.
                    reusableBitmap = frameHolder.bitmapRef.clone()
                }

                frameHolder.isUpdatingFrame = true
                reusableBitmap.use { bitmap ->
                    owner.e(frameIndex, bitmap)
                }
                owner.f.remove(cachedFrameIndex)
                frameHolder.isUpdatingFrame = false
                owner.f[frameIndex] = frameHolder
            }
            owner.g = if (allowedPositions.isEmpty()) {
                (owner.e * 0.5f).toInt()
            } else {
                // Middle entry: 5 positions pick index 2 and 1 picks 0; an empty window uses half
                // of owner.e, so 7 gives 3.
                allowedPositions[(allowedPositions.size * 0.5f).toInt().coerceIn(0, allowedPositions.size - 1)]
            }
            owner.h = false
            return
        }
    }
}
