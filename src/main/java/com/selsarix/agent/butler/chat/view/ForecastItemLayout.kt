/*
 * Builds a forecast cell of three 13-size text views stacked top to bottom and centred
 * horizontally: day, then weather, then temperature, each with placeholder text. The day view is
 * pinned to the parent's top. Each later view is constrained below the previous one through that
 * view's id, with a 6 dp gap. Callers update the shown content through the public day, weather and
 * temp properties.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.widget.text.CCTextView

class ForecastItemLayout(context: Context) : ConstraintLayout(context) {

    val day: CCTextView by lazy {
        CCTextView(context).apply {
            // The later constraints read day.id and weather.id, so each view needs a usable id
            // before the layout params are built.
            VerifyUtils.setViewIdAndTextSize(this, 13f)
            setTextColor(getColor(R.color.c_up_focus_text1))
            text = "今天"
        }
    }
    val weather: CCTextView by lazy {
        CCTextView(context).apply {
            VerifyUtils.setViewIdAndTextSize(this, 13f)
            setTextColor(getColor(R.color.c_up_focus_text1))
            text = "晴"
        }
    }
    val temp: CCTextView by lazy {
        CCTextView(context).apply {
            VerifyUtils.setViewIdAndTextSize(this, 13f)
            setTextColor(getColor(R.color.c_b_text6))
            text = "10℃"
        }
    }

    init {
        addView(
            day,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Pinning both start and end to the parent centres the wrap_content view
                // horizontally.
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
        )

        addView(
            weather,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Chains below the day view; if that id were unset, this view would lose its
                // vertical anchor.
                topToBottom = day.id
                topMargin = 6.dp
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
        )

        addView(
            temp,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = weather.id
                topMargin = 6.dp
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
        )
    }
}
