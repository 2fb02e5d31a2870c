/*
 * Shows a vertical RecyclerView of short-video items over one shared CcMoviePlayerView, and plays
 * one item at a time. initData fetches the list through ShortMovieRepo and fills dataList, then
 * starts item 0 half a second later; from then on curPlayIndex tracks the item that should be
 * playing. A touch listener watches swipes: it stops playback during a swipe and picks the new
 * index on release. The scroll listener restarts playback once the list settles. Lifecycle
 * callbacks show the poster, resume or stop the player, and player completion advances to the next
 * item.
 */
package com.selsarix.agent.butler.activity.shortvideo

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import app.account.toastCenter
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.base.BaseFragment
import com.ralvifen.cooui.component.ext.contextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.activity.moviecollection.ShortMovieItemView
import com.selsarix.agent.butler.activity.moviecollection.ShortMovieRepo
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.input.EntranceItemData
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.widget.recycleview.CCLayoutManager
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration
import com.selsarix.player.plugin.api.CcMoviePlayerState
import com.selsarix.player.plugin.sdk.CcMoviePlayer
import com.selsarix.player.plugin.sdk.CcMoviePlayerView
import com.ralvifen.cooui.component.event.LiveDataBus

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import app.player.log.Logger2

/**
 * Pages through a vertical list of short videos and plays one item at a time in a single shared
 * player view. curPlayIndex is -1 until data loads, and then holds the item being played or
 * snapped to. The defaults give the no-argument constructor a fragment manager rebuilds a kept page
 * with; the rebuilt screen's pager makes its pages anew, so the rebuilt page loads nothing.
 */
