package app.typeface

import java.io.File
import java.security.MessageDigest

/**
 * MD5 of a file's bytes, as lowercase hex; empty when the file can't be read.
 */
object FileMd5Utils {
    fun encryptMD5File2String(file: File): String = runCatching {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    }.getOrDefault("")
}
