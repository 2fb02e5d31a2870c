package com.selsarix.agent.butler.activity.moviecollection

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.makeParams
import com.ralvifen.cooui.component.ext.withMain
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.databinding.ActivityMovieCollectionBinding
import com.selsarix.engine.dialog.LoadingDialog
import com.selsarix.engine.ui.widget.recycleview.CCLayoutManager
import app.player.log.Logger2
import kotlinx.coroutines.Job

/**
 * Loads the videos of one collection into a horizontal list; the given ids come first, then more
 * rows are appended as the list nears its end.
 */
class MovieCollectPresenter(
    private val context: Context,
    private val binding: ActivityMovieCollectionBinding,
    lifecycleOwner: LifecycleOwner
) : LifecycleHolder(lifecycleOwner) {

    companion object {
        private const val TAG = "MovieCollectPresenter"

        @JvmStatic
        fun createDataRepo() = ShortMovieRepo()

        @JvmStatic
        fun `dataList_delegate$lambda$1`(presenter: MovieCollectPresenter): MutableList<WidgetBean> =
            mutableListOf()

        @JvmStatic
        fun `recyclerView_delegate$lambda$2`(presenter: MovieCollectPresenter): RecyclerView =
            RecyclerView(presenter.context).apply {
                layoutManager = CCLayoutManager(context, 1, RecyclerView.HORIZONTAL)
                adapter = MovieCollectAdapter(this, presenter)
                addOnScrollListener(MovieCollectScrollListener(this, presenter))
            }

        /**
         * Opens the detail screen for the row whose position is the item view's tag.
         */
        @JvmStatic
        fun onItemClick(presenter: MovieCollectPresenter, itemView: View, view: View) {
            val id = presenter.dataList[itemView.tag as Int].mediaId
            Logger2.i(TAG, "onItemClick position = ${itemView.tag}, id = $id")
            val intent = Intent(view.context, MovieDetailActivity::class.java)
            intent.makeParams(MovieDetailActivity.EXTRA_VIDEO_LIST to id)
            view.context.startActivity(intent)
        }
    }

    val dataRepo: ShortMovieRepo by lazy { createDataRepo() }

    val dataList: MutableList<WidgetBean> by lazy { `dataList_delegate$lambda$1`(this) }

    val rv: RecyclerView by lazy { `recyclerView_delegate$lambda$2`(this) }

    val loadingDialog: LoadingDialog by lazy { LoadingDialog(context) }

    private var videoIdList: String? = null

    private var listJob: Job? = null
    private var loadMoreJob: Job? = null

    fun initView() {
        binding.flContainer.addView(
            rv,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    fun initData(videoIdList: String?, title: String?) {
        Logger2.i(TAG, "initData videoIdList = $videoIdList, title = $title")
        this.videoIdList = videoIdList
        binding.tvTitle.text = title ?: ""
        loadingDialog.show()
        listJob?.cancel()
        listJob = launch {
            loadVideoList(videoIdList)
        }
    }

    /**
     * A load still running makes a new call do nothing.
     */
    fun loadMoreList() {
        if (loadMoreJob?.isActive == true) {
            return
        }
        loadMoreJob = launch {
            val bean = dataRepo.loadMoreData(videoIdList ?: "")
            dismissLoadingDialogAfterLoadMore()
            if (bean?.isVaid() == true) {
                withMain {
                    val start = dataList.size
                    dataList.addAll(bean.dataList)
                    rv.adapter?.notifyItemRangeInserted(start, bean.dataList.size)
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        listJob?.cancel()
        loadMoreJob?.cancel()
    }
}