class ShortVideoPageFragment(var position: Int = 0, var data: EntranceItemData = EntranceItemData()) : BaseFragment(),
    ShortMovieItemView.ShortMovieItemCallback {

    /**
     * Static accessors that hand out the fragment's private, lazily created views, adapter and
     * player. The first call on a fragment builds the instance, and later calls return the same
     * one.
     */
    companion object {
        const val TAG = "ShortVideoPageFragment"

        @JvmStatic
        fun createLayout(fragment: ShortVideoPageFragment) = fragment.layout

        @JvmStatic
        fun createVideoListLayout(fragment: ShortVideoPageFragment) = fragment.videoListLayout

        @JvmStatic
        fun createVideoListAdapter(fragment: ShortVideoPageFragment) = fragment.videoListAdapter

        @JvmStatic
        fun createVideoPresenter(fragment: ShortVideoPageFragment) = fragment.videoPresenter
    }

    /**
     * The running load from getData. It is kept so that a new load cancels the previous one and
     * only the latest request fills the list.
     */
    private var dataInitJob: Job? = null

    /**
     * Y of the last ACTION_DOWN in the list. Later MOVE and UP events are compared with it to tell
     * the swipe direction.
     */
    private var startY = 0f
    /**
     * Passed to every item bind. Nothing shown here changes it, so items are bound with false.
     */
    private var isLands = false
    private val layout: FrameLayout by lazy {
        FrameLayout(contextEx)
    }

    private val dataRepo: ShortMovieRepo by lazy {
        ShortMovieRepo()
    }

    /**
     * Backing list for the adapter and for curPlayIndex. Only getData replaces its contents, and
     * it then tells the adapter to redraw everything.
     */
    private val dataList: MutableList<WidgetBean> by lazy {
        mutableListOf()
    }

    private var curPlayIndex = -1

    private val videoListLayout: RecyclerView by lazy {
        RecyclerView(contextEx)
    }

    private val videoListAdapter by lazy {
        object : RecyclerView.Adapter<ShortMovieItemView>() {
            override fun getItemCount(): Int {
                return dataList.size
            }

            override fun onBindViewHolder(holder: ShortMovieItemView, position: Int) {
                holder.bindData(dataList[position], isLands)
            }

            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): ShortMovieItemView {
                // Each holder is built with true as its second argument and reports back to this
                // fragment through ShortMovieItemCallback.
                return ShortMovieItemView(contextEx,true).apply {
                    callback = this@ShortVideoPageFragment
                }
            }

        }
    }

    /**
     * One player serves every item. It starts invisible, becomes visible on the first startPlay
     * that gets past its guards, and its listener routes completion and prepared events back here.
     */
    private val videoPresenter: CcMoviePlayerView by lazy {
        CcMoviePlayerView(contextEx).apply {
            visibility = View.INVISIBLE
            setListener(ShortVideoPlayerListener(this@ShortVideoPageFragment))
        }
    }

    /**
     * Returns null when the position is off screen or not yet laid out. Every caller uses a safe
     * call, so the view update is simply skipped then.
     */
    private fun getItem(positon: Int): ShortMovieItemView? {
        return videoListLayout.findViewHolderForAdapterPosition(positon) as ShortMovieItemView?
    }

    /**
     * startPlay moves curPlayIndex before the scroll, so the list scrolls to the new item. With 5
     * items and curPlayIndex 4, the check 4 + 1 < 5 fails and only "playNext end" is logged.
     */
    private fun playNext() {
        Logger2.i(
            "ShortVideoPresenter",
            "playNext curPlayIndex = $curPlayIndex, dataList = ${dataList.size}"
        )
        if (curPlayIndex + 1 < dataList.size) {
            startPlay(index = curPlayIndex + 1);
            videoListLayout.smoothScrollToPosition(curPlayIndex)
        } else {
            Logger2.i("ShortVideoPresenter", "playNext end");
        }
    }

    /**
     * Mirror of playNext. At index 0 nothing happens; otherwise item curPlayIndex - 1 plays and
     * the list scrolls there.
     */
    private fun playPre() {
        Logger2.i(
            "ShortVideoPresenter", "playPre curPlayIndex = $curPlayIndex, dataList = ${dataList.size}"
        )
        if (curPlayIndex > 0) {
            startPlay(index = curPlayIndex - 1);
            videoListLayout.smoothScrollToPosition(curPlayIndex)
        } else {
            Logger2.i("ShortVideoPresenter", "playPre end");
        }
    }

    private fun startPlay(index: Int = 0) {
        Logger2.i(
            "ShortVideoPresenter",
            "startPlay = index = $index, curIndex = $curPlayIndex,size = ${dataList.size}, ${videoPresenter.isPlaying}"
        )
        // Skips a restart when the requested item is already playing. This keeps the repeated
        // startPlay calls from onResume and the scroll listener from interrupting running
        // playback.
        if (index == curPlayIndex && videoPresenter.isPlaying) return
        // Guards the -1 that curPlayIndex holds before data arrives, for example when onResume
        // runs before the first load completes.
        if (index < 0) return;
        if (videoPresenter.visibility != View.VISIBLE) {
            videoPresenter.visibility = View.VISIBLE;
        }
        if (dataList.isNotEmpty()) {
            // Clears the flag on the previous item first. After a fresh load the index is -1, so
            // this is skipped and no flag is cleared on an index left over from the old list.
            if (curPlayIndex >= 0) {
                dataList[curPlayIndex].isPlaying = false
            }
            val urls = dataList[index].assignVideos
            // Only the item's first URL is played. If the item has no URLs nothing plays, but
            // curPlayIndex still moves to it, so later swipes and playNext continue from there.
            if (!urls.isNullOrEmpty()) {
                Logger2.i("ShortVideoPresenter", "startPlay = ${urls[0].urlType}, ${urls[0].url}")
                videoPresenter.play(
                    urls[0].urlType!!, urls[0].url!!, null, urls[0].title, null, null, 0, false, 0, 0, null
                )
                dataList[index].isPlaying = true
            }
            curPlayIndex = index
        }
    }

    private fun stopPlay() {
        VerifyUtils.logInfoWithNumber(curPlayIndex, "stopPlay curPlayIndex = ", "ShortVideoPresenter")
        // Returns the current item to its poster and info overlay, and posts true on the
        // EVENT_HIDE_CHART_VIEW bus channel, before the player is stopped.
        getItem(curPlayIndex)?.showPoster()
        getItem(curPlayIndex)?.showInfo()
        LiveDataBus.get().with("EVENT_HIDE_CHART_VIEW", Boolean::class.javaObjectType).value = true
        if (videoPresenter.isPlaying) {
            videoPresenter.stop()
        } else {
            videoPresenter.stop()
        }
    }

    override fun configurationChangedClick() {
    }

    /**
     * Public entry that hides the current item's info overlay. It does nothing when that item's
     * view is not on screen.
     */
    fun hideCurPlayingInfo() {
        getItem(curPlayIndex)?.hideInfo()
    }

    /**
     * Loading happens only when defIntention is present and non-empty. Otherwise dataList stays
     * empty and startPlay never finds anything to play.
     */
    override fun initData() {
        data.defIntention?.let {
            if (it.isNotEmpty()) {
                getData(it)
            }
        }
    }

    override fun initListener() {
        videoListLayout.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                VerifyUtils.logInfoWithNumber(newState, "onScrollStateChanged =  ", TAG)
                // With one item or none there is nothing to page, so both listeners ignore input.
                if (dataList.size > 1) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling stops, the list is pulled back onto curPlayIndex, which
                        // the touch listener set on release. Playback starts there 300 ms later,
                        // and startPlay's early return leaves a still-playing item untouched.
                        videoListLayout.smoothScrollToPosition(curPlayIndex)
                        launch {
                            delay(300)
                            startPlay(curPlayIndex)
                        }
                    }
                }
            }
        })
        videoListLayout.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // A vertical swipe of at least 5dp stops playback; on release the list snaps to the new item
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Every branch returns false, so the RecyclerView keeps handling its own scrolling
                // and never routes events to onTouchEvent below.
                if (dataList.size > 1) {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            Logger2.i(TAG, "ACTION_DOWN")
                            startY = e.y
                            return false
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // A finger that has moved up by at least 5.dp means a move toward the
                            // next item. On the last item playback is not stopped and a toast is
                            // shown instead. These checks run again on each MOVE event past the
                            // threshold.
                            if (startY - e.y >= 5.dp) {
                                getItem(curPlayIndex)?.show()
                                if (curPlayIndex < dataList.size - 1) {
                                    ToastUtils.cancel()
                                    stopPlay()
                                } else {
                                    contextEx.toastCenter("最后一个视频了...");
                                }
                            } else if (e.y - startY > 5.dp) {
                                getItem(curPlayIndex)?.show()
                                if (curPlayIndex == 0) {
                                    contextEx.toastCenter("第一个视频了...");
                                } else {
                                    ToastUtils.cancel()
                                    stopPlay()
                                }
                            }
                            return false
                        }

                        MotionEvent.ACTION_CANCEL,
                        MotionEvent.ACTION_UP -> {
                            Logger2.i(TAG, "ACTION_UP")
                            val layoutMgr = rv.layoutManager as CCLayoutManager

                            // On an upward swipe, the last visible position becomes the new index.
                            // For example, moving on from item 2 while items 2 and 3 are both
                            // partly visible picks 3, and the scroll listener plays it once the
                            // list is idle. A release with no vertical movement leaves
                            // curPlayIndex unchanged.
                            if (startY > e.y) {
                                curPlayIndex = layoutMgr.findLastVisibleItemPosition()
                                rv.smoothScrollToPosition(curPlayIndex)
                                return false
                            }

                            if (e.y > startY) {
                                // A downward swipe picks the first visible position, which is the
                                // previous item.
                                curPlayIndex = layoutMgr.findFirstVisibleItemPosition()
                                rv.smoothScrollToPosition(curPlayIndex)
                            }
                            return false
                        }

                        else -> return false
                    }
                } else {
                    return false
                }
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                Logger2.d(TAG, "addOnItemTouchListener onTouchEvent = $e.action")
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                Logger2.d(TAG, "addOnItemTouchListener onRequestDisallowInterceptTouchEvent")
            }
        })
    }

    override fun initView() {
        // The player is added first, so the full-size list is drawn on top of it. It sits 80.dp
        // from the top with a fixed 203.dp height.
        layout.addView(videoPresenter, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 203.dp).apply {
            topMargin = 80.dp
        })
        layout.addView(videoListLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        videoListLayout.adapter = videoListAdapter
        // The touch listener casts rv.layoutManager to CCLayoutManager to find visible positions,
        // so this manager must stay a CCLayoutManager.
        videoListLayout.layoutManager =
            CCLayoutManager(context, RecyclerView.VERTICAL, RecyclerView.VERTICAL)
        videoListLayout.addItemDecoration(SpaceItemDecoration(0, 0.dp, false))
    }

    override fun onBindLayout(): View {
        return layout
    }

    override fun onMirrorScreen() {

    }

    /**
     * Shows the poster over the current item. The player itself is stopped in onStop, not here.
     */
    override fun onPause() {
        super.onPause()
        if (curPlayIndex >= 0) {
            getItem(curPlayIndex)?.showPoster()
        }
    }

    override fun onPlayPositive() {

    }

    /**
     * Resumes the current item. Before data loads, the -1 index makes this a no-op.
     */
    override fun onResume() {
        super.onResume()
        startPlay(curPlayIndex)
    }

    override fun onStop() {
        super.onStop()
        stopPlay()
    }

    private fun getData(videoList: String) {
        // Cancelling before relaunching means a slower, older request cannot overwrite a newer
        // list.
        dataInitJob?.cancel()
        dataInitJob = launch {
            val result = dataRepo.getData(videoList)
            val bean = result
            if (bean != null && bean.isVaid()) {
                dataList.clear()
                dataList.addAll(bean.dataList)
                videoListAdapter.notifyDataSetChanged()
                // Reset so that startPlay(0) neither skips item 0 as already playing nor clears a
                // flag on an index from the old list.
                curPlayIndex = -1
                launch {
                    // Item 0 starts 500 ms after the list is refreshed, not immediately.
                    delay(500)
                    startPlay(0)
                }
            } else {
                // Shown when the repo returns null or isVaid() fails. The previous list stays as
                // it was.
                ToastUtils.showShort("数据异常")
            }
        }
    }

    /**
     * Holds a reference to the fragment and calls its private members directly. Only completion
     * and prepared events change anything; errors are just logged.
     */
    class ShortVideoPlayerListener(val fragment: ShortVideoPageFragment) :
        CcMoviePlayer.PlayerListener {
        override fun onAdPrepared(adType: String?) {
        }

        override fun onAdPreparing() {
        }

        override fun onPlayerBufferEnd(info: String?) {
        }

        override fun onPlayerBufferStart(info: String?) {
        }

        /**
         * Auto-advance: each finished video starts the next item and scrolls to it, and playback
         * stops silently after the last one.
         */
        override fun onPlayerCompletion() {
            Logger2.i("ShortVideoPresenter", "PlayerListener onPlayerCompletion ")
            fragment.playNext()
        }

        override fun onPlayerError(message: String?, code: Long, extraCode: Long, extras: Bundle?) {
            Logger2.i("ShortVideoPresenter", "PlayerListener onPlayerError ")
        }

        override fun onPlayerExtraInfo(info: String?, extras: Bundle?) {
        }

        override fun onPlayerLogSubmit(eventId: String, data: Map<String, Any>) {

        }

        override fun onPlayerPrepared() {
            Logger2.i("ShortVideoPresenter", "PlayerListener onPlayerPrepared ")
            // The poster stays visible until the player reports it is ready. Then the current
            // item's poster is hidden so the video shows.
            fragment.getItem(fragment.curPlayIndex)?.hidePoster()
        }

        override fun onPlayerPreparing() {
            Logger2.i("ShortVideoPresenter", "PlayerListener onPlayerPreparing ")
        }

        override fun onPlayerPreview(time: Long) {
        }

        override fun onPlayerSeekComplete() {
        }

        override fun onPlayerStateChanged(state: CcMoviePlayerState) {
        }

        override fun onPlayerVipPreviewError(message: String?, extras: Bundle?) {
        }
    }
}
