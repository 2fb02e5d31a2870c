package androidx.camera.core.impl

/**
 * Called where the code hides its own strings; the hidden part can't be known, so this gives an
 * empty string.
 */
object i_2 {
    @JvmStatic
    fun c(value: Any?, key: Any?): String = ""
}
