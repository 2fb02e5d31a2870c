/*
 * Drives a short-video tab: it loads paged video lists through ShortVideoViewModel, converts them
 * into player items, and hands them to the shared IShortVideoPlayInterface for playback. A call to
 * getData starts a background request, and the videoData observer then uses the result. The first
 * non-empty page starts playback at index 0, or only queues the items while paused, and later
 * pages are added at position 1. The lifecycle callbacks attach this object as the presenter's
 * video and feed callback on resume and detach it and tear down playback on pause and stop. A
 * cancellable timer switches the player to full screen and hides the status bar after a delay, and
 * key presses and boundary events bring the bar back.
 */
package com.ralvifen.cooui.shortvideo

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.launchIn
import com.ralvifen.cooui.component.interfaces.IFocusable
import com.ralvifen.cooui.component.interfaces.IViewProvider
import com.ralvifen.cooui.navigate.bean.TabItemBean
import com.ralvifen.cooui.navigate.page.IPageControlAbility
import com.ralvifen.cooui.player.presenter.FeedCallback
import com.ralvifen.cooui.push.executor.ShortVideoPushExecutor
import com.ralvifen.cooui.shortvideo.bean.ShortVideoData.VideoContent
import com.ralvifen.cooui.shortvideo.view.ShortVideoLayout
import com.selsarix.engine.ext.dp
import com.selsarix.player.plugin.api.CcMoviePlayerState
import com.elraro.coouiplayer.presenter.IVideoCallback

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import app.player.log.Logger2 as logger2

