/*
 * Extensions that apply the cached Bold, Medium or Regular typeface to a TextView. Font padding is
 * turned off only when a font loaded, and a null font resets the view to the default typeface.
 */
package app.typeface

import android.widget.TextView

fun TextView.setBoldTypeface() {
    val font = TypefaceCache.getBold(this.context)
    if (font != null) {
        this.includeFontPadding = false
    }
    this.typeface = font
}

fun TextView.setMediumTypeface() {
    val font = TypefaceCache.getMedium(this.context)
    if (font != null) {
        this.includeFontPadding = false
    }
    this.typeface = font
}

fun TextView.setRegularTypeface() {
    val font = TypefaceCache.getRegular(this.context)
    if (font != null) {
        this.includeFontPadding = false
    }
    this.typeface = font
}
