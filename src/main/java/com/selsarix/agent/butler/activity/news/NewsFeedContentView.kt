/*
 * Builds a full-screen news detail page: a header image, a back icon and a title that both close
 * the hosting Activity, and a vertical list of news items starting 104dp from the top. Callers
 * pass a NewsItem list to refreshDetail, which hands it to the adapter. The adapter picks an item
 * view for each element by mapping the element's NewsItem subclass to a type number, then that
 * number to a view class. A listener can also be stored through setOnNewsFeedListener.
 */
package com.selsarix.agent.butler.activity.news

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.CCRecycleAdapter
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.news.item.ImageNodeItemView
import com.selsarix.agent.butler.activity.news.item.MoreNodeItemView
import com.selsarix.agent.butler.activity.news.item.TextNodeItemView
import com.selsarix.agent.butler.activity.news.item.TitleNodeItemView
import com.selsarix.aigc.newsfeed.callback.OnNewsFeedListener
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.sp
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem
import com.selsarix.engine.ui.widget.text.CCTextView

class NewsFeedContentView(context: Context) : ConstraintLayout(context) {
    companion object {
        private const val TAG = "NewsFeedView"
        // 每次滚动的间隙
        private const val SCROLL_STEP = 400
        const val DETAIL_WIDTH = 840
    }

    private var memIndex: Int = 0
    private val newsDetailView: NewsRecycleLayout<NewsItem>
    private val recommendTitleView: CCTextView

    /**
     * The two overrides must stay in step. getItemType gives 0 for TextItem, 1 for ImageItem, 2
     * for EmptyItem and 3 for MoreItem, and onCreateItem turns those numbers into text, image,
     * title and more views. Any other element, or null, falls back to type 0 and a text view. An
     * EmptyItem is therefore shown by TitleNodeItemView.
     */
    private val newsDetailAdapter: CCRecycleAdapter<NewsItem> =
        object : CCRecycleAdapter<NewsItem>(null) {
            override fun onCreateItem(type: Any?): CCRecycleAdapterItem<NewsItem> {
                return if (type == 0) {
                    TextNodeItemView(context)
                } else if (type == 1) {
                    ImageNodeItemView(context)
                } else if (type == 2) {
                    TitleNodeItemView(context)
                } else if (type == 3) {
                    MoreNodeItemView(context)
                } else {
                    TextNodeItemView(context)
                }
            }

            override fun getItemType(bean: NewsItem?): Any {
                return if (bean is TextItem) {
                    0
                } else if (bean is ImageItem) {
                    1
                } else if (bean is EmptyItem) {
                    2
                } else if (bean is MoreItem) {
                    3
                } else
                    0
            }
        }

    init {
        newsDetailView = NewsRecycleLayout<NewsItem>(context)
        newsDetailView.setRecyclerAdapter(newsDetailAdapter)
        newsDetailView.setVerticalFadingEdgeEnabled(true)
        newsDetailView.setFadingEdgeLength(30.dp)
        newsDetailView.recyclerView.setVerticalScrollBarEnabled(false)
        newsDetailView.setOrientation(LinearLayout.VERTICAL)
        newsDetailView.setFocusable(false)
        newsDetailView.setItemSpace(
            CommonVerticalSpaceItemDecoration(
                0, 0.dp, 0.dp, 40.dp, 0.dp
            )
        )

        // 推荐标题
        recommendTitleView =
            CCTextView(context)

        recommendTitleView.id = ViewCompat.generateViewId()
        recommendTitleView.setTextSize(32f.sp)
        recommendTitleView.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        recommendTitleView.setText("相关推荐")
        recommendTitleView.setTextColor(getColor(color.c_light_text1))

        setBackgroundColor("#EDF1F7".getColor())

        // 初始化 返回  按钮
        val backBtn = ImageView(context)
        backBtn.id = View.generateViewId()
        backBtn.setImageResource(R.drawable.ic_back)
        val backBtnParams = LayoutParams(24.dp, 24.dp)
        backBtnParams.leftToLeft = LayoutParams.PARENT_ID
        backBtnParams.topToTop = LayoutParams.PARENT_ID
        backBtnParams.leftMargin = 20.dp
        backBtnParams.topMargin = 48.dp
        backBtn.layoutParams = backBtnParams
        // Assumes the view was created with an Activity context; with any other Context the cast
        // throws when the icon is clicked.
        backBtn.setOnClickListener {
            (context as Activity).finish()
        }
        addView(backBtn)

        // 初始化 新闻文字
        val newsTitle = CCTextView(context)
        newsTitle.text = "新闻"
        newsTitle.setTextColor(getColor(color.c_up_focus_text1))
        val newsTitleParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Anchored to the back icon's generated id, so the title sits 8dp to its right and is
        // vertically centered on it by the top and bottom constraints.
        newsTitleParams.leftToRight = backBtn.id
        newsTitleParams.topToTop = backBtn.id
        newsTitleParams.bottomToBottom = backBtn.id
        newsTitleParams.leftMargin = 8.dp
        newsTitle.layoutParams = newsTitleParams
        // Tapping the title also closes the page, with the same Activity-context requirement as
        // the back icon.
        newsTitle.setOnClickListener {
            (context as Activity).finish()
        }
        addView(newsTitle)

        val newsDetailViewParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        newsDetailViewParams.leftToLeft = LayoutParams.PARENT_ID
        newsDetailViewParams.topToTop = LayoutParams.PARENT_ID
        newsDetailViewParams.rightToRight = LayoutParams.PARENT_ID
        // The list starts 104dp down, below the back icon, which ends at 48 + 24 = 72dp. It still
        // overlaps the lower part of the 184dp header image.
        newsDetailViewParams.topMargin = 104.dp
        addView(newsDetailView, newsDetailViewParams)

        // header背景图
        val headerLayout = ImageView(context)
        headerLayout.id = View.generateViewId()
        val headerParams =
            LayoutParams(LayoutParams.MATCH_PARENT, 184.dp)
        headerParams.leftToLeft = LayoutParams.PARENT_ID
        headerParams.topToTop = LayoutParams.PARENT_ID
        headerLayout.layoutParams = headerParams
        headerLayout.setImageResource(R.drawable.bg_light_top)
        headerLayout.scaleType = ImageView.ScaleType.FIT_XY
        // Inserted at child index 0 so it is drawn first, beneath the back icon, title and list
        // that were added earlier.
        addView(headerLayout, 0)
    }


    /**
     * Each call hands the whole list to the adapter's refreshUI.
     */
    fun refreshDetail(nodeList: List<NewsItem>) {
        newsDetailAdapter.refreshUI(nodeList)
    }

    private var onNewsFeedListener: OnNewsFeedListener? = null

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    fun setOnNewsFeedListener(onNewsFeedListener: OnNewsFeedListener?) {
        this.onNewsFeedListener = onNewsFeedListener
    }
}
