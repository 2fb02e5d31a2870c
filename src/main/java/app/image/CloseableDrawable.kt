/*
 * Wraps a Drawable as a Fresco closeable image whose size comes from the drawable's intrinsic
 * dimensions. buildDrawable hands out a new drawable from its constant state, and close drops the
 * reference.
 */
package app.image

import android.graphics.drawable.Drawable
import com.facebook.imagepipeline.image.CloseableXml

/**
 * 持有Drawable的CloseableImage
 */

class CloseableDrawable(private var drawable: Drawable?) : AbstractCloseableImage(), CloseableXml {

    private var closed = false

    /**
     * A negative intrinsic width becomes 0, as does a closed wrapper.
     */
    override val width: Int
        get() = drawable?.intrinsicWidth?.takeIf { it >= 0 } ?: 0

    override val height: Int
        get() = drawable?.intrinsicHeight?.takeIf { it >= 0 } ?: 0

    /**
     * Estimated at 4 bytes per pixel, so 100 x 50 gives 20000; it is 0 once closed.
     */
    override val sizeInBytes: Int
        get() = width * height * 4

    override val isClosed: Boolean
        get() = closed

    override fun close() {
        drawable = null
        closed = true
    }

    /**
     * Null after close or when the drawable has no constant state.
     */
    override fun buildDrawable(): Drawable? {
        return drawable?.constantState?.newDrawable()
    }
}
