/*
 * Shows a user's text message as a right-side bubble inside its own ConstraintLayout. It switches
 * between a default gradient bubble and a "black style" bubble whose colours come from the item
 * data. Text is always set as a Spannable, so selectText can select all of it and attach a
 * SelectionOverlay, and recycle can tear that selection down when the holder is reused. Because
 * holders are reused, bindData sets the text colour, size and background in both branches.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Selection
import android.text.Spannable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.chat.itemdata.UserItemData
import com.selsarix.agent.butler.view.SelectionOverlay
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import app.ui.util.setDmTextSize

class UserViewHolder(private val context: Context) : BaseRightViewHolder<UserItemData>(
    MovieCollectionViewFactory.createConstraintLayout(context, context, "context")
),
    View.OnClickListener {
    /**
     * Holds the last bound item so onClick can pass it to itemCLick; it stays null until bindData
     * runs.
     */
    private var curData: UserItemData? = null

    /**
     * The container is kept non-focusable so focus can go to tvUser when selectText asks for it.
     */
    private val layout = ConstraintLayout(context).apply {
        id = View.generateViewId()
        isFocusable = false
        isFocusableInTouchMode = false
    }

    /**
     * Exists only while a selection is shown. It is created in selectText and hidden and dropped
     * in recycle.
     */
    internal var selectionOverlay: SelectionOverlay? = null
    internal val tvUser by lazy {
        createTvUser(this)
    }

    private val bgDrawable by lazy {
        createBgDrawableGradient()
    }

    private val bgDrawable1 by lazy {
        createBgDrawableGradient1()
    }

    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()
        layout.addView(
            tvUser,
            ConstraintLayout.LayoutParams(-2, -2).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )
        // The default bubble is set here once; bindData sets it again in its non-black branch.
        tvUser.background = bgDrawable
        initListener()
    }

    private fun initListener() {
    }

    override fun onClick(v: View?) {
        curData?.let {
            itemCLick(it)
        }
    }

    /**
     * Hides the overlay, turns selection off and strips the selection spans, so a reused holder
     * does not show a highlight left from its previous item.
     */
    override fun recycle() {
        super.recycle()
        selectionOverlay?.hide()
        selectionOverlay = null
        tvUser.setTextIsSelectable(false)
        val spannable1 = tvUser.text
        if (spannable1 is Spannable) {
            Selection.removeSelection(spannable1)
        }
    }

    override fun selectText() {
        // Any earlier overlay is hidden first, so two overlays are never left on screen.
        selectionOverlay?.hide()
        tvUser.setTextIsSelectable(true)
        tvUser.requestFocus()

        val spannable = tvUser.text
        // An empty or non-Spannable text gets focus and selectability but no overlay.
        if (spannable is Spannable && spannable.isNotEmpty()) {
            Selection.selectAll(spannable)
            // The overlay is created in a posted task so it is built after the text view has
            // handled the selection and focus changes above.
            tvUser.post {
                selectionOverlay = SelectionOverlay(tvUser)
                selectionOverlay?.show()
            }
        }
    }

    override fun bindData(data: UserItemData) {
        super.bindData(data)
        curData = data
        // SPANNABLE makes tvUser.text a Spannable, which the Selection calls in selectText and
        // recycle depend on.
        tvUser.setText(data.text, TextView.BufferType.SPANNABLE)

        // 根据字段来决定黑色气泡样式
        if (data.isBlackStyle) {
            // 黑色气泡样式
            tvUser.setTextColor(Color.WHITE)
            // The black style uses the plain textSize setter at 14, while the default branch uses
            // setDmTextSize at 15.
            tvUser.textSize = 14f
            // 黑色气泡使用不对称圆角
            val blackBubbleRadius = floatArrayOf(
                getDp(10f), getDp(10f),
                getDp(2f), getDp(2f),
                getDp(10f), getDp(10f),
                getDp(10f), getDp(10f)
            )
            
            val blackBubbleBg = CCDefultBackground(context).apply {
                setRadius(blackBubbleRadius)
                // 颜色为空时使用默认值
                val color2 = data.userColor2.takeIf { it.isNotEmpty() } ?: "#FF9FA6ED"
                val color1 = data.userColor1.takeIf { it.isNotEmpty() } ?: "#FF4278EA"
                val colorStart = color2.getColor()
                val colorEnd = color1.getColor()
                setBgColors(colorStart, colorEnd)
            }
            
            tvUser.setBackgroundDrawable(blackBubbleBg)
        } else {
            // 默认样式
            tvUser.setDmTextSize(15f)
            // The else branch resets the background, size and colour to the defaults, which undoes
            // any black styling left from a previous item.
            tvUser.setBackgroundDrawable(bgDrawable)
            tvUser.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_light_text1))
        }
    }

    companion object {
        /**
         * Builds a left-to-right gradient with a uniform 14dp radius, using the same two colour
         * strings as the black-bubble fallbacks in the opposite order.
         */
        internal fun createBgDrawableGradient1(): GradientDrawable {
            return GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                cornerRadius = getDp(14f)
                colors = intArrayOf(
                    "#FF4278EA".getColor(),
                    "#FF9FA6ED".getColor()
                )
            }
        }

        /**
         * The 12dp horizontal and 10dp vertical padding is the gap between the text and the edge
         * of the bubble background.
         */
        private fun createTvUser(viewHolder: UserViewHolder) = CCTextView(viewHolder.context).apply {
            this.setDmTextSize(15f)
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_light_text1))
            setPadding(getDp(12), getDp(10), getDp(12), getDp(10))
            // 初始不可选择，selectText 时再设为 true
            setTextIsSelectable(false)
        }

        internal fun createBgDrawableGradient(): GradientDrawable {
            return GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                // GradientDrawable reads the pairs in the order top-left, top-right, bottom-right,
                // bottom-left, so only the bottom-right corner gets the 2dp radius.
                cornerRadii = floatArrayOf(
                    getDp(16f),
                    getDp(16f),
                    getDp(16f),
                    getDp(16f),
                    getDp(2f),
                    getDp(2f),
                    getDp(16f),
                    getDp(16f)
                )
                colors = intArrayOf(
                    getColor(R.color.brand_text2), getColor(R.color.brand_text1)
                )
            }
        }
    }
}
