/*
 * Builds a horizontal four-option picker: a rounded track, four ItemVIew cells laid left to right,
 * and a SliderLayout thumb drawn over them. A tap on a cell and a drag-and-release of the thumb
 * both end in select. select restyles the old and new cells, moves the thumb to the chosen cell's
 * x and passes that cell's integer tag to fontAdjust. The saved choice is applied once, 200 ms
 * after construction, through initSelection.
 */
package com.selsarix.agent.butler.setting

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.utils.SettingUtil
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView

class SlidingSelectorView(context: Context) : ConstraintLayout(context) {

    /**
     * Last cell passed to select; null until the first selection, and used to restyle that cell as
     * unselected on the next one.
     */
    var curSelectItem: ItemVIew? = null

    /**
     * The same four cells in left-to-right order; initSelection searches this list.
     */
    private val itemList = arrayListOf<ItemVIew>()

    private val bg: View by lazy {
        View(context).apply {
            val bg = CCDefultBackground(context)
            bg.apply {
                setBgColor("#E9E9F4".getColor())
                setRadius(44.dp2.toFloat())
            }
            background = bg
        }
    }

    private val slidView: SliderLayout by lazy {
        SliderLayout(context).apply {
            // The lambda's receiver is the SliderLayout itself, so the layout and v arguments are
            // the same view.
            setOnTouchListener { v, event -> onSliderTouch(this, v, event) }
        }
    }

    private val item1: ItemVIew by lazy {
        ItemVIew(context, "较小").apply {
            // Each tag holds the Int that select casts and hands to fontAdjust; any non-Int tag
            // would make that cast throw.
            tag = 13
            // A generated id is needed because the next cell's leftToRight constraint refers to
            // it.
            id = generateViewId()
            setOnClickListener(this@SlidingSelectorView::onItem1Clicked)
        }
    }
    private val item2: ItemVIew by lazy {
        ItemVIew(context, "标准").apply {
            tag = 14
            id = generateViewId()
            setOnClickListener(this@SlidingSelectorView::onItem2Clicked)
        }
    }

    private val item3: ItemVIew by lazy {
        ItemVIew(context, "较大").apply {
            tag = 16
            id = generateViewId()
            setOnClickListener(this@SlidingSelectorView::onItem3Clicked)
        }
    }
    private val item4: ItemVIew by lazy {
        ItemVIew(context, "超大").apply {
            tag = 20
            id = generateViewId()
            setOnClickListener(this@SlidingSelectorView::onItem4Clicked)
        }
    }

    init {
        addView(bg, LayoutParams(LayoutParams.MATCH_PARENT, 44.dp2))
        // Cells are 72dp wide with an 8dp gap, so with no padding their left edges sit at 8, 88,
        // 168 and 248dp.
        addView(item1, LayoutParams(72.dp2, 68.dp2).apply {
            topToTop = 0
            leftToLeft = 0
            topMargin = 8.dp2
            leftMargin = 8.dp2
        })
        addView(item2, LayoutParams(72.dp2, 68.dp2).apply {
            topToTop = 0
            leftToRight = item1.id
            topMargin = 8.dp2
            leftMargin = 8.dp2
        })
        addView(item3, LayoutParams(72.dp2, 68.dp2).apply {
            topToTop = 0
            leftToRight = item2.id
            topMargin = 8.dp2
            leftMargin = 8.dp2
        })
        addView(item4, LayoutParams(72.dp2, 68.dp2).apply {
            topToTop = 0
            leftToRight = item3.id
            topMargin = 8.dp2
            leftMargin = 8.dp2
        })
        // Added last so it draws above the cells; it starts on the first cell's spot and, at 28dp
        // tall, covers only the top of a cell.
        addView(slidView, LayoutParams(72.dp2, 28.dp2).apply {
            topToTop = 0
            leftToLeft = 0
            topMargin = 8.dp2
            leftMargin = 8.dp2
        })
        itemList.add(item1)
        itemList.add(item2)
        itemList.add(item3)
        itemList.add(item4)
        // Deferred because select copies the cell's x to the thumb, and those x positions are only
        // set once layout has run.
        postDelayed({
            initSelection()
        }, 200)

    }

    // Selects the item matching the saved font size, falling back to the standard one
    internal fun initSelection() {
        // Compares each title with SettingUtil.fontMap's entry for the current fontSize; no match,
        // including a missing entry, falls back to item2.
        val item = itemList.find { it.title.text.toString() == SettingUtil.fontMap[SettingUtil.fontSize] } ?: item2
        select(item)
    }

    /**
     * Thumb x at touch down, compared on release to decide which way it was dragged.
     */
    private var startX: Float = 0f
    /**
     * Offset from the finger's rawX to the thumb's x, so the thumb keeps its grab point while
     * following the finger.
     */
    private var dX: Float = 0f

