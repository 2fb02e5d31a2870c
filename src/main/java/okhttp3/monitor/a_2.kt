/*
 * Holds a set of small actions in one function object, chosen by the integer a. Each case casts
 * its input to the type it expects, so a mismatched input throws ClassCastException. Cases 2 and 3
 * create instances with 4 and 5 and pass them to attr, so each pair works together.
 */
package okhttp3.monitor

import bridge.BridgeModuleProvider
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.net.Ad
import com.tencent.kuikly.core.base.DeclarativeBaseView
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ui.ViewAttr

class a_2(val a: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // Cases with no useful result return Unit, so invoke always yields a value.
        return  when(a) {
            0 -> WebInterfaceMonitor.a(input as OkHttpClient.Builder)
            1 -> Unit
            2 -> {
                (input as DeclarativeBaseView<*, *>).attr(a_2(4) as (Any?) -> Unit)
                Unit
            }
            3 -> {
                (input as DeclarativeBaseView<*, *>).attr(a_2(5) as (Any?) -> Unit)
                Unit
            }
            4 -> {
                (input as ViewAttr).absolutePosition(0f, 0f, 0f)
                Unit
            }
            5 -> {
                (input as ViewAttr).absolutePosition(top = 0f, left = 0f, right = 0f)
                Unit
            }
            6 -> BridgeModuleProvider.bridgeModule(input as String)
            7 -> {
                val entry = input as Map.Entry<*, *>
                // For example, an entry ("id", 3) gives "id=3", and a null value gives "id=null".
                entry.key.toString() + "=" + entry.value
            }
            8 -> {
                val builder: Retrofit.Builder = input as Retrofit.Builder
                builder.addConverterFactory(GsonConverterFactory.create(JsonUtil.GSON))
                Unit
            }
            else -> {
                // Every value not matched above ends up here, including negatives and any value
                // above 8.
                val builder: OkHttpClient.Builder = input  as OkHttpClient.Builder
                builder.addInterceptor(Ad.retrofitLazy.value)
                Unit
            }
        }
    }
}
