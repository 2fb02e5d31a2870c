/*
 * Collects the attribution maps, the request string and the caller context into a fresh
 * ControllerListener2.a_2 for a Fresco listener. The other parameters are accepted so callers can
 * pass a full image-load context, and the result carries only what is assigned below.
 */
package app.attribution

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri

import com.facebook.fresco.ui.common.ControllerListener2

object ExtrasFactory {
    @JvmStatic
    fun obtainExtras(
        componentAttribution: Map<String, Any>,
        shortcutAttribution: Map<String, Any>,
        attribution: Map<String, Any>?,
        extraAttribution: Map<String, Any>?,
        cachedResource: Rect?,
        imageRequest: String?,
        position: PointF?,
        additionalExtras: Map<String, Any>?,
        callerContext: Any?,
        isExternalLog: Boolean = false,
        overrideUrl: Uri?
    ): ControllerListener2.a_2 {
        // A new extras object is made on each call, so callers do not share one.
        val extras = ControllerListener2.a_2()

        // Size is read but not recorded
        cachedResource?.let {
            it.width()
            it.height()
        }

        extras.g = imageRequest
        extras.f = callerContext
        // The nullable maps are passed through as they are, null included.
        extras.c = attribution
        extras.d = additionalExtras
        extras.b = shortcutAttribution

        extras.a = componentAttribution

        extras.e = extraAttribution
        return extras
    }
}
