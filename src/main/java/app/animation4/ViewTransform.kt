/*
 * Gives every View a getTransform that wraps it in a new TransformHolder.
 */
package app.animation4

import android.view.View

fun View.getTransform(): TransformHolder {
    return TransformHolder(null, this)
}
