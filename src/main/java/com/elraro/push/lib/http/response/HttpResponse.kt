/*
 * Holds the outcome of an HTTP call: success flag, status code, message, and a body kept either as
 * text in data or as bytes in byteData. The asString and asBean accessors pass the response to a
 * DataHandler through custom, so each conversion is done in its handler class.
 */
package com.elraro.push.lib.http.response

import com.alibaba.fastjson.TypeReference
import com.elraro.push.lib.http.handle.DataHandler
import com.elraro.push.lib.http.handle.BeanDataHandler
import com.elraro.push.lib.http.handle.StringDataHandler
import java.io.IOException
import java.io.Serializable
import okhttp3.Response

class HttpResponse() : Serializable {
    var isSuccess: Boolean = false
    var code: Int = 0
    var error: String? = null
    var data: String = ""

    /**
     * Builds a failed response from a code and message; isSuccess stays false and data stays
     * empty.
     */
    constructor(code: Int, error: String):this(){
        this.code = code
        this.error = error
    }

    var byteData: ByteArray? = null

    /**
     * Reads the OkHttp body once, as bytes when inputStream is true and as a string otherwise, so
     * only one of byteData and data is filled. The body must be non-null.
     */
    constructor(rawResponse: Response, inputStream: Boolean):this() {
        isSuccess = rawResponse.isSuccessful
        code = rawResponse.code
        error = rawResponse.message
        if (inputStream) {
            byteData = rawResponse.body!!.bytes()
        } else {
            this.data = rawResponse.body!!.string()
        }
    }

    /**
     * 直接返回字符串内容
     *
     * @return
     * @throws IOException
     */
    @Throws(IOException::class)
    fun asString(): String? {
        return custom(StringDataHandler.create())
    }

    /**
     * 直接返回字节数据
     *
     * @return
     */
    fun asByteData(): ByteArray? {
        return byteData
    }

    /**
     * 将结果内容转为指定Bean返回
     *
     * @param targetClass
     * @param <E>
     * @return
     * @throws IOException
     */
    @Throws(IOException::class)
    fun <E> asBean(targetClass: Class<E>): E? {
        return custom(BeanDataHandler(targetClass))
    }

    @Throws(IOException::class)
    fun <E> asBean(typeRef: TypeReference<E>): E? {
        return custom(BeanDataHandler(typeRef))
    }

    @Throws(IOException::class)
    fun <T> custom(dataHandler: DataHandler<T>): T? {
        return dataHandler.handle(this)
    }

    override fun toString(): String {
        // byteData is left out of the string.
        return "HttpResponse(isSuccess=$isSuccess, code=$code, error=$error, data=$data)"
    }
}
