/*
 * Shows one news article full-screen. initData starts a coroutine that loads the article detail
 * and a recommendation list on the IO side, turns them into an ordered list of NewsItem nodes, and
 * hands that list to the NewsFeedContentView on the main thread. The article id arrives as an
 * intent extra, which start() sets. onResume records a start time and sends a page-view event, and
 * onStop uses that time to report the stay duration.
 */
package com.selsarix.agent.butler.activity.news

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.ResultRouter as LogUtil
import com.selsarix.agent.butler.activity.news.data.NewsDetailData
import com.selsarix.agent.butler.activity.news.data.NewsFeedBody
import com.selsarix.agent.butler.activity.news.data.SummaryNewsData
import app.player.log.Logger2

class NewsActivity : BaseActivity() {

    /**
     * Read once on first access. It throws if the "id" extra is missing or is not a String, so the
     * activity must be opened with it, as start() does.
     */
    private val id: String by lazy(LazyThreadSafetyMode.NONE) {
        (intent?.extras?.get(EXTRA_ID) as? String)!!
    }

    private val newsTitle: String by lazy(LazyThreadSafetyMode.NONE) {
        (intent?.extras?.get(EXTRA_TITLE) as? String)!!
    }

    /**
     * Built on first use. onBindLayout returns this same instance, so a later refreshDetail
     * updates the view that is on screen.
     */
    private val view: NewsFeedContentView by lazy {
        NewsFeedContentView(this)
    }

    override fun initData() {
        launch { fetchAndParseNewsDetail() }
    }

    /** 构建作者和时间组合文案，如 "作者 | 时间"	*/
    private fun buildAuthorInfo(
        detail: NewsDetailData?
    ): String? {
        // Joins author and time, adding the separator only when both are non-empty. Author "A"
        // with stime "" gives "A", and both present gives "A | T". Both empty gives null rather
        // than "", so no author item is added.
        if (detail == null) return null
        val sb = StringBuilder()
        if (detail.author?.isNotEmpty() == true) {
            sb.append(detail.author)
        }
        if (detail.author?.isNotEmpty() == true && detail.stime?.isNotEmpty() == true) {
            sb.append(" | ")
        }
        if (detail.stime?.isNotEmpty() == true) {
            sb.append(detail.stime)
        }
        return sb.toString().takeIf { it.isNotEmpty() }
    }

    private suspend fun fetchAndParseNewsDetail() {
        val newsServer = HomeServerEntry.AIGC_NEWS_SERVER
        val newsId = id
        // Unlike the recommendation request below, this call is not wrapped in runCatching, so its
        // exceptions leave this method before any view refresh.
        val detail: NewsDetailData? = withIO {
            JsonUtil.parseObject(newsServer.service.getNewsDetail(null, newsId).data, NewsDetailTypeToken().type)
        }
        // Recommendations are optional: any failure is logged and becomes null, so the article
        // still renders without the recommendation block.
        val recommend: List<SummaryNewsData>? = runCatching<List<SummaryNewsData>?> {
            val feedServer = HomeServerEntry.COO_HOMEPAGE_TEST_SERVER
            val body = NewsFeedBody(objIds = id)
            Logger2.i("ServerEntry2", "getNewsFeedList")
            withIO {
                JsonUtil.parseObject(feedServer.service.getNewsFeedList(body).data, NewsFeedTypeToken().type)
            }
        }.onFailure { e -> Logger2.e(TAG, "fetchAndParseNewsDetail()", e) }.getOrNull()
        Logger2.i(TAG, "fetchAndParseNewsDetail() detail: $detail")
        val newsItems = mutableListOf<NewsItem>()

        // 标题
        detail?.title?.takeIf { it.isNotEmpty() }?.let {
            newsItems.add(TextItem(text = it, type = "title"))
        }
        // 作者和时间
        buildAuthorInfo(detail)?.let {
            if (it.isNotEmpty()) {
                newsItems.add(TextItem(text = it, type = "author"))
            }
        }
        val aiContentHtml = detail?.aiContentHtml
        // 正文
        if (detail != null && !aiContentHtml.isNullOrEmpty()) {
            val contentItems = NewsContentParser.parse(html = aiContentHtml)
            newsItems.addAll(contentItems)
        }
        // 正文为空时，使用摘要代替
        if (aiContentHtml.isNullOrEmpty()) {
            detail?.content?.takeIf { it.isNotEmpty() }?.let {
                newsItems.add(TextItem(text = it))
            }
        }
        // 推荐新闻
        if (!recommend.isNullOrEmpty()) {
            newsItems.add(EmptyItem)
            newsItems.add(MoreItem(recommend.take(3)))
        }
        // Items are built on a background thread, but the view must be updated on the main thread.
        withMain {
            view.refreshDetail(nodeList = newsItems)
        }
    }

    /**
     * Content is drawn behind the status bar, and the window background colour fills the area that
     * edge-to-edge exposes. Light status bars give dark icons on that background.
     */
    override fun initView() {
        // 1. 让内容延伸到状态栏及视频区域
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 2. 将状态栏颜色设置为完全透明
        window.statusBarColor = Color.TRANSPARENT
        // 4. 将根背景也设为完全透明或其他颜色，防止顶部露出默认背景
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F0F3F7")))
        // 5. 设置状态栏文字颜色
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true // 默认为浅色背景下用深色图标
    }

    override fun initListener() {
    }

    override fun onBindLayout(): View {
        return view
    }

    companion object {

        private const val EXTRA_ID = "id"
        private const val EXTRA_TITLE = "title"
        private const val TAG = "NewsActivity"

        fun start(context: Context, id: String, title: String) {
            val intent = Intent(context, NewsActivity::class.java)
            // These literal keys must stay equal to EXTRA_TITLE and EXTRA_ID, which the lazy
            // properties read.
            intent.putExtra("title", title)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }

    }

    /**
     * Zero means no resume has happened yet, and submitStayTime skips reporting in that case.
     */
    private var startTime = 0L

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so each visible stretch is timed separately against the matching
        // onStop.
        startTime = System.currentTimeMillis()
        kotlin.runCatching {
            EventManager.getSubmitter().submitEventByte(
                "pageview_sys_enter", EventParam().apply {
                    withParam("page_id_current", "5000020002")
                    withParam("page_title_current", "二级页面_新闻")
                }
            )
        }.onFailure {
            LogUtil.logError("onResume submitEventByte PAGEVIEW_SYS_ENTER onFailure ", TAG, it)
        }
    }

    override fun onStop() {
        super.onStop()
        submitStayTime()
    }

    private fun submitStayTime() {
        runCatching {
            // An optional JSON form of an EventParam supplied by the caller. start() never sets
            // it, so activities opened through start() send no stay event. Blank or unparsable
            // data also gives null.
            val data = intent.getStringExtra("submit_data")
            val eventParam = if (data.isNullOrEmpty()) null else runCatching {
                JsonUtil.GSON.fromJson(data, EventParam::class.java)
            }.apply {
                onFailure {
                    Logger2.e("CcJSONUtil", "parseObject()", it)
                }
            }.getOrNull()
            // Duration is counted in whole seconds by integer division, so 65,400 ms since resume
            // reports 65.
            if (null != eventParam && startTime > 0) {
                EventManager.getSubmitter().submitApiEvent(
                    "AIOSCollectionBack",
                    eventParam.apply { withParam("play_duration", (System.currentTimeMillis() - startTime) / 1000) }
                )
            }
        }.onFailure { LogUtil.logError("submitStayTime onFailure ", TAG, it) }
    }
}
