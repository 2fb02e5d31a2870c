/*
 * Pairs a mutable frame number with a bitmap reference; isValidFor needs both a matching number
 * and a still-open reference, and close releases that reference.
 */
package app.animation2

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import java.io.Closeable

class FrameBitmap(
    var frameNumber: Int,
    val bitmap: CloseableReference<Bitmap>,
) : Closeable {
    fun isValid(): Boolean = bitmap.isValid

    fun isValidFor(frameNumber: Int): Boolean = frameNumber == this.frameNumber && bitmap.isValid

    override fun close() {
        bitmap.close()
    }
}
