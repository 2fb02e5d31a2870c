/*
 * Shows a paged grid of family album images, filtered by a month or location taken from the intent
 * and laid out as rows of four. initData loads the first page when the screen starts. The scroll
 * listener loads each later page when scrolling stops with the last row in view. Both build the
 * same request from pageNum, advance it after a page arrives, and append the new rows to the
 * adapter. The total from the first response decides when loading stops.
 */
package com.selsarix.agent.butler.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.adapter.FamilyAlbumListAdapter
import com.selsarix.agent.butler.databinding.ActivityFamilyAlbumBinding
import com.selsarix.agent.butler.user.family.bean.FamilyFileMsgBean
import com.selsarix.agent.butler.user.family.bean.FamilyFileMsgBody
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.Job
import app.player.log.Logger2 as LogUtils

class FamilyAlbumListActivity : BaseVBActivity<ActivityFamilyAlbumBinding>() {

    companion object {
        const val EXTRA_BUCKET_MONTH = "bucket_month"
        const val EXTRA_BUCKET_LOCATION = "bucket_location"
        private const val TAG = "FamilyAlbumListActivity"
    }

    /**
     * A missing or non-string extra becomes an empty string, which is sent as an empty filter and
     * leaves the title unchanged.
     */
    private val month by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.get(EXTRA_BUCKET_MONTH) as? String ?: "" }
    private val location by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.get(EXTRA_BUCKET_LOCATION) as? String ?: "" }
    private val adapter by lazy { FamilyAlbumListAdapter() }
    /**
     * Image count reported by the server, set only by the first page. While it stays 0, the scroll
     * listener never loads more.
     */
    private var total = 0
    /**
     * Index of the next page to request. It starts at 0 and rises only after a page arrives with a
     * non-null result list.
     */
    var pageNum = 0
    /**
     * Keeps the running load-more coroutine so that a second idle scroll event cannot start an
     * overlapping request.
     */
    private var loadmoreJob: Job? = null

    override fun initData() {
        launch {
            val path = FamilyServerConfig.FAMILY_FILE_SERVER
            // Page size is 40. If there is no group, an empty group id is sent.
            val body = FamilyFileMsgBody(
                AgentUseApi.getOpenId(),
                mutableListOf("image"),
                pageNum,
                40,
                AgentUseApi.getAccountGroupBean()?.groupId?.toString() ?: "",
                location,
                month
            )
            val msg = withIO {
                val data = path.service.pageList(body).data as String
                val type = object : TypeToken2<FamilyFileMsgBean>() {}.type
                JsonUtil.fromJson<FamilyFileMsgBean>(data, type)
            }.also {
                LogUtils.i(TAG, "initData() pageList: $it")
            }

            val datas = msg.resultList
            if (datas != null) {
                // Four images per row: 40 items become 10 rows, and 42 become 11 rows with two in
                // the last. Each page is chunked on its own, so a short last row stays short.
                val rows = datas.chunked(4)
                if (rows != null) {
                    // Only the first page records total; later pages do not refresh it.
                    total = msg.total
                    pageNum++
                    adapter.datas = adapter.datas + rows
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initView() {
        if (month.isNotEmpty()) {
            binding.tvTitle.text = month
        }
        // When both extras are set, location wins because it is written last.
        if (location.isNotEmpty()) {
            binding.tvTitle.text = location
        }
        binding.recyclerview.adapter = adapter
    }

    override fun initListener() {
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = binding.recyclerview.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Counts rows, not images. It is read before the request starts, so it marks
                    // where the new rows will be inserted.
                    val itemCount = adapter.datas.size

                    // Compares the image count, flattened across all rows, with total. For
                    // example, three rows of four plus one row of two gives 14, so nothing more
                    // loads once total is 14.
                    if (adapter.datas.flatten().size >= total) {
                        return
                    }
                    // Loads only when the last row is visible.
                    if (lastVisibleItemPosition >= itemCount - 1) {
                        // 加载更多
                        loadmoreJob?.apply {
                            // Returns from the listener while a load is still active. A finished
                            // job is simply replaced.
                            if (isActive) return else null
                        }
                        loadmoreJob = this@FamilyAlbumListActivity.launch {
                            val path = FamilyServerConfig.FAMILY_FILE_SERVER
                            val body = FamilyFileMsgBody(
                                AgentUseApi.getOpenId(),
                                mutableListOf("image"),
                                pageNum,
                                40,
                                AgentUseApi.getAccountGroupBean()?.groupId?.toString() ?: "",
                                location,
                                month
                            )
                            val msg = withIO {
                                val data = path.service.pageList(body).data as String
                                val type = object : TypeToken2<FamilyFileMsgBean>() {}.type
                                JsonUtil.fromJson<FamilyFileMsgBean>(data, type)
                            }.also {
                                LogUtils.i(TAG, "initData() onScrollStateChanged: $it")
                            }

                            val datas = msg.resultList
                            if (datas != null) {
                                val rows = datas.chunked(4)
                                if (rows != null) {
                                    pageNum++
                                    adapter.datas = adapter.datas + rows
                                    // Notifies only the appended rows, starting at the old row
                                    // count, instead of redrawing the whole list as initData does.
                                    adapter.notifyItemRangeInserted(itemCount, rows.size)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    fun back(view: View) {
        finish()
    }
}
