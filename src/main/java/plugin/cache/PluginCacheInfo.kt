/*
 * Holds one cached plugin record; numeric fields default to 0 and strings to null. Each companion
 * key is the suffix that follows "<recordKey>_" in a stored preference name.
 */
package plugin.cache

class PluginCacheInfo(
    val pluginName: String? = null,
    val pluginVersion: Long = 0, val hostVersion: Long = 0,
    val availableVersionStart: Long = 0, val availableVersionEnd: Long = 0,
    val pluginMd5: String? = null
) {

    companion object {
        const val KEY_PLUGIN_NAME = "pluginName"
        const val KEY_PLUGIN_VERSION = "pluginVersion"
        const val KEY_AVAILABLE_VERSION_START = "availableVersionStart"
        const val KEY_AVAILABLE_VERSION_END = "availableVersionEnd"
        const val KEY_HOST_VERSION = "hostVersion"
        const val KEY_PLUGIN_MD5 = "pluginMd5"
    }

}