    private fun onSliderTouch(layout: SliderLayout, v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = v.x
                dX = layout.x - event.rawX
                // Returning true claims the gesture, so the following MOVE and UP events reach
                // this listener.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val newX = event.rawX + dX
                v.x = calculateBoundedX(v, newX)
                return false
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // A release with no movement counts as rightward, since the difference is 0, not
                // below 0.
                val isLeft = (v.x - startX) < 0
                // A leftward drag probes the thumb's left edge, otherwise its right edge. Example
                // with no padding: a thumb dragged right to 60dp spans 60 to 132dp, and 132 lies
                // in item2 (88 to 160dp), so it snaps to 88dp.
                val targetView = getViewXInRanges(v, isLeft)
                // Null when the probed edge falls in an 8dp gap or beyond the cells; the thumb
                // then stays where it was dropped and nothing is selected.
                if (targetView != null) {
                    v.x = targetView.x
                    select(targetView)
                }

                return false
            }
        }
        return false // 默认不处理事件
    }

    // 限制横向滑动不越界的逻辑
    private fun calculateBoundedX(view: View, newX: Float): Float {
        // Keeps the thumb 8dp inside the padded width. It needs a laid-out width, because coerceIn
        // throws if the upper bound ends up below the lower one.
        return newX.coerceIn(paddingLeft.toFloat() + 8.dp2, (width - paddingRight).toFloat() - 8.dp2 - view.width)
    }

    fun getViewXInRanges(targetView: View, left: Boolean): ItemVIew? {
        val targetX = if (left) targetView.x else targetView.x + targetView.width
        return listOf(item1, item2, item3, item4).firstOrNull { child ->
            val startX = child.x
            val endX = child.x + child.width
            // Both bounds are inclusive: an unmoved thumb at 8dp has its right edge at 80dp,
            // exactly the end of item1, so it still matches item1.
            targetX >= startX && targetX <= endX
        }
    }

    /**
     * Each of these handlers casts its view to ItemVIew, which holds because each is registered
     * only on its own cell.
     */
    private fun onItem1Clicked(v: View) {
        select(v as ItemVIew)
    }

    private fun onItem2Clicked(v: View) {
        select(v as ItemVIew)
    }

    private fun onItem3Clicked(v: View) {
        select(v as ItemVIew)
    }

    private fun onItem4Clicked(v: View) {
        select(v as ItemVIew)
    }

    private fun select(v: ItemVIew) {
        curSelectItem?.setSelect(false)
        v.setSelect(true)
        curSelectItem = v
        slidView.x = v.x
        // fontAdjust is optional; with none set, a selection changes only the visuals.
        fontAdjust?.invoke(v.tag as Int)
    }

    var fontAdjust: ((size: Int) -> Unit)? = null

    class ItemVIew(
        context: Context,
        titleText: String,
    ) : ConstraintLayout(context) {

        /**
         * Short 2 by 12dp bar centered at the top of the cell.
         */
        val icon: View by lazy {
            View(context).apply {
                id = generateViewId()
                val bg = CCDefultBackground(context)
                bg.apply {
                    setBgColor(getColor(R.color.c_b_text7))
                }
                background = bg
            }
        }
        val title: CCTextView by lazy {
            CCTextView(context).apply {
                setText(titleText)
                VerifyUtils.setIdAndDmTextSize(this, this, 14f)
                setTextColor(getColor(R.color.c_b_text5))
            }
        }

        init {
            addView(icon, LayoutParams(2.dp2, 12.dp2).apply {
                leftToLeft = 0
                rightToRight = 0
                topToTop = 0
                topMargin = 8.dp2
            })
            addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftToLeft = 0
                rightToRight = 0
                topToBottom = icon.id
                topMargin = 24.dp2
            })
        }

        /**
         * Changes only the title's color and weight; the bar keeps its color.
         */
        fun setSelect(select: Boolean) {
            title.setTextColor(if (select) getColor(R.color.c_b_text1) else getColor(R.color.c_b_text5))
            title.setTextWeight(if (select) "t_strong_b" else "t_strong_r")
        }

    }

    /**
     * Thumb view with a rounded background and a centered 2 by 12dp bar; its drag handling is
     * attached by the outer view.
     */
    class SliderLayout(context: Context) : ConstraintLayout(context) {
        val icon: View by lazy {
            View(context).apply {
                id = generateViewId()
                val bg = CCDefultBackground(context)
                bg.apply {
                    setBgColor(getColor(R.color.c_b_text4))
                }
                background = bg
            }
        }

        init {
            val bg = CCDefultBackground(context)
            bg.apply {
                setBgColor(getColor(R.color.c_a_text1))
                setRadius(8.dp2.toFloat())
            }
            background = bg

            addView(icon, LayoutParams(2.dp2, 12.dp2).apply {
                leftToLeft = 0
                rightToRight = 0
                topToTop = 0
                bottomToBottom = 0
            })
        }
    }
}
