/*
 * The factory answers every return type with the same adapter, so it claims every method of any
 * Retrofit instance it is added to. responseType reports that same declared type, which lets the
 * converter decode the body straight into it.
 */
package app.net.host

import com.selsarix.player.plugin.base.net.NetResult
import java.lang.reflect.Type
import app.player.log.Logger2
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * 自定义callAdapter，同步执行请求并直接返回响应体，
 * 请求出错时返回封装了异常的NetResult
 */

class NetResultCallAdapterFactory : CallAdapter.Factory() {

    inner class NetResultCallAdapter(private val returnType: Type) : CallAdapter<Any, Any> {
        override fun adapt(call: Call<Any>?): Any? {
            return try {
                // This runs on the calling thread. A null call gives null, and a non-2xx response
                // also gives null, because Retrofit's body() is null on failure.
                call?.execute()?.body()
            } catch (e: Exception) {
                Logger2.w("OkHttp", "CustomCallAdapter adapter", e)
                NetResult<Any>(e)
            }

        }

        // 定义最终返回的数据类型
        override fun responseType(): Type = returnType
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        return NetResultCallAdapter(returnType)
    }

    companion object {

        /**
         * 自定义callAdapter
         * @return CallAdapter.Factory
         */
        @Synchronized
        fun create(): CallAdapter.Factory {
            return NetResultCallAdapterFactory()
        }
    }
}
