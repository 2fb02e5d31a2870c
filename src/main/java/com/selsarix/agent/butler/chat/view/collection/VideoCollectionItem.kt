/*
 * A ConstraintLayout card that shows a title, a row of up to three video tiles between two dotted
 * divider lines, and a link text that opens an explore screen. setItemData must run before any
 * click, because it stores the widget list and position that onClick, the long-press handlers and
 * the analytics helpers read later. A list of exactly one widget is shown as that widget's
 * contents, while any other list is shown one widget per tile. onClick makes the same size check,
 * so the screen it opens matches what is displayed. Each click also submits an analytics event
 * whose parameters getSubmitEventParam builds from the same titles.
 */
package com.selsarix.agent.butler.chat.view.collection

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.OnClickData
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.google.gson.reflect.TypeToken
import app.ui.util.setAppendIcon

class VideoCollectionItem(context: Context) : ConstraintLayout(context), View.OnClickListener {


    /**
     * Set by setItemData. onClick reads it, and so does getSubmitEventParam when it is given no
     * widget and lists titles from this list instead.
     */
    var widgetBeans: List<WidgetBean>? = null
    /**
     * Receives a position on any long press. When it is null, long presses are still consumed but
     * nothing is reported.
     */
    var itemLongClickListener: ((position: Int) -> Unit)? = null
    /**
     * Position of the whole collection, reported for long presses on the card and the link text.
     * The tiles report their own itemPosition instead.
     */
    var itemPosition: Int = 0

    /**
     * Each child is built lazily by a companion factory. init touches every one of them, so all
     * exist once construction ends, and the constraints below refer to their ids.
     */
    private val collectionTitle: CCTextView by lazy { createCollectionTitle(context) }
    private val movieItem1: VideoCollectionSubItem by lazy { createMovieItem1(context) }
    private val movieItem2: VideoCollectionSubItem by lazy { createMovieItem2(context) }
    private val movieItem3: VideoCollectionSubItem by lazy { createMovieItem3(context) }
    private val moreFlag: CCTextView by lazy { createMoreFlag(context) }
    private val bottomLineView: View by lazy { createBottomLineView(context) }
    private val topLineView: View by lazy { createTopLineView(context) }
    private val titleBottomLine: View by lazy { createTitleBottomLine(context) }

    init {
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            leftMargin = 16.getDp2()
            rightMargin = 16.getDp2()
        }
        addView(topLineView, lp)

        // Added before the title so it is drawn beneath it. It is a 64x6dp gradient bar whose
        // bottom edge is constrained to the title's bottom edge.
        val titleBtlp = LayoutParams(64.getDp2(), 6.getDp2()).apply {
            bottomToBottom = collectionTitle.id
            leftToLeft = LayoutParams.PARENT_ID
            leftMargin = 16.getDp2()
        }
        addView(titleBottomLine, titleBtlp)

