package androidx.camera.core.processing

import com.selsarix.player.plugin.manager.PluginServiceManager
import com.tencent.shadow.dynamic.loader.PluginServiceConnection

/**
 * Unbinds a plugin service connection; target and first must both be PluginServiceManager.
 *
 * The other lambdas that were merged into this class are built from their own sources: the
 * camera, Fresco and libpag ones come with those served libraries.
 */
class PluginServiceUnbindTask(val target: Any?, val first: Any?, val second: Any?, val selector: Int): Runnable {
    override fun run() {
        PluginServiceManager.unbindPluginServiceCompat((target as PluginServiceManager), (first as PluginServiceManager), (second as PluginServiceConnection))
    }
}
