package com.selsarix.agent.butler.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Selection
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A small "复制" bar over a text whose content is selected; tapping it copies the selection (all
 * of the text when nothing is selected) and closes the bar.
 */
class SelectionOverlay(private val textView: TextView) {

    private val popup: PopupWindow by lazy {
        val label = TextView(textView.context).apply {
            text = "复制"
            setTextColor(Color.WHITE)
            setPadding(32, 16, 32, 16)
            setBackgroundColor(0xCC000000.toInt())
            setOnClickListener {
                copySelection()
                hide()
            }
        }
        PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
        }
    }

    fun show() {
        if (textView.windowToken == null) return
        popup.showAsDropDown(textView, 0, -textView.height, Gravity.TOP or Gravity.START)
    }

    fun hide() {
        if (popup.isShowing) popup.dismiss()
    }

    private fun copySelection() {
        val text = textView.text ?: return
        val start = Selection.getSelectionStart(text)
        val end = Selection.getSelectionEnd(text)
        val selected = if (start in 0 until end) text.subSequence(start, end) else text
        val clipboard = textView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("chat_message", selected))
    }
}