        val tlp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = topLineView.id
            leftToLeft = LayoutParams.PARENT_ID
            topMargin = 12.getDp2()
            leftMargin = 16.getDp2()
        }
        addView(collectionTitle, tlp)

        // Three fixed 104x188dp tiles chained left to right, giving 16 + 104 + 8 + 104 + 8 + 104 =
        // 344dp of row width.
        val mlp1 = LayoutParams(104.getDp2(), 188.getDp2()).apply {
            topToBottom = collectionTitle.id
            leftToLeft = LayoutParams.PARENT_ID
            topMargin = 12.getDp2()
            leftMargin = 16.getDp2()
        }
        addView(movieItem1, mlp1)

        val mlp2 = LayoutParams(104.getDp2(), 188.getDp2()).apply {
            topToBottom = collectionTitle.id
            leftToRight = movieItem1.id
            leftMargin = 8.getDp2()
            topMargin = 12.getDp2()
        }
        addView(movieItem2, mlp2)

        val mlp3 = LayoutParams(104.getDp2(), 188.getDp2()).apply {
            topToBottom = collectionTitle.id
            leftToRight = movieItem2.id
            leftMargin = 8.getDp2()
            topMargin = 12.getDp2()
        }
        addView(movieItem3, mlp3)

        val mopl = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // The link text is anchored only to the first tile. The other tiles share its top and
            // height, so it sits below the whole row.
            topToBottom = movieItem1.id
            leftToLeft = LayoutParams.PARENT_ID
            topMargin = 12.getDp2()
            leftMargin = 16.getDp2()
        }
        addView(moreFlag, mopl)

        val blp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = moreFlag.id
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            leftMargin = 16.getDp2()
            rightMargin = 16.getDp2()
            topMargin = 12.getDp2()
        }
        addView(bottomLineView, blp)

        // Returning true consumes the long press, so no click follows it.
        movieItem1.setOnLongClickListener {
            itemLongClickListener?.invoke(movieItem1.itemPosition)
            true
        }

        movieItem2.setOnLongClickListener {
            itemLongClickListener?.invoke(movieItem2.itemPosition)
            true
        }
        movieItem3.setOnLongClickListener {
            itemLongClickListener?.invoke(movieItem3.itemPosition)
            true
        }
        moreFlag.setOnLongClickListener {
            itemLongClickListener?.invoke(itemPosition)
            true
        }

        // A long press on the card itself reports the collection position, the same as the link
        // text.
        setOnLongClickListener{
            itemLongClickListener?.invoke(itemPosition)
            true
        }
        // Only the link text opens the explore screen; no click listener is set on the tiles or
        // the card here.
        moreFlag.setOnClickListener(this)


    }

    override fun onClick(v: View) {
        launch {
            // A single widget opens its own click action; otherwise the explore page gets all media ids
            if (widgetBeans?.size == 1) {
                // clickAction is JSON text. If it is null, fails to parse, or buildIntent returns
                // null, no screen is started, but the click event below is still submitted.
                widgetBeans?.get(0)?.clickAction?.let { click ->
                    JsonUtil.parseObject<OnClickData?>(
                        click,
                        object :
                            TypeToken<OnClickData?>() {}.type
                    )?.let { clickData ->
                        clickData.buildIntent(context)?.let { atyIntent ->
                            atyIntent.apply {
                                // The built intent's package and action are overwritten, so it
                                // targets this app's explore action whatever the click data named.
                                setPackage(context.packageName)
                                action = "selsarix.intent.action.explore_movie"
                                putExtra("collectTitle", collectionTitle.text.toString())
                                // submit_data carries, as JSON, the same parameters as the event
                                // sent below. They are computed here a second time rather than
                                // shared.
                                putExtra(
                                    "submit_data",
                                    JsonUtil.toJSONString(
                                        getSubmitEventParam(
                                            collectionTitle.text.toString(),
                                            widgetBeans?.get(0)
                                        )
                                    )
                                )
                            }
                            context.startActivity(atyIntent)
                        }
                    }
                }
                // The single widget is passed along, so the event's content_titles lists the
                // titles of that widget's contents.
                submitClickEvent(collectionTitle.text.toString(), widgetBeans?.get(0))
            } else {
                // Widgets without a mediaId are skipped: ids "a", null, "c" give "a,c". A null or
                // empty list gives an empty string.
                val playList = ArrayList<String>()
                widgetBeans?.forEach { widget ->
                    widget.mediaId?.let { playList.add(it) }
                }
                val videoIdList = playList.joinToString(",")
                // Unlike the single-widget path, this builds a bare intent with no click data. No
                // widget is passed on, so the titles come from the widgetBeans entries themselves.
                val videoIntent = Intent().apply {
                    setPackage(context.packageName)
                    action = "selsarix.intent.action.explore_movie"
                    putExtra(
                        "collectTitle", collectionTitle.text
                    )
                    putExtra("videoIdList", videoIdList)
                    putExtra(
                        "submit_data", JsonUtil.toJSONString(
                            getSubmitEventParam(
                                collectionTitle.text.toString(),
                                null
                            )
                        )
                    )
                }
                context.startActivity(videoIntent)
                submitClickEvent(collectionTitle.text.toString(), null)
            }
        }
    }

    /**
     * Stores the list and position for later clicks, then decides which tiles show. itemTitle is
     * used only when the list holds exactly one widget.
     */
    fun setItemData(
        containTitle: String?,
        itemTitle: String?,
        itemData: List<WidgetBean>?,
        itemIndex: Int
    ) {
        widgetBeans = itemData
        itemPosition = itemIndex
        // All tiles are hidden first, so a card set again with a shorter list keeps no tiles from
        // earlier data; only the slots filled below become visible.
        movieItem1.visibility = View.GONE
        movieItem2.visibility = View.GONE
        movieItem3.visibility = View.GONE
        // A null or empty list falls to the else branch, where the loop does nothing and every
        // tile stays hidden.
        if (itemData?.size == 1) {
            collectionTitle.text = itemTitle
            itemData[0].contents?.let {
                // Only indexes 0 to 2 have a tile and later contents are ignored, so five contents
                // show three tiles.
                for ((index, content) in it.withIndex()) {
                    when (index) {
                        0 -> {
                            movieItem1.visibility = View.VISIBLE
                            movieItem1.setItemData(itemTitle, content, 0)
                        }
                        1 -> {
                            movieItem2.visibility = View.VISIBLE
                            movieItem2.setItemData(itemTitle, content, 0)
                        }
                        2 -> {
                            movieItem3.visibility = View.VISIBLE
                            movieItem3.setItemData(itemTitle, content, 0)
                        }
                    }
                }
            }
        } else {
            collectionTitle.text = "".ifEmpty {
                "影视精选合集"
            }
            // Same three-slot rule, one widget per tile; a list of four widgets shows the first
            // three.
            itemData?.forEachIndexed { index, widgetBean ->
                when (index) {
                    0 -> {
                        movieItem1.visibility = View.VISIBLE
                        movieItem1.setItemData(widgetBean, 0)
                    }
                    1 -> {
                        movieItem2.visibility = View.VISIBLE
                        movieItem2.setItemData(widgetBean, 1)
                    }
                    2 -> {
                        movieItem3.visibility = View.VISIBLE
                        movieItem3.setItemData(widgetBean, 2)
                    }
                }
            }
        }
    }


    /**
     * With a widget, titles come from that widget's contents; without one, from the titles of
     * widgetBeans. content_titles is added only when that list is non-empty, and it is the empty
     * string if every title is null or empty. block_name falls back to the empty string, and
     * content_type is always movie.
     */
    private fun getSubmitEventParam(
        containerTitle: String?,
        data: WidgetBean?
    ): EventParam {
        if (data != null) {
            val eventParam = EventParam().apply {
                withParam("block_name", containerTitle ?: "")
                val sb = StringBuilder()
                data.contents?.let {
                    if (it.isNotEmpty()) {
                        it.forEachIndexed { index, content ->
                            content.title?.takeIf {
                                it.isNotEmpty()
                            }?.let {
                                // The separator goes in only after a title already written, so
                                // titles [null, "B", "C"] give "B,C", and ["A", "", "C"] give "A,C".
                                if (sb.isNotEmpty()) {
                                    sb.append(",")
                                    sb.append(it)
                                } else {
                                    sb.append(it)
                                }
                            }
                        }
                        withParam(
                            "content_titles", sb.toString()
                        )
                    }
                }
                withParam(
                    "content_type", "movie"
                )
            }
            return eventParam
        } else {
            val eventParam = EventParam().apply {
                withParam("block_name", containerTitle ?: "")
                val sb = StringBuilder()
                // Same title-joining rule as the branch above, applied to the widget list: titles
                // ["A", null, "C"] give "A,C".
                widgetBeans?.let {
                    if (it.isNotEmpty()) {
                        it.forEachIndexed { index, content ->
                            content.title?.takeIf {
                                it.isNotEmpty()
                            }?.let {
                                if (sb.isNotEmpty()) {
                                    sb.append(",")
                                    sb.append(it)
                                } else {
                                    sb.append(it)
                                }
                            }
                        }
                        withParam(
                            "content_titles", sb.toString()
                        )
                    }
                }
                withParam(
                    "content_type", "movie"
                )
            }
            return eventParam
        }
    }

    /**
     * Sent once per click, after the intent is built and started; the parameters are rebuilt here
     * rather than reused from submit_data.
     */
    private fun submitClickEvent(containerTitle: String?, data: WidgetBean?) {
        EventManager.getSubmitter()
            .submitApiEvent("AIOSCollectionClick", getSubmitEventParam(containerTitle, data))
    }


    companion object {
        // The long-press handlers the Java class VideoCollectionLongClickListener calls (see the listeners set in init).
        @JvmStatic fun onMovieItem1LongClick(i: VideoCollectionItem, v: View?): Boolean { i.itemLongClickListener?.invoke(i.movieItem1.itemPosition); return true }
        @JvmStatic fun onMovieItem2LongClick(i: VideoCollectionItem, v: View?): Boolean { i.itemLongClickListener?.invoke(i.movieItem2.itemPosition); return true }
        @JvmStatic fun onMovieItem3LongClick(i: VideoCollectionItem, v: View?): Boolean { i.itemLongClickListener?.invoke(i.movieItem3.itemPosition); return true }
        @JvmStatic fun onMoreFlagLongClick(i: VideoCollectionItem, v: View?): Boolean { i.itemLongClickListener?.invoke(i.itemPosition); return true }
        @JvmStatic fun onItemContainerLongClick(i: VideoCollectionItem, v: View?): Boolean { i.itemLongClickListener?.invoke(i.itemPosition); return true }

        @JvmStatic
        private fun createTopLineView(context: Context): View = View(context).apply {
            id = View.generateViewId()
            // Top and bottom dividers use the same dotted drawable, built as separate views
            // because a view can have only one parent.
            background = getDrawable(R.drawable.bg_dotted_line)
        }

        @JvmStatic
        private fun createTitleBottomLine(context: Context): View = View(context).apply {
            id = View.generateViewId()
            // A left-to-right gradient from an opaque color to the same RGB with a 1A alpha byte,
            // so the bar fades out toward its right end.
            background = CCDefultBackground(context).apply {
                setBgColors(
                    Color.parseColor("#35F2D6"),
                    Color.parseColor("#1A35F2D6"),
                    GradientDrawable.Orientation.LEFT_RIGHT
                )
            }
        }

        @JvmStatic
        private fun createCollectionTitle(context: Context): CCTextView =
            CCTextView(context).apply {
                VerifyUtils.setViewIdAndTextSize(this, 16f)
                setTextColor(getColor(color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                // Placeholder text, replaced by setItemData with itemTitle or a fixed collection
                // title.
                text = "合集"
            }

        @JvmStatic
        private fun createMovieItem1(context: Context): VideoCollectionSubItem = VideoCollectionSubItem(context).apply {
            id = View.generateViewId()
        }

        @JvmStatic
        private fun createMovieItem2(context: Context): VideoCollectionSubItem =VideoCollectionSubItem(context).apply {
            id = View.generateViewId()
        }

        @JvmStatic
        private fun createMovieItem3(context: Context): VideoCollectionSubItem =VideoCollectionSubItem(context).apply {
            id = View.generateViewId()
        }

        @JvmStatic
        private fun createMoreFlag(context: Context): CCTextView = CCTextView(context).apply {
            VerifyUtils.setViewIdAndTextSize(this, 12f)
            setTextColor(getColor(color.c_b_text5))
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            text = "查看本合集内容 "
            // A 14x14dp icon is appended after the text, and the trailing space in the text keeps
            // it apart from the last character.
            setAppendIcon(R.drawable.ic_left_menu_enter, 14.getDp2(), 14.getDp2(), null)
        }

        @JvmStatic
        private fun createBottomLineView(context: Context): View = View(context).apply {
            id = View.generateViewId()
            // Constrained below the link text with a 12dp top margin, so it closes the card under
            // the row and the link.
            background = getDrawable(R.drawable.bg_dotted_line)
        }
    }
}
