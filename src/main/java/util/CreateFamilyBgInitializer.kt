package util

import java.io.File
import java.security.MessageDigest

/** File digests for the plugin cache check (PluginCacheManager). */
object CreateFamilyBgInitializer {
    /** Lower-case hex MD5 of the file's bytes, or null when the file is missing or unreadable. */
    @JvmStatic
    fun md5File(file: File?): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        file!!.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
