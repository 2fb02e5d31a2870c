/*
 * Span that gives its text a shadow by setting the paint's shadow layer from the offset, blur
 * radius and color.
 */
package app.text

import android.text.TextPaint
import android.text.style.CharacterStyle

class ShadowSpan(
    val dx: Float,
    val dy: Float,
    val radius: Float,
    val color: Int,
) : CharacterStyle() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.setShadowLayer(radius, dx, dy, color)
    }

}