class ShortVideoPresenter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val itemBean: TabItemBean,
    private val videoPlayPresenter: IShortVideoPlayInterface
) : LifecycleHolder(lifecycleOwner),
    IViewProvider<ViewGroup>,
    IFocusable,
    IVideoCallback,
    FeedCallback {

    companion object {
        const val TAG = "ShortVideoPresenter"        // 日志Tag
        /**
         * Milliseconds, since it is passed straight to delay(): 15 × 1000 = 15000 ms.
         */
        const val AUTO_HIDE_STATUS_TIME = 15L * 1000 // 自动隐藏状态栏时间
    }

    /**
     * Stays null until the first getData call, so push messages that arrive before then are
     * ignored.
     */
    private var params: String? = null
    private var isPaused = false
    private var isStopped = false
    /**
     * Set by onPlayItemClick, then read and cleared in the next onResume to decide whether the
     * player comes back already in full screen.
     */
    private var playItemClicked = false
    /**
     * Keeps onLoadMore from requesting another page while one is in flight; set only when a
     * request is actually issued and cleared on every videoData emission.
     */
    private var isLoadingData = false
    /**
     * True until the first non-empty page has been applied; it chooses between starting playback
     * and appending.
     */
    private var shouldStartPlay = true
    private var isStartBarShow = true
    /**
     * -1 means nothing has been queued yet, and onResume restarts playback only when this is 0 or
     * more.
     */
    private var currentIndex = -1
    @Volatile
    private var page = 0

    // 首次加载数据失败后，下次加载成功时重新请求焦点
    private var isDataError = false
    /**
     * Tab id from the last getData call; page-change events are ignored until it is set.
     */
    private var parentId: Int? = null

    private var hideStatusJob: Job? = null
    private var pageChangeJob: Job? = null

    var onPluginUICreated: ((Boolean) -> Unit)? = null
    var onPluginDataError: (() -> Unit)? = null
    var onPluginStartRefresh: (() -> Unit)? = null

    /**
     * Receives the player layout to pull focus back to the top area; its Boolean result is not
     * used here.
     */
    var topBoundaryCallback: ((View) -> Boolean)? = null

    // 视图层
    private val layout = ShortVideoLayout(context, itemBean = itemBean)

    // 数据层
    private val videoItemDatas = arrayListOf<VideoContent>()
    private val viewModel by lazy { ShortVideoViewModel() }

    init {
        initDataObserver()
        initListener()
    }

    private fun initDataObserver() {
        // 获取插件内推送数据
        ShortVideoPushExecutor.pushVideoData.observe(lifecycleOwner) { message ->
            if (message != null && params != null) {
                // A push reloads the first page, because page defaults to 0, and passes forcePush
                // to the view model.
                launchIO { getData(params, itemBean.tabId, forcePush = true) }
            }
        }

        // 获取数据
        viewModel.pushVideoData.observe(lifecycleOwner) { data ->
            if (data == null || data.total < 1 || data.contents == null) return@observe
            videoPlayPresenter.insertPlayItemData(viewModel.changeToPlayerItem(data.contents!!, itemBean.tabTitle))
        }

        viewModel.videoData.observe(lifecycleOwner) { data ->
            isLoadingData = false
            // For example, total 0 falls through to the first-load error branch, while total 3
            // with an empty list returns without doing anything.
            if (data != null && data.total >= 1) {
                val contents = data.contents
                if (!contents.isNullOrEmpty()) {
                    logger2.i(TAG, "initDataObserver content size = ${contents.size}")

                    // Kept only so delayHideStatusBar and onResume can tell whether any video has
                    // loaded.
                    videoItemDatas.addAll(contents)
                    // 初始化数据
                    if (shouldStartPlay) {
                        // An earlier first load failed, so focus is requested again now that data
                        // exists.
                        if (isDataError) {
                            topBoundaryCallback?.invoke(videoPlayPresenter.getVideoLayout())
                        }
                        // While paused, the items are queued without playing, and currentIndex 0
                        // lets onResume start from the first item.
                        if (!isPaused) {
                            videoPlayPresenter.apply {
                                setShortVideoPlaying(true)
                                setVideoViewParams(0, 0, 1920.dp, 1080.dp)
                                setPlayerFullScreen(false, false)
                                addPlayItemData(0, viewModel.changeToPlayerItem(contents, itemBean.tabTitle))
                            }
                            startPlay(0)
                        } else {
                            videoPlayPresenter.addPlayItemData(0, viewModel.changeToPlayerItem(contents, itemBean.tabTitle))
                            currentIndex = 0
                        }
                        shouldStartPlay = false

                        onPluginStartRefresh?.invoke()
                        onPluginUICreated?.invoke(true)
                        isDataError = false

                        delayHideStatusBar(AUTO_HIDE_STATUS_TIME)
                    } else {
                        // Later pages from onLoadMore are appended without changing playback.
                        videoPlayPresenter.addPlayItemData(1, viewModel.changeToPlayerItem(contents, itemBean.tabTitle))
                    }
                }
                return@observe
            }
            logger2.i(TAG, "initDataObserver videoData is null $shouldStartPlay ")
            // 首次无数据时隐藏播放
            if (shouldStartPlay) {
                onPluginDataError?.invoke()
                isDataError = true
                videoPlayPresenter.setShortVideoPlaying(false)
                videoPlayPresenter.removeVideoView()
            }
        }
    }

    private fun initListener() {
        // 获取滑动首页界面信号
        pageChangeJob = IPageControlAbility.pageChangeStream.launchIn(this) {
            logger2.i(TAG, "initListener getPageChangeStream $it, $this, $parentId")
            // Stops playback only for an event whose from or fromSub matches this tab and whose
            // state is not 0.
            if (parentId != null &&
                (it.from == parentId || it.fromSub == parentId) &&
                it.state != 0
            ) {
                logger2.i(TAG, "initListener getPageChangeStream stopPlayer")
                videoPlayPresenter.removeVideoView()
                videoPlayPresenter.stopPlay()
            }
        }
    }

    /**
     * Each call overwrites the stored page, params and tab id, even when params is null or empty;
     * in that case no request is made and isLoadingData stays unchanged.
     */
    fun getData(params: String?, tabId: Int, page: Int = 0, forcePush: Boolean = false) {
        this.page = page
        this.params = params
        this.parentId = tabId
        launchIO {
            params?.takeIf { it.isNotEmpty() }?.apply {
                isLoadingData = true
                viewModel.getShortVideoData(this, tabId, page, forcePush)
            }
        }
    }

    private fun startPlay(index: Int) {
        currentIndex = index
        videoPlayPresenter.startPlay(index)
    }

    private fun delayHideStatusBar(time: Long) {
        // Cancelling first keeps only one timer pending, and a time of 0 (from obtainFocus) goes
        // full screen as soon as the coroutine runs.
        hideStatusJob?.cancel()
        logger2.d(TAG, "delayHideStatusBar hasVideo = ${videoItemDatas.size}, isPause = $isPaused, isStartBarShow = $isStartBarShow")
        // With no videos loaded or while paused, the old timer is still cancelled but no new one
        // starts.
        if (videoItemDatas.isNotEmpty() && !isPaused) {
            hideStatusJob = launch {
                delay(time)
                videoPlayPresenter.apply {
                    setPlayerFullScreen(true, true)
                    // Tells other listeners on the bus that the plugin is now full screen;
                    // onShowStatusBar posts false.
                    LiveDataBus.get().with("plugin_full_screen", Boolean::class.javaObjectType).value = true
                }
                isStartBarShow = false
            }
        }
    }

    //<editor-fold desc="IFocusable">
    override fun obtainFocus(): Boolean {
        logger2.i(TAG, "obtainFocus")
        delayHideStatusBar(0)
        return true
    }
    //</editor-fold>

    //<editor-fold desc="IViewProvider">
    override val view: ViewGroup
        get() {
            logger2.i(TAG, "getView")
            return layout
        }
    //</editor-fold>

    //<editor-fold desc="DefaultLifecycleObserver">
    override fun onResume(owner: LifecycleOwner) {
        logger2.d(TAG, "onResume $owner")
        // True only when resuming from a pause without an intervening stop after a play item was
        // clicked, and then the player resumes directly in full screen.
        val needHideStatusBar = isPaused && !isStopped && playItemClicked
        playItemClicked = false
        isPaused = false
        isStopped = false

        videoPlayPresenter.apply {
            setVideoCallback(this@ShortVideoPresenter)
            setFeedCallback(this@ShortVideoPresenter)
            // The player is restored only after at least one page has loaded and an index is
            // known.
            if (videoItemDatas.isNotEmpty() && currentIndex >= 0) {
                setShortVideoPlaying(true)
                setVideoViewParams(0, 0, 1920.dp, 1080.dp)
                setPlayerFullScreen(needHideStatusBar, needHideStatusBar)
                startPlay(currentIndex)
                delayHideStatusBar(AUTO_HIDE_STATUS_TIME)
                logger2.d(TAG, "onResume startPlay $currentIndex")
            }
        }

        super.onResume(owner)
        logger2.d(TAG, "onResume end!!!")
    }

    override fun onPause(owner: LifecycleOwner) {
        logger2.d(TAG, "onPause $owner")

        super.onPause(owner)
        // Setting isPaused before cancelling the timer means a later delayHideStatusBar call
        // starts no new timer until onResume clears the flag.
        isPaused = true
        hideStatusJob?.cancel()
        videoPlayPresenter.apply {
            stopPlay()
            setShortVideoPlaying(false)
            removeVideoView()
            setVideoCallback(null)
            setFeedCallback(null)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        logger2.d(TAG, "onStop $owner")
        isStopped = true
        // Restores the bar if the timer had hidden it, and needAutoHide false cancels the timer so
        // the bar stays shown.
        if (!isStartBarShow) {
            onShowStatusBar(needAutoHide = false)
        }
        videoPlayPresenter.apply {
            stopPlay()
            setShortVideoPlaying(false)
            removeVideoView()
            setVideoCallback(null)
            setFeedCallback(null)
        }
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        logger2.d(TAG, "onDestroy $owner")
        videoPlayPresenter.stopPlay(true)
    }
    //</editor-fold>

    //<editor-fold desc="IVideoCallback">
    override fun playStatus(state: CcMoviePlayerState) {
        logger2.d(TAG, "playStatus $state")
    }

    override fun playSuccess() {
        logger2.d(TAG, "playSuccess")
    }

    override fun playComplete() {
        logger2.d(TAG, "playComplete")
    }

    override fun playError(errorMsg: String) {
        logger2.d(TAG, "playError $errorMsg")
    }

    override fun playProgress(progress: Long) {
        val seconds = progress / 1000
    }

    //</editor-fold>

    //<editor-fold desc="FeedCallback">
    override fun onPlayIndex(currentIndex: Int) {
        logger2.d(TAG, "onPlayIndex currentIndex = $currentIndex")
        // Remembered so onResume can restart from the item the user last reached.
        this.currentIndex = currentIndex
    }

    override fun onLoadMore() {
        logger2.d(TAG, "onLoadMore isLoadingData = $isLoadingData ")
        if (!isLoadingData) {
            // For example, after page 2 has loaded this requests page 3, and getData records 3 as
            // the current page.
            getData(params, itemBean.tabId, page + 1)
        }
    }

    override fun onTopBoundary() {
        logger2.d(TAG, "onTopBoundary")
        onShowStatusBar(needAutoHide = true)
    }

    override fun onDownBoundary() {
        logger2.d(TAG, "onDownBoundary")
    }

    override fun onKeyEvent(keyCode: Int) {
        logger2.d(TAG, "onKeyEvent $keyCode")
        // 遥控器按下主页键或者后退键 显示状态栏并重置自动隐藏时间
        when (keyCode) {
            KeyEvent.KEYCODE_HOME,
            KeyEvent.KEYCODE_BACK -> {
                onShowStatusBar(true)
            }
        }
    }

    /**
     * needAutoHide true leaves full screen and restarts the timer, while false only cancels the
     * timer and does not change the player's full-screen state.
     */
    fun onShowStatusBar(needAutoHide: Boolean, needFocus: Boolean = true) {
        logger2.i(TAG, "onShowStatusBar needAutoHide = $needAutoHide, isStartBarShow = $isStartBarShow, needFocus = $needFocus")
        LiveDataBus.get().with("plugin_full_screen", Boolean::class.javaObjectType).value = false
        if (needFocus) {
            topBoundaryCallback?.invoke(videoPlayPresenter.getVideoLayout())
        }
        isStartBarShow = true
        if (needAutoHide) {
            videoPlayPresenter.setPlayerFullScreen(false, false)
            delayHideStatusBar(AUTO_HIDE_STATUS_TIME)
        } else {
            hideStatusJob?.cancel()
        }
    }

    override fun onNullPlayUrl() {
        logger2.d(TAG, "onNullPlayUrl")
    }

    /**
     * The flag is consumed by the next onResume.
     */
    override fun onPlayItemClick() {
        super.onPlayItemClick()
        playItemClicked = true
    }

    //</editor-fold>
}
