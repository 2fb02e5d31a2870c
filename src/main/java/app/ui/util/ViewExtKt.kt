/*
 * Extension helpers for views: animations handed to AnimManager, attach and detach callbacks,
 * icons added before or after a TextView's text, text sizing through getSp2, and 200 ms fades.
 * Both icon helpers use the same method. A one-space SpannableString has its single character
 * covered by a CenterImageSpan, which holds a mutated and resized drawable that is optionally
 * tinted with SRC_ATOP.
 */
@file:JvmName("ViewExtKt")

package app.ui.util

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.selsarix.engine.anim.AnimManager
import com.selsarix.engine.ext.getSp2
import span.CenterImageSpan

fun View.valteRel(hasFocus: Boolean) {
    AnimManager.instance.focusAnimate(this, hasFocus)
}

@SuppressLint("ObjectAnimatorBinding")
fun View.nopeX() {
    AnimManager.instance.nope_X(this).start()
}

@SuppressLint("ObjectAnimatorBinding")
fun View.nopeY() {
    AnimManager.instance.nope_Y(this).start()
}

/**
 * Attach 监听
 */
inline fun View.onAttach(crossinline action: View.() -> Unit) {
    // The action runs at once if the view is already attached, and again on each later attach. The
    // listener is never removed, so it lasts as long as the view.
    if (ViewCompat.isAttachedToWindow(this)) {
        action(this)
    }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) = action(view)
        override fun onViewDetachedFromWindow(view: View) {}
    })
}

/**
 * Detach 监听
 */
inline fun View.onDetach(crossinline action: View.() -> Unit) {
    // This mirrors onAttach: the action runs at once if the view is not attached, and then on
    // every detach.
    if (!ViewCompat.isAttachedToWindow(this)) {
        action(this)
    }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {}
        override fun onViewDetachedFromWindow(view: View) = action(view)
    })
}

@Suppress("unused")
fun TextView.setPreIcon(@DrawableRes res: Int, width: Int, height: Int, color: Int? = null) {
    val orginText = text
    val imageText = SpannableString(" ") // 使用一个空格进行占位
    ResourcesCompat.getDrawable(resources, res, context.theme)?.let {// 获取Drawable
        it.mutate() // 避免颜色混淆,使用mutate()函数复制一份Drawable
        it.clearColorFilter()// 重新设置颜色前先清除原有的颜色过滤
        if (color != null)
            it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)// 设置图标颜色
        it.setBounds(0, 0, width, height)//设置图标的大小
        imageText.setSpan(CenterImageSpan(it), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)//替换占位符
        text = imageText
    }
    // When the drawable loaded, text is now just the icon, so appending puts the original text
    // after it.
    append(orginText)//text最后添加原来的文字
}

/**
 * Unlike setPreIcon, the icon goes after the current text, and nothing is added if the drawable
 * cannot be loaded. alpha uses the drawable's 0 to 255 range.
 */
fun TextView.setAppendIcon(@DrawableRes res: Int, width: Int, height: Int, color: Int? = null, alpha: Int? = null) {
    val imageText = SpannableString(" ")
    ResourcesCompat.getDrawable(resources, res, context.theme)?.let {
        it.mutate()
        it.clearColorFilter()
        if (color != null) {
            it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        if (alpha != null) {
            it.alpha = alpha
        }
        it.setBounds(0, 0, width, height)//设置图标的大小
        imageText.setSpan(CenterImageSpan(it), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        append(imageText)
    }
}

fun TextView.setDmTextSize(value: Float) {
    // The size is set in raw pixels, so the value from getSp2 is used exactly as returned.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, getSp2(value).toFloat())
}

fun View.alphaVisible() {
    // Alpha is set to 0 first so the view does not show at full opacity before the fade. The
    // animator starts by itself on the next frame.
    visibility = View.VISIBLE
    alpha = 0f
    animate().alpha(1f).setDuration(200)
}

fun View.alphaGone() {
    // Hiding (gone, alpha back to 1) is the end action, which runs only if the 200 ms fade ends
    // normally, not if it is cancelled.
    animate().alpha(0f).withEndAction { visibility = View.GONE; alpha = 1f }.setDuration(200)
}
