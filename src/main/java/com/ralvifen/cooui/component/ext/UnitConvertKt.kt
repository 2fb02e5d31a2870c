/*
 * Numeric helpers: deprecated dp and sp conversions that delegate to DensityUtil, an odd test,
 * thousands grouping, and TimeUnit-based time conversions.
 */
package com.ralvifen.cooui.component.ext

import android.annotation.SuppressLint
import com.selsarix.engine.util.DensityUtil
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * Deprecation is only a warning, so existing callers still compile.
 */
@Deprecated("请使用uiengine中的扩展,后续版本删除", level = DeprecationLevel.WARNING)
@get:SuppressLint("MethodCallDetector")
inline val Int.sp: Int
    get() = DensityUtil.Dpi(this)

@Deprecated("请使用uiengine中的扩展,后续版本删除", level = DeprecationLevel.WARNING)
@get:SuppressLint("MethodCallDetector")
inline val Int.dp: Int
    get() = DensityUtil.Div(this)

/**
 * The Float is truncated toward zero by toInt before conversion, so 1.9f is converted as 1.
 */
@Deprecated("请使用uiengine中的扩展,后续版本删除", level = DeprecationLevel.WARNING)
@get:SuppressLint("MethodCallDetector")
inline val Float.sp: Float
    get() = DensityUtil.Dpi(this.toInt()).toFloat()

@Deprecated("请使用uiengine中的扩展,后续版本删除", level = DeprecationLevel.WARNING)
@get:SuppressLint("MethodCallDetector")
inline val Float.dp: Float
    get() = DensityUtil.Div(this.toInt()).toFloat()

/**
 * Kotlin's % keeps the dividend's sign, so -3 % 2 is -1, which is non-zero, and -3 counts as odd.
 */
inline val Int.isOdd: Boolean
    get() = this % 2 != 0

/**
 * The pattern groups digits by three, using the default locale's separator, e.g. 1234567 becomes
 * "1,234,567" in an English locale.
 */
fun getCommaString(decimal: Int): String {
    val decimalFormat = DecimalFormat(",###")
    return decimalFormat.format(decimal.toDouble())
}


/**
 * Int overloads widen to Long first; TimeUnit saturates at Long.MAX_VALUE or MIN_VALUE instead of
 * wrapping, e.g. 2 hours gives 7200000.
 */
fun getHour2mill(h: Int): Long = TimeUnit.HOURS.toMillis(h.toLong()) //时 转 毫秒

fun getHour2mill(h: Long): Long = TimeUnit.HOURS.toMillis(h) //时 转 毫秒

fun getMinute2mill(m: Int): Long = TimeUnit.MINUTES.toMillis(m.toLong()) //分 转 毫秒

fun getMinute2mill(m: Long): Long = TimeUnit.MINUTES.toMillis(m) //分 转 毫秒

fun getSeconds2mill(s: Int): Long = TimeUnit.SECONDS.toMillis(s.toLong()) //秒 转 毫秒

/**
 * For example, 3 minutes gives 180 seconds.
 */
fun getMinute2Sec(mn: Long): Long = TimeUnit.MINUTES.toSeconds(mn) //分转秒

fun getMinute2Sec(mn: Int): Long = TimeUnit.MINUTES.toSeconds(mn.toLong())//分转秒

fun getSecond2mill(s: Long): Long = TimeUnit.SECONDS.toMillis(s) //秒转毫秒
