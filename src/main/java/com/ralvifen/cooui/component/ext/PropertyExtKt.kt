@file:JvmName("PropertyExtKt")

package com.ralvifen.cooui.component.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.fragment.app.Fragment

/*
 * The property forms of helpers whose function forms stand in the other files of this package
 * (12.seconds2mill beside getSeconds2mill(12), "#fff".color beside "#fff".getColor()), and the
 * function form of Fragment.contextEx. They live in their own file class, so their JVM names do
 * not clash with those.
 */

fun Fragment.getContextEx(): Context = contextEx

val Int.seconds2mill: Long get() = getSeconds2mill(this)

val String.uri: Uri get() = getUri()

val String.color: Int get() = getColor()

val Int.color: Int get() = getColor(this)

val Int.drawable: Drawable get() = getDrawable(this)

val currentTime: Long get() = getCurrentTime()
