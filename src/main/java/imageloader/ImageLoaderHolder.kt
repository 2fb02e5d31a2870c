package imageloader

import app.imageloader2.FrescoImageLoader
import app.util2.DisplayConfig
import com.obbetia.util.imageloader.IImageLoader

/**
 * Holds the one image loader of the process; every load chain starts with `with(context)`.
 */
object ImageLoaderHolder {
    @JvmField
    val loader: IImageLoader = FrescoImageLoader()

    /** Round corners stay supported by default on the platform. */
    private val platformSupportRoundCorner: Boolean = true

    /** Round corners need platform support and a high-performance device. */
    @get:JvmName("supportRoundCorner")
    val isSupportRoundCorner: Boolean by lazy { platformSupportRoundCorner && DisplayConfig.isHighPerformance() }

    @JvmStatic
    fun getLoader(): IImageLoader = loader

    @JvmStatic
    fun isSupportRoundCorner(): Boolean = isSupportRoundCorner

    @JvmStatic
    fun _isPlatformSupportRoundCorner(): Boolean = platformSupportRoundCorner
}
