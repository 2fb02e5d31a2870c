/*
 * Shows a vertical list of news summaries for one feed id passed in the launch intent. start()
 * stores the id and title as extras, which the lazy properties read back. initView styles the
 * window, attaches feedAdapter to the recycler layout and shows the title with icons on both
 * sides. initData starts fetchNewsFeed, which sends NewsFeedBody(id) to the feed service, decodes
 * the returned JSON into SummaryNewsData entries, writes their count to tvDesc and hands them to
 * the adapter. The back button finishes the activity.
 */
package com.selsarix.agent.butler.activity.news

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.CCRecycleAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setAppendIcon
import app.ui.util.setPreIcon
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.news.data.NewsFeedBody
import com.selsarix.agent.butler.activity.news.data.SummaryNewsData
import com.selsarix.agent.butler.activity.news.item.SummaryNewsItemView
import com.selsarix.agent.butler.databinding.ActivityNewsListBinding
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem
import com.selsarix.engine.ui.widget.recycleview.CCRecycleLayout
import app.player.log.Logger2 as Logger

class NewsListActivity : BaseVBActivity<ActivityNewsListBinding>() {

    companion object {

        private const val TAG = "NewsListActivity"

        private const val EXTRA_TITLE = "title"
        private const val EXTRA_ID = "id"

        fun start(context: Context, id: String, title: String) {
            val intent = Intent(context, NewsListActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_ID, id)
            context.startActivity(intent)
        }
    }


    /**
     * NONE skips locking, so these must be read from one thread; the !! throws if the extra is
     * missing or not a String, so open this screen through start().
     */
    private val id: String by lazy(LazyThreadSafetyMode.NONE) {
        (intent?.extras?.get(EXTRA_ID) as? String)!!
    }

    private val title: String by lazy(LazyThreadSafetyMode.NONE) {
        (intent?.extras?.get(EXTRA_TITLE) as? String)!!
    }

    /**
     * Every row is a SummaryNewsItemView, whatever view type the adapter passes in.
     */
    private val feedAdapter by lazy {
        object : CCRecycleAdapter<SummaryNewsData>() {
            override fun onCreateItem(type: Any?): CCRecycleAdapterItem<SummaryNewsData> {
                return SummaryNewsItemView(this@NewsListActivity)
            }
        }
    }

    override fun initView() {
        // Lets content draw under the now transparent status bar, and asks for dark status bar
        // icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F0F3F7")))
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        (binding.recyclerview as CCRecycleLayout<SummaryNewsData>).apply {
            // The cast above throws if binding.recyclerview is not a CCRecycleLayout; its
            // SummaryNewsData type argument is erased and goes unchecked.
            setOrientation(RecyclerView.VERTICAL)
            setRecyclerAdapter(feedAdapter)
            setItemSpace(
                CommonVerticalSpaceItemDecoration(
                    0,
                    16.dp,
                    0.dp,
                    40.dp,
                    0.dp
                )
            )
        }

        initSize()

        binding.tvTitle.text = title
        binding.tvTitle.setPreIcon(R.drawable.ic_news_left, 12.dp, 22.dp)
        binding.tvTitle.setAppendIcon(R.drawable.ic_news_right, 12.dp, 22.dp)
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // fetchNewsFeed is suspending, so it has to run inside the coroutine started by launch.
        launch {
            fetchNewsFeed()
        }
    }


    private fun initSize() {

    }

    private suspend fun fetchNewsFeed() {
        val feedList = mutableListOf<SummaryNewsData>()
        val path = HomeServerEntry.COO_HOMEPAGE_TEST_SERVER
        val body = NewsFeedBody(id)
        Logger.i("ServerEntry2", "getNewsFeedList")
        // The request and the JSON decoding both happen inside withIO; only the parsed list comes
        // back out to touch views.
        val feed = withIO {
            val json = JsonUtil
            val data = path.service.getNewsFeedList(body).data
            // Anonymous subclass keeps the generic list type at runtime
            val type = object : TypeToken2<List<SummaryNewsData>>() {}.type
            json.fromJson<List<SummaryNewsData>>(data, type)
        }
        feedList.addAll(feed)

        // The description shows the item count; an empty response shows zero.
        binding.tvDesc.text = "共 ${feedList.size} 篇"

        // The whole parsed list goes to the adapter in one call.
        feedAdapter.refreshUI(feedList)
    }
}
