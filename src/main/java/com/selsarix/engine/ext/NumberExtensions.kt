@file:JvmName("NumberExtensions")

package com.selsarix.engine.ext

/*
 * Extension-call forms of the dimension properties in Numbers.kt, for callers that write
 * 12.getDp() rather than 12.dp. Their own file class keeps their JVM names apart from the
 * property getters and from the plain functions in NumberFunctions.kt.
 */

fun Int.getDp(): Int = dp

fun Float.getDp(): Float = dp

fun Int.getDp2(): Int = dp2
