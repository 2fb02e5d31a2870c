/*
 * Computes HMAC-SHA256 signatures keyed by the UTF-8 bytes of the app secret and returns them as
 * Base64 without line breaks. The Mac is built once per signer and reused, since doFinal resets it
 * after each message.
 */
package com.selsarix.agent.protocol

import android.util.Base64
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HmacSigner(appSecret: String) {
    val mac: Mac = try {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(appSecret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        mac
    } catch (e: InvalidKeyException) {
        throw RuntimeException(e)
    } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException(e)
    }

    fun encode(message: String): String? =
        // 对签名字符串签名
        Base64.encode(mac.doFinal(message.toByteArray(Charset.forName("UTF-8"))), Base64.NO_WRAP).toString(Charsets.UTF_8)
}
