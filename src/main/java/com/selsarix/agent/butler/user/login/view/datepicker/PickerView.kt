package com.selsarix.agent.butler.user.login.view.datepicker

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A wheel of text items: the selected one is drawn large in the middle, two neighbours on each side
 * smaller and fainter. A drag or the up/down keys move the selection, and the listener hears the
 * item once the wheel comes to rest.
 */
class PickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnSelectListener {
        fun onSelect(view: View, selected: String)
    }

    private val dataList = ArrayList<String>()
    private var selectedIndex = 0
    private var canScroll = true
    private var canScrollLoop = true
    private var canShowAnim = true
    private var listener: OnSelectListener? = null
    private var lastY = 0f
    private var offsetY = 0f
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    init {
        isFocusable = true
    }

    fun setDataList(list: List<String>) {
        dataList.clear()
        dataList.addAll(list)
        selectedIndex = selectedIndex.coerceIn(0, (dataList.size - 1).coerceAtLeast(0))
        invalidate()
    }

    fun setSelected(index: Int) {
        if (dataList.isEmpty()) return
        selectedIndex = index.coerceIn(0, dataList.size - 1)
        invalidate()
    }

    fun setSelected(text: String) {
        val index = dataList.indexOf(text)
        if (index >= 0) setSelected(index)
    }

    fun getSelected(): String? = dataList.getOrNull(selectedIndex)

    fun setOnSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    fun setCanScrollLoop(canScrollLoop: Boolean) {
        this.canScrollLoop = canScrollLoop
    }

    fun setCanShowAnim(canShowAnim: Boolean) {
        this.canShowAnim = canShowAnim
    }

    private val itemHeight: Float get() = height / 5f

    /** Moves the selection by step items; false when it stands at an end and may not loop. */
    private fun move(step: Int): Boolean {
        if (dataList.isEmpty()) return false
        var index = selectedIndex + step
        if (canScrollLoop) {
            index = Math.floorMod(index, dataList.size)
        } else if (index < 0 || index >= dataList.size) {
            return false
        }
        selectedIndex = index
        return true
    }

    private fun notifySelected() {
        getSelected()?.let { listener?.onSelect(this, it) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dataList.isEmpty() || height == 0) return
        val maxSize = itemHeight * 0.5f
        for (i in -2..2) {
            var index = selectedIndex + i
            if (canScrollLoop) index = Math.floorMod(index, dataList.size)
            if (index < 0 || index >= dataList.size) continue
            val distance = abs(i + offsetY / itemHeight)
            val scale = (1f - distance * 0.25f).coerceAtLeast(0.3f)
            paint.textSize = maxSize * scale
            paint.color = Color.argb((255 * scale).toInt(), 0x33, 0x33, 0x33)
            val y = height / 2f + i * itemHeight + offsetY - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(dataList[index], width / 2f, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canScroll || dataList.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                offsetY += event.y - lastY
                lastY = event.y
                // A drag of half an item moves the selection by one.
                while (offsetY > itemHeight / 2 && move(-1)) offsetY -= itemHeight
                while (offsetY < -itemHeight / 2 && move(1)) offsetY += itemHeight
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (canShowAnim) {
                    animator = ValueAnimator.ofFloat(offsetY, 0f).apply {
                        addUpdateListener { offsetY = it.animatedValue as Float; invalidate() }
                        start()
                    }
                } else {
                    offsetY = 0f
                    invalidate()
                }
                notifySelected()
            }
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val step = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> -1
            KeyEvent.KEYCODE_DPAD_DOWN -> 1
            else -> return super.onKeyDown(keyCode, event)
        }
        if (canScroll && move(step)) {
            invalidate()
            notifySelected()
        }
        return true
    }
}
