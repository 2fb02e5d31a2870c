package com.renrofen.hqd.net

import com.renrofen.hqd.HQDLog
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Cipher

/**
 * Decrypts the fields the server sends encrypted, with the private key given to HttpRequest.httpInit.
 */
class EncryptInterceptor2 private constructor() {
    private val MAX_DECRYPT_BLOCK = 256

    var privateKey: String = ""

    companion object {
        private val instance = EncryptInterceptor2()

        @JvmStatic
        fun getInstance(): EncryptInterceptor2 = instance
    }

    /**
     * 解密 返回字符串
     * @param content Base64 密文
     */
    fun decrypt(content: String): String {
        val contentByte = java.util.Base64.getDecoder().decode(content)
        val cipher: Cipher = Cipher.getInstance("RSA")
        cipher.init(Cipher.DECRYPT_MODE, decodePrivateKey(privateKey))
        var result = ByteArray(0)
        var offSet = 0
        while (offSet < contentByte.size) {
            val end = minOf(offSet + MAX_DECRYPT_BLOCK, contentByte.size)
            result += cipher.doFinal(contentByte.sliceArray(offSet until end))
            offSet += MAX_DECRYPT_BLOCK
        }
        HQDLog.d("decrypt size: ${result.size}")
        return String(result)
    }

    private fun decodePrivateKey(base64EncodedPrivateKey: String): PrivateKey {
        val keySpec = PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(base64EncodedPrivateKey))
        return KeyFactory.getInstance("RSA").generatePrivate(keySpec)
    }
}
