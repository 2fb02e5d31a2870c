/*
 * Renders a card of up to three music rows between two dotted divider lines, with a heading above
 * the rows and a tappable link below them. setItemData binds a list of WidgetBean. One bean fills
 * the rows from its contents; several beans fill one row each. Tapping the link reads the same
 * stored list back, either to forward the single bean's click action or to build an intent
 * carrying every media id, and attaches an analytics payload built by getSubmitEventParam. Long
 * presses on any row, the link or the card itself report a position through itemLongClickListener.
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
import com.ralvifen.cooui.network.verify.setViewIdAndTextSize
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.OnClickData
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.chat.view.media.ItemMusicLayout
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R as UiR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.google.gson.reflect.TypeToken
import app.ui.util.setAppendIcon

class MusicCollectionItem(context: Context) : ConstraintLayout(context), View.OnClickListener {
    /**
     * Each handler returns true, so the long press is consumed, matching the lambdas set in init.
     * The three row handlers pass the row's own itemPosition, while the link and root handlers
     * pass this card's itemPosition.
     */
    companion object {
        // The long-press handlers the Java class MusicCollectionLongClickListener calls (see the listeners set in init).
        @JvmStatic fun onMusicItem1LongClick(i: MusicCollectionItem, v: View?): Boolean { i.itemLongClickListener?.invoke(i.musicItem1.itemPosition); return true }
        @JvmStatic fun onMusicItem2LongClick(i: MusicCollectionItem, v: View?): Boolean { i.itemLongClickListener?.invoke(i.musicItem2.itemPosition); return true }
        @JvmStatic fun onMusicItem3LongClick(i: MusicCollectionItem, v: View?): Boolean { i.itemLongClickListener?.invoke(i.musicItem3.itemPosition); return true }
        @JvmStatic fun onMoreFlagLongClick(i: MusicCollectionItem, v: View?): Boolean { i.itemLongClickListener?.invoke(i.itemPosition); return true }
        @JvmStatic fun onRootLongClick(i: MusicCollectionItem, v: View?): Boolean { i.itemLongClickListener?.invoke(i.itemPosition); return true }
    }


    private val topLineView: View by lazy {
        View(context).apply {
            id = generateViewId()
            background = getDrawable(R.drawable.bg_dotted_line)
        }
    }

    /**
     * The placeholder text is replaced in both branches of setItemData, so it only shows before
     * the first bind.
     */
    private val collectionTitle: CCTextView by lazy {
        CCTextView(context).apply {
            setViewIdAndTextSize(16f)
            setTextColor(getColor(UiR.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            text = "合集"
        }
    }

    /**
     * parseColor reads the eight-digit string as ARGB, so the left-to-right gradient runs from the
     * opaque color to the same RGB at low alpha.
     */
    private val titleBottomLine: View by lazy {
        View(context).apply {
            id = generateViewId()
            background = CCDefultBackground(context).apply {
                setBgColors(Color.parseColor("#35F2D6"), Color.parseColor("#1A35F2D6"), GradientDrawable.Orientation.LEFT_RIGHT)
            }
        }
    }

    private val musicItem1: ItemMusicLayout by lazy {
        ItemMusicLayout(context).apply {
            id = generateViewId()
            // Row 1 gets 12dp in the first four slots of the array and row 3 gets 12dp in the last
            // four. Row 2 gets all zeros, so the three rows are styled as the top, middle and
            // bottom of one stacked block.
            setItemAttr(true, true, floatArrayOf(
                getDp(12f),
                getDp(12f),
                getDp(12f),
                getDp(12f),
                0f, 0f, 0f, 0f
            ))
        }
    }

    private val musicItem2: ItemMusicLayout by lazy {
        ItemMusicLayout(context).apply {
            id = generateViewId()
            setItemAttr(true, true, floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f))
        }
    }

    private val musicItem3: ItemMusicLayout by lazy {
        ItemMusicLayout(context).apply {
            id = generateViewId()
            // Unlike rows 1 and 2, row 3 passes false as the second flag.
            setItemAttr(true, false, floatArrayOf(
                0f, 0f, 0f, 0f,
                getDp(12f),
                getDp(12f),
                getDp(12f),
                getDp(12f)
            ))
        }
    }

    private val moreFlag: CCTextView by lazy {
        CCTextView(context).apply {
            setViewIdAndTextSize(12f)
            setTextColor(getColor(UiR.color.c_b_text5))
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            text = "查看本合集内容 "
            setAppendIcon(R.drawable.ic_left_menu_enter, getDp2(14), getDp2(14), null)
        }
    }

    private val bottomLineView: View by lazy {
        View(context).apply {
            id = generateViewId()
            background = getDrawable(R.drawable.bg_dotted_line)
        }
    }

    /**
     * Stored by setItemData and read back by onClick and by the null-bean branch of
     * getSubmitEventParam.
     */
    var widgetBeans: List<WidgetBean>? = null

    /**
     * Reported by the link and root long-press handlers, whereas each row reports its own
     * position.
     */
    var itemPosition: Int = 0

    /**
     * When null, long presses are still consumed but nothing is reported.
     */
    var itemLongClickListener: ((Int) -> Unit)? = null

    init {
        //顶部分割线
        var params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            leftMargin = getDp2(16)
            rightMargin = getDp2(16)

        }
        addView(topLineView, params)

        //合集标题下面的渐变条
        params = LayoutParams(getDp2(64), getDp2(6)).apply {
            bottomToBottom = collectionTitle.id
            leftToLeft = LayoutParams.PARENT_ID
            leftMargin = getDp2(16)

        }
        addView(titleBottomLine, params)

        //合集标题
        params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = topLineView.id
            leftToLeft = LayoutParams.PARENT_ID
            topMargin = getDp2(12)
            leftMargin = getDp2(16)
        }
        addView(collectionTitle, params)

        //音乐1
        params = LayoutParams(LayoutParams.MATCH_PARENT, getDp2(80)).apply {
            topToBottom = collectionTitle.id
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topMargin = getDp2(12)
            leftMargin = getDp2(16)
            rightMargin = getDp2(16)


        }
        addView(musicItem1, params)

        //音乐2
        params = LayoutParams(LayoutParams.MATCH_PARENT, getDp2(80)).apply {
            topToBottom = musicItem1.id
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            leftMargin = getDp2(16)
            rightMargin = getDp2(16)

        }
        addView(musicItem2, params)

        //音乐3
        params = LayoutParams(LayoutParams.MATCH_PARENT, getDp2(80)).apply {
            topToBottom = musicItem2.id
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            leftMargin = getDp2(16)
            rightMargin = getDp2(16)

        }
        addView(musicItem3, params)

        //更多
        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = musicItem3.id
            leftToLeft = LayoutParams.PARENT_ID
            topMargin = getDp2(12)
            leftMargin = getDp2(16)

            // When row 3 is GONE (fewer than three entries), ConstraintLayout collapses it onto
            // its anchor and applies this margin. The link therefore still sits 12dp below the
            // lowest visible view above it.
            goneTopMargin = getDp2(12)
        }
        addView(moreFlag, params)

        //底部分割线
        params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = moreFlag.id
            topMargin = getDp2(12)
            leftMargin = getDp2(16)
            rightMargin = getDp2(16)
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        }
        addView(bottomLineView, params)

        // Returning true consumes the press, so no click follows a long press.
        musicItem1.setOnLongClickListener {
            itemLongClickListener?.invoke(musicItem1.itemPosition)
            true
        }

        musicItem2.setOnLongClickListener {
            itemLongClickListener?.invoke(musicItem2.itemPosition)
            true
        }

        musicItem3.setOnLongClickListener {
            itemLongClickListener?.invoke(musicItem3.itemPosition)
            true
        }

        moreFlag.setOnLongClickListener {
            itemLongClickListener?.invoke(itemPosition)
            true
        }

        setOnLongClickListener {
            itemLongClickListener?.invoke(itemPosition)
            true
        }

        // Only the link is clickable; the rows and the card itself react to long presses alone.
        moreFlag.setOnClickListener(this)
    }

    /**
     * Builds the analytics payload. block_name falls back to an empty string, and content_type is
     * always music. content_titles joins the non-empty titles with commas, taken from
     * dataBean.contents when dataBean is given and from widgetBeans otherwise. It is only added
     * when that source list is non-null and non-empty.
     */
    private fun getSubmitEventParam(blockTitle: String?, dataBean: WidgetBean?): EventParam {
        return if (dataBean != null) {
            EventParam().apply {
                withParam("block_name", blockTitle ?: "")
                var contentTitles = ""
                // Example: content titles "A", "", null and "B" skip the empty and null ones and
                // give "A,B". If every title is empty, content_titles is still added as an empty
                // string.
                dataBean.contents?.takeIf { it.isNotEmpty() }?.let {
                    for ((index, item) in it.withIndex()) {
                        item.title?.let {
                            if (it.isNotEmpty()) {
                                if (contentTitles.isNotEmpty()) {
                                    contentTitles = contentTitles + "," + item.title
                                } else {
                                    contentTitles = item.title!!
                                }
                            }
                        }

                    }
                    withParam("content_titles", contentTitles)
                }
                withParam("content_type", "music")
            }
        } else {
            EventParam().apply {
                withParam("block_name", blockTitle ?: "")
                var contentTitles = ""
                // With no bean passed, each top-level bean contributes its own title instead of
                // its contents' titles.
                widgetBeans?.takeIf { it.isNotEmpty() }?.let {
                    for ((index, item) in it.withIndex()) {
                        item.title?.let {
                            if (it.isNotEmpty()) {
                                if (contentTitles.isNotEmpty()) {
                                    contentTitles = "$contentTitles,${it}"
                                } else {
                                    contentTitles = it
                                }
                            }
                        }

                    }
                    withParam("content_titles", contentTitles)
                }
                withParam("content_type", "music")
            }
        }
    }


    private fun submitClickEvent(blockTitle: String, dataBean: WidgetBean?) {
        // Sends the payload from getSubmitEventParam under the event name AIOSCollectionClick.
        EventManager.getSubmitter().submitApiEvent("AIOSCollectionClick", getSubmitEventParam(blockTitle, dataBean))
    }

    override fun onClick(view: View) {
        launch {
            // 单个合集按其点击动作跳转，多个条目则按音乐 id 列表打开
            if (widgetBeans?.size == 1) {
                widgetBeans?.get(0)?.clickAction?.let {
                    // If clickAction is null, fails to parse or yields no intent, no activity
                    // starts, but the click event at the end of this branch is still submitted.
                    val action = JsonUtil.parseObject<OnClickData?>(it, object : TypeToken<OnClickData>() {}.type)
                    action?.buildIntent(context)?.let {
                        // Overwriting the package and action after buildIntent limits resolution
                        // to this app's explore-music screen, whatever buildIntent set.
                        it.`package` = context.packageName
                        it.action = "selsarix.intent.action.explore_music"
                        it.putExtra("title", collectionTitle.text)
                        it.putExtra("submit_data", JsonUtil.toJSONString(getSubmitEventParam(collectionTitle.text.toString(), widgetBeans?.get(0))))
                        context.startActivity(it)
                    }
                }
                submitClickEvent(collectionTitle.text.toString(), widgetBeans?.get(0))
            } else {
                // Beans without a mediaId are skipped. For example, ids 11, null and 33 give
                // "11,33", and no beans give an empty string.
                val musicIdList = widgetBeans?.mapNotNull { it.mediaId }.orEmpty().joinToString(",")
                val intent = Intent().apply {
                    `package` = context.packageName
                    action = "selsarix.intent.action.explore_music"
                    putExtra("title", collectionTitle.text)
                    putExtra("musicIdList", musicIdList)
                    putExtra("submit_data", JsonUtil.toJSONString(getSubmitEventParam(collectionTitle.text.toString(), null)))
                }
                context.startActivity(intent)
                // Submitted only after startActivity returns, so an exception from startActivity
                // skips the event.
                submitClickEvent(collectionTitle.text.toString(), null)
            }


        }
    }


    /**
     * Call this before the card is tapped or long-pressed, since both paths read widgetBeans and
     * itemPosition set here.
     */
    fun setItemData(title: String?, blockTitle: String?, datas: List<WidgetBean>?, position: Int) {
        widgetBeans = datas
        itemPosition = position
        // Hiding all rows first clears rows left visible by an earlier bind with more entries.
        musicItem1.setVisibility(View.GONE)
        musicItem2.setVisibility(View.GONE)
        musicItem3.setVisibility(View.GONE)
        if (datas?.size == 1) {
            collectionTitle.text = blockTitle
            // Only the first three contents get a row, and the when has no branch for later
            // indexes.
            datas?.get(0)?.contents?.forEachIndexed { index, contens ->
                when (index) {
                    0 -> {
                        musicItem1.setVisibility(View.VISIBLE)
                        musicItem1.setItemData(blockTitle, contens, 0)
                    }

                    1 -> {
                        musicItem2.setVisibility(View.VISIBLE)
                        musicItem2.setItemData(blockTitle, contens, 0)
                    }

                    2 -> {
                        musicItem3.setVisibility(View.VISIBLE)
                        musicItem3.setItemData(blockTitle, contens, 0)
                    }
                }

            }
        } else {
            val customTitle = ""
            var title = if (customTitle.isEmpty()) {
                "音乐精选合集"
            } else {
                customTitle
            }
            collectionTitle.text = title
            // Beans past the third get no row, but onClick still puts their mediaIds into
            // musicIdList. A null or empty list leaves every row hidden.
            datas?.forEachIndexed { index, bean ->
                when (index) {
                    0 -> {
                        musicItem1.setVisibility(View.VISIBLE)
                        musicItem1.setItemData(bean, 0)
                    }

                    1 -> {
                        musicItem2.setVisibility(View.VISIBLE)
                        musicItem2.setItemData(bean, 1)
                    }

                    2 -> {
                        musicItem3.setVisibility(View.VISIBLE)
                        musicItem3.setItemData(bean, 2)
                    }
                }
            }
        }
    }


}
