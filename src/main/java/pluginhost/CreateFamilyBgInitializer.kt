package pluginhost

import android.content.Context
import com.tencent.shadow.dynamic.host.PluginManager

/**
 * Host side of the plugin loader: finds the plugin manager for a plugin. The manager comes from a
 * plugin-manager package, and none ships with this build, so there is none to find.
 */
object CreateFamilyBgInitializer {
    @JvmStatic
    fun getPluginManager(context: Context, pluginName: String): PluginManager? = null
}
