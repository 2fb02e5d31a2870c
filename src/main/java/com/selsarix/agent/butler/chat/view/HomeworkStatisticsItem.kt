/*
 * Builds one statistics entry in code: a 20 dp icon centred vertically with a 22 dp start margin,
 * a count text to its right, and a smaller suffix text after the count. Each child is a lazy
 * property created by a companion factory on its first read in init. The icon Drawable passed to
 * the constructor is set as the image view's background. tvCount is public so callers can replace
 * the count text, which starts out as a fixed default.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import app.ui.util.setDmTextSize
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView

class HomeworkStatisticsItem(
    context: Context,
    val icon: Drawable
) : ConstraintLayout(context) {

    private val imgIcon: SelsarixDraweeView by lazy { createImgIcon(context) }

    /**
     * Public so callers can set the number; the factory sets the text colour, the text and a 15f
     * size.
     */
    val tvCount: CCTextView by lazy { createTvCount(context) }

    private val tvQuestion: CCTextView by lazy { createTvQuestion(context) }

    init {
        addView(imgIcon, LayoutParams(getDp2(20), getDp2(20)).apply {
            startToStart = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            marginStart = getDp2(22)
        })

        addView(tvCount, LayoutParams(LayoutParams.WRAP_CONTENT, getDp2(22)).apply {
            startToEnd = imgIcon.id
            // Top and bottom constraints to the icon centre the 22-unit-high count on the 20-unit
            // icon.
            topToTop = imgIcon.id
            bottomToBottom = imgIcon.id
            marginStart = getDp2(4)
        })

        addView(tvQuestion, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToEnd = tvCount.id
            bottomToBottom = tvCount.id
            // The negative bottom margin sets the suffix's bottom one getDp2 unit past the count's
            // bottom edge.
            bottomMargin = -getDp2(1)
        })

        // The icon Drawable is applied as a background rather than through an image-loading call.
        imgIcon.background = icon
    }

    companion object {
        private fun createImgIcon(context: Context) = SelsarixDraweeView(context).apply {
            id = View.generateViewId()
        }

        private fun createTvCount(context:Context) = CCTextView(context).apply {
            id = View.generateViewId()

            setTextColor(getColor(R.color.c_b_text1))
            text = "12"
            setDmTextSize(15f)
        }

        private fun createTvQuestion(context: Context) = CCTextView(context).apply {
            id = View.generateViewId()

            text = "题"
            setTextColor(getColor(R.color.c_b_text1))
            setDmTextSize(10f)
        }
    }
}
