/*
 * Drives a screen that lists the tracks of one music collection and opens a tapped track in an
 * external app. loadList reads the collection, section and track ids from the launching Intent,
 * attaches the adapter, sets the title, fetches page one, moves any requested tracks to the top
 * and then chains into loadMoreList. The scroll listener from initListener keeps calling
 * loadMoreList near the bottom, while isLoadingMore and loadMoreJob stop overlapping requests.
 * Both coroutines share pageIndex and the adapter's data, and destroy cancels them.
 */
package com.selsarix.agent.butler.activity.musicollection.collection

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.util.CcAppUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.musicollection.ShortMusicBean
import com.selsarix.agent.butler.activity.musicollection.ShortMusicRepo
import com.selsarix.agent.butler.bean.OnClickData
import com.selsarix.agent.butler.databinding.ActivityMusicListBinding
import com.selsarix.agent.butler.dialog.StartAppDialog
import com.selsarix.agent.butler.utils.ActionClickHandler
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.widget.recycleview.CCRecycleLayout
import com.selsarix.engine.ui.widget.recycleview.OnItemClickListener
import app.ui.util.setAppendIcon
import app.ui.util.setPreIcon
import app.player.log.Logger2 as Logger

import kotlinx.coroutines.Job

class MusicCollectionPresenter(
    var context: Context,
    var binding: ActivityMusicListBinding
) : OnItemClickListener {


    companion object {
        private const val TAG = "MusicCollectionPresenter"
        const val DEFAULT_VALUE = 0
    }

    //合集id
    private var streamId: Int? = null

    //板块id
    private var parentId: Int? = null

    //分页id
    private var pageIndex: Int = 1

    private val dataRepo by lazy { ShortMusicRepo() }

    /**
     * Only one page request runs at a time, and loadList cancels it before restarting from page
     * one.
     */
    private var loadMoreJob: Job? = null
    private var listJob: Job? = null
    /**
     * Set by the scroll listener after it asks for a page and cleared only at the end of the page
     * coroutine, so the listener stays quiet while a page is loading.
     */
    private var isLoadingMore = false

    private val feedAdapter by lazy { MusicCollectionFeedAdapter(this) }

    fun initListener() {
        binding.recyclerview.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastPosition: Int = layoutManager.findLastVisibleItemPosition()
                    // Fires once the last visible row is within five of the end: with 20 rows
                    // loaded, a last visible position of 15 or more asks for the next page.
                    if (!isLoadingMore && lastPosition >= feedAdapter.itemCount - 5) {
                        //滑动到此处进行加载
                        loadMoreList()
                        // If loadMoreList ignores the call because a page is already loading, that
                        // running coroutine still clears the flag when it finishes.
                        isLoadingMore = true
                    }
                }
            }
        })
    }

    fun isErrorOverCount(): Boolean = dataRepo.isErrorOverCount()

    fun loadList(intent: Intent) {
        loadMoreJob?.cancel()

        // Ids arrive as strings, and missing or non-numeric ones become null and are requested as
        // 0.
        streamId = intent.getStringExtra("id")?.toIntOrNull()
        parentId = intent.getStringExtra("parentId")?.toIntOrNull()
        pageIndex = 1

        val musicIdCurrent = intent.getStringExtra("musicId")
        val idList = intent.getStringExtra("musicIdList")
        val playIndexStr = intent.getStringExtra("playIndex")
        val playIndex = playIndexStr?.toIntOrNull() ?: 0
        val showPlayList = intent.getStringExtra("showPlayList") == "1"
        val title = intent.getStringExtra("title") ?: ""

        // A non-empty id list wins over the single musicId, and an empty musicId counts as no
        // target at all.
        val targetIdList = if (!idList.isNullOrEmpty()) {
            idList
        } else {
            musicIdCurrent?.takeIf { it.isNotEmpty() }
        }

        @Suppress("UNCHECKED_CAST")
        val recyclerview = binding.recyclerview as CCRecycleLayout<ShortMusicBean>
        recyclerview.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerview.setRecyclerAdapter(feedAdapter)
        binding.recyclerview.setItemClickListener(this)

        binding.tvTitle.text = " ${title} "
        binding.tvTitle.setPreIcon(R.drawable.ic_news_left, 12.dp, 22.dp)
        binding.tvTitle.setAppendIcon(R.drawable.ic_news_right, 12.dp, 22.dp)
        Logger.i(TAG, "loadList streamId:$streamId panelId:$parentId musicId:$musicIdCurrent")
        Logger.i(TAG, "loadList idList:$idList playIndex:$playIndex showPlayList:$showPlayList")

        // The view setup above runs on every call, but while an earlier list request is active no
        // new one starts and that request keeps running.
        if (listJob?.isActive == true) return
        Logger.i(TAG, "loadList start")
        listJob?.cancel()
        listJob = launch {
            val currentList = dataRepo.getMusicList(streamId ?: 0, parentId ?: 0, pageIndex)?.toMutableList() ?: mutableListOf()
            Logger.i(TAG, "loadList end ${currentList.size}")
            val detailList = if (targetIdList.isNullOrEmpty()) {
                emptyList()
            } else {
                dataRepo.getMusicDetailList(targetIdList)
            }
            // Page-one rows sharing an id with the fetched details are removed and the details put
            // first, so page [a, b, c] with details [c] becomes [c, a, b]; a null detail result
            // leaves page one as it is.
            val headIdSet = detailList?.map { it.id }.orEmpty()
            if (detailList != null) {
                val headItems = currentList.filter { it.id in headIdSet }
                if (headItems.isNotEmpty()) {
                    currentList.removeAll(headItems)
                }
                currentList.addAll(0, detailList)
            }
            withMain {
                feedAdapter.refreshUI(currentList)
                binding.tvDesc.text = "共 ${currentList.size} 首"
            }

            // Page two is requested at once instead of waiting for the user to scroll.
            loadMoreList()
        }
    }

    fun loadMoreList() {
        if (loadMoreJob?.isActive == true) {
            Logger.w(TAG, "loadMoreList ignored")
            return
        }
        Logger.i(TAG, "loadMoreList start pageIndex:${pageIndex + 1}")
        loadMoreJob?.cancel()

        loadMoreJob = launch {
            // pageIndex advances only when a page returns rows, so an empty or null page is asked
            // for again on the next call.
            val list = dataRepo.getMusicList(streamId ?: 0, parentId ?: 0, pageIndex + 1) ?: emptyList()
            Logger.i(TAG, "loadMoreList end ${list.size}")
            if (list.isNotEmpty()) {
                pageIndex++
            }
            withMain {
                // Rows are appended after the current ones: with 30 rows and 10 new, positions 30
                // to 39 are reported as inserted.
                val start: Int = feedAdapter.itemCount
                val count: Int = list.size
                feedAdapter.data.addAll(list)
                binding.recyclerview.notifyItemRangeInserted(start, count)
                binding.tvDesc.text = "共 ${feedAdapter.itemCount} 首"
            }
            isLoadingMore = false
        }
    }

    override fun click(v: View, position: Int) {
        launch {
            // A position with no item ends the click quietly, as does a row without apkAction.
            val dataBean = feedAdapter.getItem(position) ?: return@launch
            dataBean.apkAction?.let {
                try {
                    // apkAction holds JSON for an OnClickData, and the TypeToken supplies its type
                    // to the parser.
                    val data: OnClickData? = JsonUtil.parseObject(it, OnClickDataTypeToken().type)
                    data?.let {
                        val targetIntent: Intent? = it.buildIntent(context)
                        // The intent is built first, then the package name is replaced with a
                        // fixed one and pinned on the intent, so the app name and the install
                        // check both use that package.
                        it.packagename = "com.tencent.qqmusic"
                        targetIntent?.setPackage(it.packagename)
                        val appName = CcAppUtil.getAppNameByPackageName(it.packagename)
                        try {
                            // The cast requires the context to be a FragmentActivity; otherwise
                            // the failure is caught below and only logged.
                            StartAppDialog.show(context as FragmentActivity, appName) {
                                // Open the app when installed, otherwise send the user to the app store
                                if (CcAppUtil.isAppInstalled(it.packagename)) {
                                    this@MusicCollectionPresenter.context.startActivity(targetIntent)
                                } else {
                                    ActionClickHandler.openAppStore(this@MusicCollectionPresenter.context, it.packagename)
                                }
                            }
                        } catch (t: Throwable) {
                            Logger.e(TAG, ": ", t)
                        }
                    }
                } catch (t: Throwable) {
                    Logger.e(TAG, ": ", t)
                }
            }
        }
    }

    fun destroy() {
        Logger.i(TAG, "destroy")
        loadMoreJob?.cancel()
        listJob?.cancel()
    }
}
