/*
 * Extension properties that turn numbers into pixel sizes. dp2 and sp2 look up generated dimension
 * resources named space_<n> and text_<n> through dpContext, and throw NotFoundException when no
 * such resource exists. The dp, adp, sp and elderlySp variants pass the value to DensityUtil,
 * while asp returns it unchanged. dpContext must be assigned before dp2, sp2 or toPx is read.
 */
package com.selsarix.engine.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import androidx.annotation.DimenRes
import androidx.annotation.Keep
import com.selsarix.engine.util.DensityUtil

@get:Keep
@SuppressLint("StaticFieldLeak")
lateinit var dpContext: Context

/** Pixel size of the generated "space_<value>" dimension resource. */
val @receiver:DimenRes Int.dp2: Int
    get() {
        val dimensionName = "space_${this}"
        val resId =
            dpContext.resources.getIdentifier(dimensionName, "dimen", dpContext.packageName)
        // getIdentifier returns 0 when no resource matches, so only a positive id counts as found.
        if (resId > 0) {
            return dpContext.resources.getDimensionPixelSize(resId)
        } else {
            throw Resources.NotFoundException("没有找到 space_$this！ 请在 gen_dimens_sw.py 的 space_ticks 中增加相应值并运行此脚本")
        }
    }

/** Pixel size of the generated "text_<value>" dimension resource. */
val Float.sp2: Int
    get() {
        // Truncates toward zero, so 14.7f.sp2 looks up text_14.
        val sp = toInt()
        val dimensionName = "text_${sp}"
        val resId =
            dpContext.resources.getIdentifier(dimensionName, "dimen", dpContext.packageName)
        if (resId > 0) {
            return dpContext.resources.getDimensionPixelSize(resId)
        } else {
            throw Resources.NotFoundException("没有找到 text_$sp！ 请在 gen_dimens_sw.py 的 space_ticks 中增加相应值并运行此脚本")
        }
    }

@get:SuppressLint("MethodCallDetector")
val Int.elderlySp get() = DensityUtil.elderDpi(this)

@get:SuppressLint("MethodCallDetector")
val Float.dp get() = DensityUtil.Div(toInt()).toFloat()

@get:SuppressLint("MethodCallDetector")
val Float.adp get() = DensityUtil.Div(toInt()).toFloat()

@get:SuppressLint("MethodCallDetector")
val Float.asp get() = this

@get:SuppressLint("MethodCallDetector")
val Float.sp get() = DensityUtil.Dpi(toInt()).toFloat()

@get:SuppressLint("MethodCallDetector")
val Float.elderlySp get() = DensityUtil.elderDpi(toInt()).toFloat()

@get:SuppressLint("MethodCallDetector")
val Int.sp get() = DensityUtil.Dpi(this)

@get:SuppressLint("MethodCallDetector")
val Int.dp get() = DensityUtil.Div(this)

@get:SuppressLint("MethodCallDetector")
val Int.adp get() = DensityUtil.Div(this)

@get:SuppressLint("MethodCallDetector")
val Int.asp get() = toFloat()

/**
 * Takes a real dimension resource id, unlike dp2, which takes a plain number and looks up the
 * resource by name.
 */
val @receiver:DimenRes Int.toPx get() = dpContext.resources.getDimensionPixelSize(this)
