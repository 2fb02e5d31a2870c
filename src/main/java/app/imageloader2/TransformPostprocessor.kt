/*
 * Applies the LoaderData transform to the decoded bitmap in place, keyed for caching by the image
 * URI alone.
 */
package app.imageloader2

import android.graphics.Bitmap
import com.facebook.cache.common.CacheKey
import com.obbetia.util.imageloader.LoaderData

class TransformPostprocessor(private val loaderData: LoaderData) : com.facebook.imagepipeline.request.BasePostprocessor() {
    /**
     * The key holds only the URI, so all results for one URI share a cache entry whatever the
     * transform.
     */
    override fun getPostprocessorCacheKey(): CacheKey? {
        return com.facebook.cache.common.SimpleCacheKey(loaderData.uri.toString())
    }

    /**
     * A null transform leaves the bitmap unchanged.
     */
    override fun process(bitmap: Bitmap) {
        loaderData.transform?.transform(bitmap)
    }
}
