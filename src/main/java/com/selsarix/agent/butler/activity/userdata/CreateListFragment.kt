/*
 * Shows the user's generated content of a single type as a two-column grid, fetched page by page
 * from the chat-share service. initData starts the first load. The scroll listener set up in
 * initListener calls loadData again when scrolling stops on the last row while hasMore is true.
 * Each load sends the openId, the type and the searchAfter cursor, turns entries into rows with
 * their content parsed as task results, and notifies only the inserted range. loadJob, searchAfter
 * and hasMore carry state between loads, and a "no_more" footer row closes the list.
 */
package com.selsarix.agent.butler.activity.userdata

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.path.TaskCenterPath
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResultBean
import com.selsarix.agent.butler.databinding.FragmentCreateListBinding
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.dp2
import kotlinx.coroutines.Job
import app.player.log.Logger2
import java.util.concurrent.CancellationException

/**
 * `type` defaults to aigc_image and decides both the requested typeList and how entries become
 * rows.
 */
class CreateListFragment(val type: String = "aigc_image") : BaseVBFragment<FragmentCreateListBinding>() {

    companion object {
        private const val TAG = "CreateListFragment"
    }

    private val adapter: CreateAdapter by lazy { CreateAdapter() }
    private val recyclerView: RecyclerView by lazy {
        binding.recyclerView
    }
    /**
     * Holds the running load so loadData can refuse to start a second, overlapping request.
     */
    private var loadJob: Job? = null
    /**
     * The paging cursor starts empty for the first request and is replaced by nextSearchAfter
     * after each non-empty page.
     */
    private var searchAfter: String = ""
    /**
     * Starts false and becomes true only when a page reports hasMore == 1; the scroll listener
     * loads nothing more while it is false.
     */
    private var hasMore = false

    override fun initData() {
        loadData()
    }

    private fun loadData() {
        // Idle scroll events can repeat at the list end, and this guard stops them from sending
        // duplicate requests with the same cursor.
        if (loadJob?.isActive == true) {
            return
        }
        loadJob = launch {
            runCatching {
                val path: TaskCenterPath = HomeServerEntry.CHAT_SHARE_SERVER
                val params = mapOf(
                    "openId" to AgentUseApi.getOpenId(),
                    "typeList" to listOf(type),
                    "searchAfter" to searchAfter,
                )
                // Request the encrypted page list and parse the JSON reply off the main thread
                val httpResult = withIO {
                    val aigcPageListBody = path.service.aigcPageListEnc(params)
                    // The TypeToken subclass keeps the generic type arguments that Gson needs to
                    // build PageResultBean inside HttpResult.
                    val resultType = AigcPageListTypeToken().type
                    JsonUtil.GSON.fromJson<HttpResult<PageResultBean>>(aigcPageListBody, resultType)
                }

                ///< 解析数据
                var pageBean = httpResult.data

                // The row count is taken before appending so the later notify covers only new
                // rows; for example, 10 old rows plus 6 entries and a footer notify range (10, 7).
                val curDatas = adapter.datas.size

                // An empty page leaves the cursor unchanged and ends paging.
                if (pageBean.resultList.isNotEmpty()) {
                    // Story entries are flattened: each element of the parsed result list becomes
                    // its own row, wrapped in a one-element task with the same asyncTaskId. Three
                    // results give three rows.
                    if (type == "telling_story") {
                        ///< 特殊处理 story 数据


                        pageBean.resultList.forEach {
                            val content = it.content
                            val taskResult = if (content.isNullOrEmpty()) {
                                null
                            } else {
                                runCatching {
                                    JsonUtil.GSON.fromJson(content, AigcTaskResult::class.java)
                                }.onFailure { e ->
                                    Logger2.e("CcJSONUtil", "parseObject()", e)
                                }.getOrNull()
                            }
                            // Entries whose content is empty or fails to parse add no row in the
                            // story branch.
                            taskResult?.result?.apply {
                                forEach { resultBean ->
                                    adapter.datas.add(
                                        ResultBean(
                                            it.content,
                                            type,
                                            AigcTaskResult<Any?>(taskResult.asyncTaskId, result = mutableListOf(resultBean as AigcTaskResultBean<Any?>))
                                        )
                                    )
                                }

                            }
                        }
                    } else {
                        // In other types every entry stays one row, and its task is null when
                        // content is empty or unparseable.
                        adapter.datas.addAll(pageBean.resultList.map {
                            // The row is stamped with this fragment's type so the adapter and span
                            // lookup treat it consistently.
                            it.type = this@CreateListFragment.type
                            val content = it.content
                            it.task = if (content.isNullOrEmpty()) {
                                null
                            } else {
                                runCatching {
                                    JsonUtil.GSON.fromJson(content, AigcTaskResult::class.java)
                                }.onFailure { e ->
                                    Logger2.e("CcJSONUtil", "parseObject()", e)
                                }.getOrNull()
                            }
                            Logger2.i(TAG, "loadData() ${it.task?.result?.firstOrNull()}")

                            it
                        })

                    }
                    searchAfter = pageBean.nextSearchAfter
                    hasMore = pageBean.hasMore == 1
                } else {
                    hasMore = false
                }

                // This check runs before the footer is added, so the footer never counts as data
                // here.
                if (adapter.datas.isEmpty()) {
                    binding.gpEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }

                // The footer is added once paging ends. Because hasMore then blocks further loads,
                // no second footer follows.
                if (!hasMore) {
                    adapter.datas.add(ResultBean(type = "no_more"))
                }

                adapter.notifyItemRangeInserted(curDatas, adapter.datas.size - curDatas)

            }.onFailure {
                Logger2.e(TAG, "loadData()", it)
                if (it !is CancellationException) {
                    ToastUtils.showLong("网络异常")
                }
            }
        }
    }

    override fun initListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // This only triggers when the last row, footer or final item, is visible.
                    if (lastVisibleItemPosition >= adapter.datas.size - 1) {
                        if (!hasMore) {
                            return
                        }
                        loadData()
                    }
                }
            }
        })
    }

    override fun initView() {
        recyclerView.setPadding(16.dp2, 16.dp2, 12.dp2, 16.dp2)
        recyclerView.clipToPadding = false
        recyclerView.layoutManager =
            GridLayoutManager(getContextEx(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Only the "no_more" footer fills both columns; every data row takes one.
                        val viewType = adapter.datas[position].type
                        return when (viewType) {
                            "no_more" -> 2
                            else -> 1
                        }
                    }

                }
            }
        recyclerView.adapter = adapter
    }
}
