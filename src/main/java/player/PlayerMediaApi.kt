/*
 * Holds one shared media listener and forwards log submissions and the ExoPlayer support query to
 * it. init stores a passed listener, or else loads one by reflection if none is held yet; until a
 * listener exists, submitLog does nothing and supportExoPlayer returns false.
 */
package player

import android.content.Context
import app.player.log.Logger2
import com.selsarix.player.sdk.media.DraraLixMediaFactory
import com.selsarix.player.sdk.media.DraraLixMediaListener

object PlayerMediaApi  {
    private var listener : DraraLixMediaListener ?= null
    fun init(context: Context, listener : DraraLixMediaListener? = null) {
        Logger2.i("PlayerMediaApi", "init $context $listener")
        if (listener != null) {
            this.listener = listener
        }
        // A stored listener survives later init calls that pass null, so reflection runs only
        // while no listener is held.
        if (this.listener == null) {
            this.listener = loadApiImplListener(context)
            Logger2.i("PlayerMediaApi", "loadApiImpl factory listener ${this.listener}")
        }
        Logger2.i("PlayerMediaApi", "init final listener ${this.listener}")
    }

    fun submitLog(eventId: String, data: Map<String, Any?>) {
        listener?.submitLog(eventId, data)
    }

    /**
     * Returns null on any Exception, or when the loaded class is not a DraraLixMediaFactory.
     */
    private fun loadApiImplListener(context: Context) : DraraLixMediaListener? {
        try {
            val clz = Class.forName("com.selsarix.player.sdk.media.impl.DraraLixMediaFactoryImpl")
            // as? yields null for an instance of another type, which leaves build uncalled.
            val f = clz.newInstance() as? DraraLixMediaFactory
            return f?.build(context)
        } catch (e : Exception) {
            Logger2.w("PlayerMediaApi", "loadApiImplListener ${e.cause} ${e.message}")
        }
        return null
    }

    fun supportExoPlayer() : Boolean {
        return listener?.supportExoPlayer() == true
    }
}
