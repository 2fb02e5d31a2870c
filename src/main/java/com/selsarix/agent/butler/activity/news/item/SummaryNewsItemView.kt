/*
 * Builds a fixed-size news summary row for a recycler adapter: a rounded thumbnail on the left, a
 * two-line title and a one-line author/time caption stacked beside it, and a faint divider along
 * the bottom. All child views and constraints are created once in init. onUpdateData then fills
 * the text, loads the thumbnail through ImageLoaderHolder and sets a click that opens NewsActivity
 * with the item's code and title. clearItem drops the thumbnail drawable so a recycled row does
 * not keep showing the previous image.
 */
package com.selsarix.agent.butler.activity.news.item

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.news.NewsActivity
import com.selsarix.agent.butler.activity.news.data.SummaryNewsData
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder

class SummaryNewsItemView(context: Context) : ConstraintLayout(context),
    CCRecycleAdapterItem<SummaryNewsData> {

    private val summaryTextView: CCTextView
    private val tvDesc: CCTextView
    private val image: SelsarixDraweeView
    private val line: View
    private var newsData: SummaryNewsData? = null
    private val defaultBg: CCDefultBackground

    init {
        summaryTextView = CCTextView(context)
        VerifyUtils.setViewIdAndTextSize(summaryTextView, 14f)
        summaryTextView.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        summaryTextView.maxLines = 2
        summaryTextView.setTextColor(getColor(color.c_up_focus_text1))
        summaryTextView.ellipsize = TextUtils.TruncateAt.END

        tvDesc = CCTextView(context)
        tvDesc.id = View.generateViewId()
        tvDesc.setTextSize(12f)
        tvDesc.maxLines = 1
        tvDesc.setTextColor("#80263238".getColor())
        tvDesc.ellipsize = TextUtils.TruncateAt.END

        image = SelsarixDraweeView(context)
        image.id = View.generateViewId()

        line = View(context)
        line.id = View.generateViewId()
        line.setBackgroundColor("#000000".getColor())
        line.alpha = 0.15f

        defaultBg = CCDefultBackground(context)
        defaultBg.setBgColor(Color.WHITE)
        defaultBg.setRadius(16f.dp.toFloat())
        layoutParams = ViewGroup.LayoutParams(328.dp, 80.dp)
        addView(
            image, LayoutParams(86.dp, 64.dp).apply {
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
            })

        // The title and caption form a packed vertical chain between the thumbnail's top and
        // bottom edges, so the pair stays centred against the 64dp image whether the title takes
        // one line or two. tvDesc.id must already be generated at this point because the title's
        // bottomToTop refers to it.
        addView(
            summaryTextView, LayoutParams(230.dp, LayoutParams.WRAP_CONTENT).apply {
                topToTop = image.id
                startToEnd = image.id
                bottomToTop = tvDesc.id
                verticalChainStyle = ConstraintSet.CHAIN_PACKED
                leftMargin = 12.dp
            })
        addView(
            tvDesc, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                topToBottom = summaryTextView.id
                leftToLeft = summaryTextView.id
                bottomToBottom = image.id
                topMargin = 2.dp
            })

        addView(
            line, LayoutParams(LayoutParams.MATCH_PARENT, 1.dp).apply {
                bottomToBottom = LayoutParams.PARENT_ID
            })
    }

    // Joins author and publish time with " | "; null when both are empty.
    private fun buildAuthorInfo(detail: SummaryNewsData?): String? {
        if (detail == null) return null
        val sb = StringBuilder()
        if (!detail.author.isNullOrEmpty()) sb.append(detail.author)
        // The separator is added only when both parts are present. For example, author "A" and
        // stime "T" give "A | T", while an empty stime gives just "A".
        if (!detail.author.isNullOrEmpty() && !detail.stime.isNullOrEmpty()) sb.append(" | ")
        if (!detail.stime.isNullOrEmpty()) sb.append(detail.stime)
        val out = sb.toString()
        return if (out.isNotEmpty()) out else null
    }

    override fun clearItem() {
        image.setImageDrawable(null)
    }

    override fun destroy() {
    }

    override fun getView(): View {
        return this
    }

    override fun refreshUI() {
    }

    override fun onUpdateData(data: SummaryNewsData?, position: Int) {
        newsData = data
        summaryTextView.text = data?.title
        // The listener is replaced on every bind and captures this bind's data, so a null item
        // still opens NewsActivity, with an empty code and title.
        setOnClickListener {
            NewsActivity.start(context, data?.code ?: "", data?.title ?: "")
        }
        tvDesc.text = buildAuthorInfo(data)
        // A null item or an empty URL falls back to the bundled list drawable at the same 86x64dp
        // size and 8dp corners. The else branch therefore only runs with a non-null item and URL,
        // which the !! relies on.
        if (data?.image_url.isNullOrEmpty()) {
            ImageLoaderHolder.getLoader().with(context).resize(86.dp, 64.dp)
                .circle(CircleTransform(8f.dp)).load(R.drawable.bg_news_list).into(image)
        } else {
            ImageLoaderHolder.getLoader().with(context)
                .resize(86.dp, 64.dp)
                .circle(CircleTransform(8f.dp)).load(data!!.image_url)
                .into(image)
        }
    }
}
