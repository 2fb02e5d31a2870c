// Stand-in for a Fresco on-demand animation frame-load counter holder (library internal, not served here).
package com.facebook.fresco.animation.bitmap.preparation.ondemandanimation

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object a_2 {
    @JvmField val a = AtomicInteger()
    @JvmField val b = AtomicInteger()
    @JvmField val c = AtomicInteger()
    @JvmField val d: MutableMap<Int, Int> = ConcurrentHashMap()
    @JvmField val e: Lazy<Any> = lazy { Handler(Looper.getMainLooper()) }
    @JvmField val f = Runnable {}
    @JvmField val g = Runnable {}
    @JvmStatic fun a(movieHash: Int, delta: Int) {}
}
