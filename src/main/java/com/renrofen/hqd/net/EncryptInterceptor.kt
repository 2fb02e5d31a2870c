/*
 * OkHttp interceptor that RSA-encrypts request bodies with a public key supplied as a Base64
 * string. intercept passes each request through encrypt(Request), which reads the body and hands
 * non-empty text to encrypt(String, PublicKey) for chunked encryption and Base64 encoding. It then
 * rebuilds the request with the encoded text as its new body. decodePublicKey turns the stored key
 * string into a PublicKey and runs again for every request it encrypts.
 */
package com.renrofen.hqd.net

import android.os.Build
import android.util.Base64
import com.renrofen.hqd.HQDLog
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import javax.crypto.Cipher

class EncryptInterceptor(private val mkey:String) : Interceptor {
    /**
     * Largest plaintext slice passed to one doFinal call; 245 bytes is the PKCS#1 v1.5 limit for a
     * 2048-bit key, which is 256 bytes minus 11 bytes of padding.
     */
    private val MAX_ENCRYPT_BLOCK = 245
    private val MAX_DECRYPT_BLOCK = 256

   override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only the request is transformed here; the response returned by proceed goes back to the
        // caller as is.
        val newRequest = encrypt(request)
        return chain.proceed(newRequest)
    }

    /**
     * The companion provides instances through SingletonHolder, built by the constructor reference
     * from the key string.
     */
    companion object : SingletonHolder<EncryptInterceptor, String>(::EncryptInterceptor)

    /**
     * 加密 返回字符串
     * @param param
     * @param publicKey 公钥
     * @return
     */
    private fun encrypt(param: String, publicKey: PublicKey): String {
        HQDLog.d("need to encrypt param: $param" )
        val paramToByte =param.toByteArray()
        HQDLog.d("need to encrypt param to byte,size: ${paramToByte.size}")
        HQDLog.d("need to encrypt param to byte: ${Arrays.toString(paramToByte)}")
        /**
         * A fresh Cipher is created and initialised on each call, so concurrent requests share no
         * cipher state.
         */
        val cipher: Cipher = Cipher.getInstance("RSA")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        var offSet = 0
        var cache: ByteArray
        var encryptBytes = emptyList<Byte>()
        /**
         * Worked example: a 600-byte body is cut into slices of 245, 245 and 110 bytes. Each slice
         * is encrypted on its own and, with a 2048-bit key, yields 256 bytes, so 768 ciphertext
         * bytes are concatenated. The offset always advances by the full block size, and the last
         * slice is clamped to the end of the array.
         */
        while (offSet < paramToByte.size) {
            var end = offSet + MAX_ENCRYPT_BLOCK
            //如果MAX_ENCRYPT_BLOCK > 原来的字节数组长度则取原来的字节数组长度
            if (end > paramToByte.size) end = paramToByte.size
            // doFinal returns the cipher to its initialised state after each slice, so the same
            // instance can encrypt the next block.
            cache = cipher.doFinal(paramToByte.sliceArray(offSet until end))
            HQDLog.d("doFinal: ${Arrays.toString(cache)}")
            encryptBytes += cache.toList()
            offSet += MAX_ENCRYPT_BLOCK
        }
        HQDLog.d("encryptBytes result: $encryptBytes")
        HQDLog.d("encrypt result: ${Arrays.toString(encryptBytes.toByteArray())}")
        val result  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val base64Encoder = java.util.Base64.getEncoder()
            base64Encoder.encodeToString(encryptBytes.toByteArray())
        } else {
            Base64.encodeToString(encryptBytes.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING)
        }
        HQDLog.d("encrypt base64 result: $result" )
        return result

    }

    /**
     * 解密 返回字符串
     * @param content 密文
     * @param publicKey 公钥
     * @return
     */
    private fun decrypt(content: String,publicKey: PublicKey): String {
        val  contentByte = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val base64Decoder = java.util.Base64.getDecoder()
            base64Decoder.decode(content)
        } else {
            Base64.decode(content, Base64.URL_SAFE or Base64.NO_PADDING)
        }
        val cipher: Cipher = Cipher.getInstance("RSA")
        cipher.init(Cipher.DECRYPT_MODE, publicKey)
        return String(cipher.doFinal(contentByte))
    }

    private fun decrypt(response: Response): Response {
        var body = response.body
        if (response.isSuccessful) {
            val source: BufferedSource = body!!.source()
            // 缓冲整个body.
            source.request(Long.MAX_VALUE)
            // Buffer the entire body.
            val buffer: Buffer = source.buffer()
            var charset: Charset? = Charset.defaultCharset()
            val contentType: MediaType? = body.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)
            }
            val responseBody = buffer.clone().readString(charset!!)
            HQDLog.d("response: $responseBody")
            val decrypt = decrypt(responseBody, decodePublicKey(mkey))
            HQDLog.d("decrypt: $decrypt")
            return response.newBuilder().body(ResponseBody.create(contentType, decrypt)).build()
        }
        return response
    }
    /**
     * Copies the body into a Buffer to read its text, using the charset from the content type or
     * else UTF-8. A null or empty body leaves the request untouched. Otherwise the encrypted text
     * replaces the body under the original content type, and post() sets the method to POST.
     */
    private fun encrypt(request: Request): Request {

        val body: RequestBody? = request.body
        if (body != null) {
            val buffer = Buffer()
            body.writeTo(buffer)
            val charset: Charset = Charset.forName("UTF-8")
            val contentType: MediaType? = body.contentType()
            val content =buffer.readString(contentType?.charset(charset) ?: charset);
            HQDLog.d("request: $content")
            if (content != null && content != "") {
                val encrypt = encrypt(content, decodePublicKey(mkey))
                HQDLog.d("encryptStr: $encrypt")
                val encryptBody: RequestBody = RequestBody.create(contentType,encrypt)
                return request.newBuilder().post(encryptBody).build()
            }
        }
        return request
    }
    /**
     * Decodes the Base64 key text into bytes, reads them as an X.509 SubjectPublicKeyInfo
     * structure and builds an RSA PublicKey. Malformed Base64 or key bytes make the decoder or
     * KeyFactory throw, and that exception propagates out of intercept.
     */
    fun decodePublicKey(base64EncodedPublicKey: String): PublicKey {
        HQDLog.d("base64EncodedPublicKey: $base64EncodedPublicKey")
        val  contentByte = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val base64Decoder = java.util.Base64.getDecoder()
            base64Decoder.decode(base64EncodedPublicKey)
        } else {
            Base64.decode(base64EncodedPublicKey, Base64.NO_PADDING)
        }
        val keySpec = X509EncodedKeySpec(contentByte)
        val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
        val publicKey = keyFactory.generatePublic(keySpec)
        HQDLog.d("publicKey: $publicKey")
        return publicKey
    }
}
