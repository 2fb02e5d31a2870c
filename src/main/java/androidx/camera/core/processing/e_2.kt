package androidx.camera.core.processing

import androidx.camera.core.ImageProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.imagepipeline.producers.p_2
import com.selsarix.player.plugin.manager.PluginServiceManager
import com.tencent.shadow.dynamic.loader.PluginServiceConnection

import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * The selector chooses the action run() performs. Any value other than 0 to 3 runs the PAGView
 * case.
 */
class e_2(val target: Any?, val first: Any?, val second: Any?, val selector: Int): Runnable {
    /**
     * The processor is stored as target and the request as first, which is the order case 1 reads
     * them back.
     */
    constructor(request: ImageProcessor.Request?, processor: InternalImageProcessor?, completer: CallbackToFutureAdapter.Completer<*>?) : this(
        processor,
        request,
        completer,
        1
    )

    override fun run() {
        when (this.selector) {
            0 -> DefaultSurfaceProcessor.c((target as DefaultSurfaceProcessor), (first as ShaderProvider), (second as CallbackToFutureAdapter.Completer<*>))
            // Only this case accepts a null completer.
            1 -> InternalImageProcessor.a((first as ImageProcessor.Request), (target as InternalImageProcessor), (second as CallbackToFutureAdapter.Completer<*>?))
            2 -> (target as p_2).a.produceResults((first as Consumer<*>), (second as ProducerContext))
            // Here target and first must both be PluginServiceManager.
            3 -> PluginServiceManager.unbindPluginServiceCompat((target as PluginServiceManager), (first as PluginServiceManager), (second as PluginServiceConnection))
            else -> PAGView.a((target as PAGView), (first as String), (second as PAGFile.LoadListener))
        }
    }
}
