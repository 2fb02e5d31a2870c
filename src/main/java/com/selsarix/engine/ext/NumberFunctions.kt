@file:JvmName("NumberFunctions")

package com.selsarix.engine.ext

/*
 * Function forms of the dimension properties in Numbers.kt, for callers that write getDp2(12)
 * rather than 12.dp2. They live in their own file class, so their JVM names do not clash with the
 * property getters of NumbersKt.
 */

fun getDp2(value: Int): Int = value.dp2

fun getDp(value: Int): Int = value.dp

fun getDp(value: Float): Float = value.dp

fun getSp2(value: Float): Int = value.sp2

fun getSp(value: Int): Int = value.sp

fun getSp(value: Float): Float = value.sp
