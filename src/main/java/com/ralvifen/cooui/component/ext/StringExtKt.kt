/*
 * String helpers that parse a string into a Uri or a color int, and run a block only for strings
 * that are non-null and non-empty.
 */
@file:JvmName("StringExtKt")

package com.ralvifen.cooui.component.ext

import android.graphics.Color
import android.net.Uri

inline fun String.getUri(): Uri = Uri.parse(this)

/**
 * Color.parseColor throws IllegalArgumentException for unknown formats.
 */
inline fun String.getColor(): Int = Color.parseColor(this)

inline fun String?.isNotNullNotEmpty(crossinline block : (String) -> (Unit)){
    if (this == null) {
        return
    }
    if (this.isNotEmpty()) {
        block(this)
    }
}

/**
 * Null and "" both take otherwise; a blank string such as " " is not empty and runs block.
 */
inline fun String?.isNotNullNotEmpty(crossinline block : (String) -> (Unit) , crossinline otherwise : () -> (Unit)) {
    when {
        this == null -> {
            otherwise()
        }
        this.isEmpty() -> {
            otherwise()
        }
        else -> { block(this) }
    }
}
