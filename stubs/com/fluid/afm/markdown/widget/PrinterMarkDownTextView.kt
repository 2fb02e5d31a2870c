// Stand-in for com.fluid.afm's PrinterMarkDownTextView (not served): a TextView that shows
// markdown (rendered by markwon) as if typed, a few characters per step.
package com.fluid.afm.markdown.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fluid.afm.styles.e_2
import io.noties.markwon.Markwon

class PrinterMarkDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** What is to be printed and how much of it is shown; kept by the item so a rebind goes on. */
    class a_2 {
        val text = StringBuilder()
        var printed = 0
    }

    companion object {
        private const val STEP_CHARS = 2
        private const val STEP_DELAY_MS = 30L

        /** One typing step: shows a few more characters and plans the next step. */
        @JvmStatic
        fun d(view: PrinterMarkDownTextView) {
            val data = view.printData
            if (data.printed >= data.text.length) {
                view.printing = false
                return
            }
            data.printed = minOf(data.text.length, data.printed + STEP_CHARS)
            view.render(data.text.substring(0, data.printed))
            view.handler0.postDelayed(view.step, STEP_DELAY_MS)
        }
    }

    private val markwon: Markwon by lazy { Markwon.create(context) }
    private val handler0 = Handler(Looper.getMainLooper())
    private val step = Runnable { d(this) }
    private var printData = a_2()
    private var printing = false
    private var styles: e_2? = null

    fun init(styles: e_2?, callback: Any?) {
        this.styles = styles
        styles?.let { if (it.textSizePx > 0f) textSize = it.textSizePx }
    }

    /** Starts over with [text] typed from the beginning. */
    fun startPrinting(text: String) {
        handler0.removeCallbacks(step)
        printing = false
        printData.text.setLength(0)
        printData.printed = 0
        render("")
        appendPrinting(text)
    }

    fun appendPrinting(text: String) {
        printData.text.append(text)
        if (!printing && printData.printed < printData.text.length) {
            printing = true
            handler0.post(step)
        }
    }

    /** Shows [text] at once, with nothing left to type. */
    fun setMarkdownText(text: String) {
        handler0.removeCallbacks(step)
        printing = false
        printData.text.setLength(0)
        printData.text.append(text)
        printData.printed = text.length
        render(text)
    }

    fun setPrintData(data: a_2?) {
        handler0.removeCallbacks(step)
        printing = false
        printData = data ?: a_2()
        render(printData.text.substring(0, printData.printed))
        if (printData.printed < printData.text.length) {
            printing = true
            handler0.post(step)
        }
    }

    private fun render(markdown: String) {
        markwon.setMarkdown(this, markdown)
    }

    override fun onDetachedFromWindow() {
        handler0.removeCallbacks(step)
        printing = false
        super.onDetachedFromWindow()
    }
}
