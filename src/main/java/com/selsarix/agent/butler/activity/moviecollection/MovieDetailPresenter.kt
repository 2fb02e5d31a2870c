package com.selsarix.agent.butler.activity.moviecollection

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.util.CcAppUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.musicollection.collection.OnClickDataTypeToken
import com.selsarix.agent.butler.bean.OnClickData
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.databinding.ActivityMovieDetailBinding
import com.selsarix.agent.butler.dialog.StartAppDialog
import com.selsarix.agent.butler.push.SendPush
import com.selsarix.agent.butler.utils.ActionClickHandler
import com.selsarix.engine.dialog.LoadingDialog
import com.selsarix.engine.ui.widget.recycleview.CCLayoutManager
import app.player.log.Logger2
import kotlinx.coroutines.Job

/**
 * Shows one detail card per video of the list, side by side, starting at the focused video. Play
 * opens the video's app, mirror sends it to the TV.
 */
class MovieDetailPresenter(
    private val context: Context,
    private val binding: ActivityMovieDetailBinding,
    lifecycleOwner: LifecycleOwner
) : LifecycleHolder(lifecycleOwner) {

    companion object {
        private const val TAG = "MovieDetailPresenter"

        @JvmStatic
        fun createDataRepo() = ShortMovieRepo()

        @JvmStatic
        fun createDataList(): MutableList<WidgetBean> = mutableListOf()

        @JvmStatic
        fun `loadingDialog_delegate$lambda$2`(presenter: MovieDetailPresenter) = LoadingDialog(presenter.context)

        @JvmStatic
        fun `recyclerView_delegate$lambda$3`(presenter: MovieDetailPresenter): RecyclerView =
            RecyclerView(presenter.context).apply {
                layoutManager = CCLayoutManager(context, 1, RecyclerView.HORIZONTAL)
                adapter = presenter.DetailAdapter()
            }

        /**
         * Opens the app when it is installed, otherwise its page in the app store.
         */
        @JvmStatic
        fun startOrOpenStore(data: OnClickData, presenter: MovieDetailPresenter, intent: Intent) {
            if (CcAppUtil.isAppInstalled(data.packagename)) {
                presenter.context.startActivity(intent)
            } else {
                ActionClickHandler.openAppStore(presenter.context, data.packagename)
            }
        }
    }

    private val dataRepo: ShortMovieRepo by lazy { createDataRepo() }

    private val dataList: MutableList<WidgetBean> by lazy { createDataList() }

    private val loadingDialog: LoadingDialog by lazy { `loadingDialog_delegate$lambda$2`(this) }

    private val recyclerView: RecyclerView by lazy { `recyclerView_delegate$lambda$3`(this) }

    private var listJob: Job? = null

    inner class DetailAdapter : RecyclerView.Adapter<MovieDetailItem>() {
        override fun getItemCount(): Int = dataList.size

        override fun onBindViewHolder(holder: MovieDetailItem, position: Int) {
            holder.bindData(dataList[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieDetailItem =
            MovieDetailItem(context).apply {
                val item = this
                callback = object : MovieDetailItem.ShortMovieItemCallback {
                    override fun onPlayPositive() {
                        dataList.getOrNull(item.bindingAdapterPosition)?.let { playPositive(it) }
                    }

                    override fun onMirrorScreen() {
                        dataList.getOrNull(item.bindingAdapterPosition)?.let { mirrorScreen(it) }
                    }
                }
            }

        override fun onViewAttachedToWindow(holder: MovieDetailItem) {
            holder.startWorthListScroll()
        }

        override fun onViewDetachedFromWindow(holder: MovieDetailItem) {
            holder.stopWorthListScroll()
        }
    }

    fun initView() {
        binding.flContainer.addView(
            recyclerView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    fun initListener() {
    }

    /**
     * A null or invalid answer leaves the list empty.
     */
    fun initData(videoIdList: String, videoId: String?) {
        Logger2.i(TAG, "initData videoIdList = $videoIdList, videoId = $videoId")
        loadingDialog.show()
        listJob?.cancel()
        listJob = launch {
            val bean = dataRepo.getData(videoIdList)
            withMain {
                loadingDialog.dismiss()
                if (bean?.isVaid() == true) {
                    dataList.clear()
                    dataList.addAll(bean.dataList)
                    recyclerView.adapter?.notifyDataSetChanged()
                    val focus = dataList.indexOfFirst { it.mediaId == videoId }
                    if (focus > 0) {
                        recyclerView.scrollToPosition(focus)
                    }
                }
            }
        }
    }

    /**
     * The apk action names the app that plays the video; a malformed one is logged.
     */
    private fun playPositive(data: WidgetBean) {
        val apkAction = data.apkAction ?: return
        try {
            val clickData: OnClickData = JsonUtil.parseObject(apkAction, OnClickDataTypeToken().type) ?: return
            val intent = clickData.buildIntent(context) ?: return
            val appName = CcAppUtil.getAppNameByPackageName(clickData.packagename)
            StartAppDialog.show(context as FragmentActivity, appName) {
                startOrOpenStore(clickData, this, intent)
            }
        } catch (t: Throwable) {
            Logger2.e(TAG, "playPositive: ", t)
        }
    }

    private fun mirrorScreen(data: WidgetBean) {
        val action = data.clickAction ?: return
        launch {
            SendPush.sendTVMsg("tv_play_control", action)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        listJob?.cancel()
    }
}
