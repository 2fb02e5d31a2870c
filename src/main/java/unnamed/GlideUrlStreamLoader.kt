/*
 * Glide loader that turns a GlideUrl into an HttpUrlFetcher stream. The factory builds each loader
 * with one shared ModelCache, so equal models resolve to a single canonical GlideUrl. The fetch
 * timeout comes from the request options.
 */
package unnamed

import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.HttpUrlFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

open class GlideUrlStreamLoader(private val cache: ModelCache<GlideUrl, GlideUrl>? = null) :
    ModelLoader<GlideUrl, InputStream> {
    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): LoadData<InputStream> {
        var glideUrl = model
        if (cache != null) {
            // The cache is queried with width and height 0, so there is one entry per URL whatever
            // the requested size; a miss stores the model itself, so later equal models resolve to
            // this first instance.
            var cachedUrl = cache[glideUrl, 0, 0]
            if (cachedUrl == null) {
                cache.put(glideUrl, 0, 0, glideUrl)
                cachedUrl = glideUrl
            }
            glideUrl = cachedUrl
        }
        // Options returns the 2500 default when the option is unset, so the !! below holds.
        val timeout: Int? = options[TIMEOUT]
        return LoadData(glideUrl, HttpUrlFetcher(glideUrl, timeout!!))
    }

    override fun handles(model: GlideUrl): Boolean {
        return true
    }

    open class GlideUrlLoaderFactory : ModelLoaderFactory<GlideUrl, InputStream> {
        private val cache: ModelCache<GlideUrl, GlideUrl> = ModelCache(500)
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return GlideUrlStreamLoader(cache)
        }

        override fun teardown() {
            // do nothing
        }
    }

    companion object {
        /**
         * Same key as Glide's HttpGlideUrlLoader timeout; Options match by key, so a value set
         * through either Option is read here.
         */
        @JvmField
        val TIMEOUT: Option<Int> = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500
        )
    }
}
