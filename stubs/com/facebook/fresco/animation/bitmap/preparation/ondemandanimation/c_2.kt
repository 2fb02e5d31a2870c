// Stand-in for a Fresco on-demand animation frame cache pool (library internal, not served here).
package com.facebook.fresco.animation.bitmap.preparation.ondemandanimation

import java.util.Date

object c_2 {
    @JvmStatic fun clearUnusedUntil(date: Date) {}
}
