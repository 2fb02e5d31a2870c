/*
 * Callback that stores the typeface it receives, which may be null, into the shared Ref.
 */
package app.text

import android.graphics.Typeface
import kotlin.jvm.internal.Ref

class TypefaceCallback(private val result: Ref.ObjectRef<Any?>) : (Typeface?) -> Unit {
    override fun invoke(p1: Typeface?) {
        result.element = p1
    }
}
