/*
 * Text view that can draw a rounded underline bar centered under its text, sized from the text's
 * pixel bounds. showUnderLine and hideUnderLine toggle the flag and redraw; the color, height and
 * bottom gap come from the public fields.
 */
package com.selsarix.engine.ui.widget.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.selsarix.engine.ext.dp
import app.player.log.Logger2

class UnderlineTextView(context: Context) :
    CCTextView(context) {

    private var showLine = false

    /**
     * 下划线高度
     */
    var underlineHeight: Int = 0

    /**
     * 下划线间距
     */
    var underLinePaddingBotton: Int = 0

    /**
     * 下划线颜色
     */
    var underLineColor: Int = 0


    private val underlinePaint : Paint by lazy {
        Paint()
    }
    constructor(context: Context, showLine: Boolean) : this(context){
        this.showLine = showLine
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(showLine){
            drawUnderLine(canvas)
        }
    }

    /**
     * Bar width is the text bounds minus two average character widths, plus 8dp. For example,
     * "ABCD" at 80px gives 20 per character, so the bar is 40px plus 8dp. It is centered on the
     * view width and sits underLinePaddingBotton above the bottom.
     */
    private fun drawUnderLine(canvas: Canvas) {
        val lenWidth = measuredWidth
        var rect = Rect()
        val text = text.toString()
        paint.getTextBounds(text, 0, text.length, rect)
        Logger2.i("UnderlineTextView", "onDraw textwidth: ${rect.width()}")
        // 下划线宽度
        val sw = rect.width().toFloat()/text.length
        val rw = rect.width().toFloat() - sw * 2 + 8.dp
        //设置画笔
        underlinePaint.color = underLineColor
        // 画下划线
        canvas.drawRoundRect(
            RectF(
                lenWidth / 2 - rw / 2,
                (height - underlineHeight - underLinePaddingBotton).toFloat(),
                lenWidth / 2 + rw / 2,
                (height - underLinePaddingBotton).toFloat(),
            ),
            underlineHeight/2f,
            underlineHeight/2f,
            underlinePaint,
        )
    }


    fun showUnderLine(){
        showLine = true
        invalidate()
    }

    fun hideUnderLine(){
        showLine = false
        invalidate()
    }

    /**
     * Bottom padding gains the underlineHeight that is current at call time, so set the height
     * before the padding.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom+underlineHeight)
    }
}
