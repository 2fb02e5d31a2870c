package com.selsarix.agent.butler.view

import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.activity.news.NewsActivity
import com.selsarix.agent.butler.activity.news.data.SummaryNewsData
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.widget.text.CCTextView

/**
 * One recommended news row: its title over author and time. A click opens the news.
 */
class ItemNewsMoreLayout(context: Context) : LinearLayout(context) {

    private val tvTitle = CCTextView(context).apply {
        textSize = 15f
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(getColor(R.color.c_b_text1))
    }

    private val tvInfo = CCTextView(context).apply {
        textSize = 12f
        setSingleLine()
        setTextColor(getColor(R.color.c_b_text5))
    }

    init {
        orientation = VERTICAL
        setPadding(0, 12.dp, 0, 12.dp)
        addView(tvTitle)
        addView(tvInfo)
    }

    fun setData(data: SummaryNewsData) {
        tvTitle.text = data.title ?: ""
        tvInfo.text = listOfNotNull(data.author, data.stime).joinToString(" ")
        setOnClickListener { NewsActivity.start(context, data.code ?: "", data.title ?: "") }
    }
}
