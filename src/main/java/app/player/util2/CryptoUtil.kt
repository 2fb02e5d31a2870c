/*
 * Encrypts and decrypts strings with a DES key derived from a password, and carries the ciphertext
 * as uppercase hex text. encrypt sends the UTF-8 bytes through the cipher and then through toHex,
 * and decrypt reverses this through hexStringToByteArray. Each call builds its own key and Cipher,
 * so the calls share no state.
 */
package app.player.util2

import app.player.log.Logger2
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

object CryptoUtil {

    /**
     * Renders each byte as two uppercase hex digits. Masking with 0xff makes -1 give FF instead of
     * a sign-extended value, and the padding makes 10 give 0A.
     */
    fun toHex(bs: ByteArray): String {
        val sb = StringBuilder()
        for (b in bs) {
            var s = Integer.toHexString(b.toInt() and 0xff)
            if (s.length == 1) {
                s = "0$s"
            }
            s = s.uppercase(Locale.getDefault())
            sb.append(s)

        }
        return sb.toString()
    }

    // Decodes pairs of hex digits into bytes; returns null for an empty string.
    private fun hexStringToByteArray(content: String): ByteArray? {
        if (content.isEmpty()) {
            return null
        }
        // An odd-length input drops its last digit because len rounds down, so ABC decodes to the
        // single byte 0xAB.
        val len = content.length / 2
        val result = ByteArray(len)
        for (i in 0 until len) {
            val high = content.substring(i * 2, i * 2 + 1).toInt(16)
            val low = content.substring(i * 2 + 1, i * 2 + 2).toInt(16)
            result[i] = (high * 16 + low).toByte()
        }
        return result
    }

    fun decrypt(content: String, password: String):String?{
        try {
            val random = SecureRandom()
            // DESKeySpec reads the first 8 bytes of the UTF-8 password and throws for a shorter
            // one, which the catch turns into null.
            val desKey = DESKeySpec(password.toByteArray(charset("UTF-8")))
            val keyFactory = SecretKeyFactory.getInstance("DES")

            val securekey = keyFactory.generateSecret(desKey)

            val cipher = Cipher.getInstance("DES")
            cipher.init(Cipher.DECRYPT_MODE, securekey, random)

            return String(cipher.doFinal(hexStringToByteArray(content)), Charsets.UTF_8)
        }catch (e:Exception) {
            Logger2.w("run catch", e)
            return null
        }
    }
    fun encrypt(content: String, password: String):String? {
        try {
            val random = SecureRandom()
            val desKey = DESKeySpec(password.toByteArray(charset("UTF-8")))
            val keyFactory = SecretKeyFactory.getInstance("DES")

            val securekey = keyFactory.generateSecret(desKey)

            val cipher = Cipher.getInstance("DES")
            cipher.init(Cipher.ENCRYPT_MODE, securekey, random)
            val charset = Charset.forName("utf-8")
            val bts = content.toByteArray(charset)
            return toHex(cipher.doFinal(bts))
        }catch (e:Exception) {
            Logger2.w("run catch", e)
            return null
        }
    }
}
