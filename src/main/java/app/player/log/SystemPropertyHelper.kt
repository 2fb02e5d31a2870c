/*
 * Reads and writes Android system properties by reflection on the hidden
 * android.os.SystemProperties class, which is why both methods carry SuppressLint("PrivateApi").
 * An empty key or any exception makes getProperty return defaultValue and setProperty return
 * false. setProperty confirms a write by reading the key back.
 */
package app.player.log

import android.annotation.SuppressLint

object SystemPropertyHelper {

    /**
     * 获取系统属性
     *
     * @param key 属性key
     * @param defaultValue 默认值
     * @return 属性值
     */
    @SuppressLint("PrivateApi")
    @JvmStatic
    @JvmOverloads
    fun getProperty(key: String, defaultValue: String? = null): String? {
        try {
            if (key.isNotEmpty()) {
                val clazz = Class.forName("android.os.SystemProperties")
                val method =
                    clazz.getMethod("get", String::class.java, String::class.java)
                // "" rather than defaultValue is passed as the fallback, so an unset key returns
                // "" and not the default; a non-String result returns null.
                return method.invoke(clazz, key, "") as? String ?: return null
            }
        } catch (e: Exception) {
            // This resolves to Logger2.w(msg, e), so the line is logged with tag "warning",
            // message "getProperty" and the exception.
            Logger2.w("getProperty", e)
        }
        return defaultValue
    }

    @SuppressLint("PrivateApi")
    @JvmStatic
    fun setProperty(key: String, value: String): Boolean {
        try {
            if (key.isNotEmpty()) {
                val clazz = Class.forName("android.os.SystemProperties")
                clazz.getMethod("set", String::class.java, String::class.java).invoke(clazz, key, value)

                val method = clazz.getMethod("get", String::class.java, String::class.java)
                // true only when the read-back equals value; any exception from set or get lands
                // in the catch and gives false.
                return (method.invoke(clazz, key, "") as? String) == value
            }
        } catch (e: Exception) {
            Logger2.w("setProperty", e)
        }
        return false
    }
}
