/*
 * Post-processes a decoded image into a new bitmap of the size held in LoaderData, letting the
 * LoaderData transform draw the source onto it. The cache key carries the URI and that size, for
 * example uri|200x100, so each size of the same image is cached separately.
 */
package app.imageloader2

import android.graphics.Bitmap
import com.facebook.cache.common.CacheKey
import com.facebook.common.references.CloseableReference
import com.obbetia.util.imageloader.LoaderData

class SizedPostprocessor(private val loaderData: LoaderData) : com.facebook.imagepipeline.request.BasePostprocessor() {
    override fun getPostprocessorCacheKey(): CacheKey? {
        return com.facebook.cache.common.SimpleCacheKey(
            loaderData.uri.toString() + "|" + loaderData.width + "x" + loaderData.height
        )
    }
    override fun process(
        sourceBitmap: Bitmap,
        bitmapFactory: com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
    ): CloseableReference<Bitmap> {
        var bitmapRef: CloseableReference<Bitmap>? = null
        // A zero width or height falls back to the base class handling, which does not resize.
        return if (loaderData.width == 0 || loaderData.height == 0) {
            super.process(sourceBitmap, bitmapFactory)!!
        } else try {
            // The new bitmap keeps the source's config; when no transform is set it is returned
            // blank.
            bitmapRef = bitmapFactory.createBitmap(
                loaderData.width, loaderData.height,
                sourceBitmap.config
            )
            loaderData.transform?.transform(
                bitmapRef.get(),
                sourceBitmap
            )
            // The clone gives the caller its own reference, so the bitmap stays alive after the
            // finally block closes the local one.
            CloseableReference.cloneOrNull(bitmapRef)!!
        } finally {
            CloseableReference.closeSafely(bitmapRef)
        }
    }
}
