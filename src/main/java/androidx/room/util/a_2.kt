package androidx.room.util

import androidx.lifecycle.MutableLiveData
import app.player.log.Logger2
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.util.JsonUtil
import java.lang.reflect.Type
import com.selsarix.server.v2.HostAddrLoaderManager
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Shared helpers the callers were reduced to: a log line of a message and a value under a tag, a
 * JSON parse to a type, and the event bus entry of a key. An instance, made with the number of the
 * callback it stands for (missing own code), serves as the server library's header loader
 * (giving no extra headers) and as an OkHttp log sink.
 */
class a_2(val kind: Int = 0) : HostAddrLoaderManager.HeaderLoader, HttpLoggingInterceptor.Logger {

    override fun load(): Map<String, String> = emptyMap()

    override fun log(message: String) {
        Logger2.d("OkHttp", message)
    }

    /** As the server library's database helper: the vaid it sends (missing own code: none known, as without a helper). */
    fun getVaid(): String = ""

    companion object {

        @JvmStatic
        fun n(message: String, value: Any?, tag: String) {
            Logger2.i(tag, message + value)
        }

        @JvmStatic
        fun q(message: String, value: Any?, tag: String) {
            Logger2.d(tag, message + value)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> d(type: Type, message: String, json: JsonUtil, data: Any?, dataType: Type): T =
            json.parseObject<T>(data as? String ?: json.toJSONString(data), dataType) as T

        @JvmStatic
        fun <T> b(key: String, type: Class<T>, message: String): MutableLiveData<T> =
            LiveDataBus.get().with(key, type)
    }
}
