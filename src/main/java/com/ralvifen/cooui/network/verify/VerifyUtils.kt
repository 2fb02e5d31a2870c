package com.ralvifen.cooui.network.verify

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.player.log.Logger2
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ext.sp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

/**
 * Small shared steps of views and logs, called from many screens.
 */
object VerifyUtils {

    /** Paints [background] in [color] and gives back [dp] as pixels, for use as its corner radius. */
    @JvmStatic
    fun setBackgroundColorDp(color: String, background: CCDefultBackground, dp: Int): Float {
        background.setBgColor(Color.parseColor(color))
        return dp.dp2.toFloat()
    }

    @JvmStatic
    fun applyBackgroundColor(color: String, background: CCDefultBackground, dp: Int) = setBackgroundColorDp(color, background, dp)

    @JvmStatic
    fun applyBgColorAndDp(color: String, background: CCDefultBackground, dp: Int) = setBackgroundColorDp(color, background, dp)

    @JvmStatic
    fun applyColorDp(color: String, background: CCDefultBackground, dp: Int) = setBackgroundColorDp(color, background, dp)

    @JvmStatic
    fun colorRadius(color: String, background: CCDefultBackground, dp: Int) = setBackgroundColorDp(color, background, dp)

    /** Sets the text size from the "text_<size>" dimension, in pixels. */
    @JvmStatic
    fun setTextSize(view: TextView, size: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.sp2.toFloat())
    }

    @JvmStatic
    fun applyTextSize(view: TextView, size: Float) = setTextSize(view, size)

    /** Gives [view] a generated id when it has none, then sets the text size of [textView]. */
    @JvmStatic
    fun setIdAndDmTextSize(view: View, textView: TextView, size: Float) {
        if (view.id == View.NO_ID) {
            view.id = View.generateViewId()
        }
        setTextSize(textView, size)
    }

    @JvmStatic
    fun setViewIdAndTextSize(view: TextView, size: Float) = setIdAndDmTextSize(view, view, size)

    @JvmStatic
    fun setConcatenatedText(prefix: String, text: String?, view: TextView) {
        view.text = prefix + (text ?: "")
    }

    @JvmStatic
    fun setTextWithPrefix(prefix: String, text: String?, view: TextView) = setConcatenatedText(prefix, text, view)

    @JvmStatic
    fun verifyText(prefix: String, text: String?, view: TextView) = setConcatenatedText(prefix, text, view)

    @JvmStatic
    fun logDebugMessage(message: String, value: Any?, tag: String) {
        Logger2.d(tag, message + value)
    }

    @JvmStatic
    fun logInfoWithNumber(value: Any?, message: String, tag: String) {
        Logger2.i(tag, message + value)
    }

    @JvmStatic
    fun logInt(value: Any?, message: String, tag: String) = logInfoWithNumber(value, message, tag)

    @JvmStatic
    fun logNumber(value: Any?, message: String, tag: String) = logInfoWithNumber(value, message, tag)

    @JvmStatic
    fun logValue(value: Any?, message: String, tag: String) = logInfoWithNumber(value, message, tag)

    @JvmStatic
    fun logException(tag: String, e: Exception) {
        Logger2.e(tag, "", e)
    }
}

fun TextView.setViewIdAndTextSize(size: Float) = VerifyUtils.setViewIdAndTextSize(this, size)
