package com.selsarix.agent.butler.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The camera screens' focus mark over the preview; the screens release it with [destroy] when
 * they close.
 */
class FocusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun destroy() {
        clearAnimation()
    }
}
