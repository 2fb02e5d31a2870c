/*
 * Lets Glide load a java.net.URL. The URL is wrapped in a GlideUrl and passed to whichever
 * GlideUrl-to-InputStream loader the registry supplies when the factory builds this loader.
 */
package unnamed

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import java.net.URL

open class UrlStreamLoader(private val loader: ModelLoader<GlideUrl, InputStream>) :
    ModelLoader<URL, InputStream> {
    override fun buildLoadData(
        model: URL,
        width: Int,
        height: Int,
        options: Options
    ): LoadData<InputStream>? {
        val glideUrl = GlideUrl(model)
        // Width, height and options pass through unchanged; a null from the delegate is returned
        // as is.
        return loader.buildLoadData(glideUrl, width, height, options)
    }

    override fun handles(model: URL): Boolean {
        return true
    }

    open class UrlLoaderFactory : ModelLoaderFactory<URL, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<URL, InputStream> {
            // The delegate is looked up once per build and kept for the life of this loader.
            return UrlStreamLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
        }

        override fun teardown() {
            // do nothing
        }
    }
}
