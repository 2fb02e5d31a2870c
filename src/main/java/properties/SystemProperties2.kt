package properties

import app.player.log.SystemPropertyHelper

/**
 * Android system properties, read and written through [SystemPropertyHelper]. An unset or
 * unreadable property reads as "" (or the given default).
 */
object SystemProperties2 {

    @JvmStatic
    fun getProperty(key: String): String = SystemPropertyHelper.getProperty(key) ?: ""

    @JvmStatic
    fun getProperty(key: String, defaultValue: String): String =
        SystemPropertyHelper.getProperty(key, defaultValue) ?: defaultValue

    /** A null [value] clears the property. */
    @JvmStatic
    fun setProperty(key: String, value: String?): Boolean = SystemPropertyHelper.setProperty(key, value ?: "")
}
