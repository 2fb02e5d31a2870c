/*
 * Singleton entry point that logs once when first accessed, forwards init to PlayerMediaApi and
 * toggles Logger2 debug output.
 */
package draralix

import android.content.Context
import player.PlayerMediaApi
import com.selsarix.player.sdk.media.DraraLixMediaListener
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import app.player.log.Logger2

object DraraLixSdk {
    init {
        Logger2.info("DraraLixSDK", "init release/1.0.27/1000027")
    }
    @JvmStatic
    @JvmOverloads
    fun init(context: Context, listener: DraraLixMediaListener? = null) {
        Logger2.info("DraraLixSDK", "init $context $listener")
        PlayerMediaApi.init(context, listener)
    }

    @JvmStatic
    fun setDebug(debug: Boolean) {
        Logger2.isDebug = debug
    }
}
