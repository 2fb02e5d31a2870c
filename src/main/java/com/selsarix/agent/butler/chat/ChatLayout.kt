/*
 * Hosts a vertical chat RecyclerView with a pull icon below it and a floating jump-to-bottom
 * button over it, and keeps the list pinned to the newest message while content streams in.
 * Callers hand items to setData or to the update methods, which change the adapter's dataList in
 * place and post notify calls to chatView. A new or grown item starts a two-stage scroll: a jump
 * to the last position, then a posted smoothScrollBy that lines up the item's bottom with the
 * padding. The scroll listener keeps stickToBottom current, requests history near the top and
 * shows or hides the button with two AnimatorSets. After each history request isLoadingMore stays
 * true until onLoadMoreComplete is called.
 */
package com.selsarix.agent.butler.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.AIBean
import com.selsarix.agent.butler.bean.EduMarkDownBean
import com.selsarix.agent.butler.bean.IStreamBean
import com.selsarix.agent.butler.bean.TaskListBean
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.audio.AudioBean
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.EduMarkDownItemData
import com.selsarix.agent.butler.chat.itemdata.HomeworkData
import com.selsarix.agent.butler.chat.itemdata.MovieRecData
import com.selsarix.agent.butler.chat.itemdata.TaskListData
import com.selsarix.agent.butler.chat.itemdata.UserAudioData
import com.selsarix.agent.butler.chat.itemdata.UserImagesData
import com.selsarix.agent.butler.view.AnswerLoadingAnim
import com.selsarix.agent.butler.view.overscroll.IOverScrollDecor
import com.selsarix.agent.butler.view.overscroll.IOverScrollUpdateListener
import com.selsarix.agent.protocol.Media
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.drawable.CCDefultBackground
import kotlinx.coroutines.Job
import app.player.log.Logger2
import overscroll.OverScrollUtils

class ChatLayout(context: Context) : ConstraintLayout(context) {
    /**
     * Stops repeat history requests: the scroll listener sets it to true when it calls
     * onLoadHistoryListener, and only onLoadMoreComplete sets it back to false.
     */
    private var isLoadingMore = false
    private var onLoadHistoryListener: (() -> Unit)? = null

    private var isLoading: Boolean = false
    /**
     * Holds the Job that showGoFirstWithAnimation starts; hideGoFirstWithAnimation cancels it so
     * that a pending show cannot start after a hide was asked for.
     */
    private var showGoFirstJob: Job? = null

    /**
     * Created on first access inside init, so chatAdapter and scrollListener must stay declared
     * above the init block; if they were declared below it, they would still be uninitialized when
     * this block reads them. With itemAnimator set to null, in-place notifyItemChanged calls
     * during streaming run without the default change animation. With clipToPadding false, items
     * can draw into the 4dp bottom padding.
     */
    private val chatView: RecyclerView by lazy {
        RecyclerView(context).apply {
            id = View.generateViewId()

            adapter = chatAdapter
            addItemDecoration(ChatItemDecoration(12.dp2, 12.dp2))
            layoutManager = lm
            setPadding(0, 0, 0, 4.dp2)
            itemAnimator = null
            setHasFixedSize(false)
            clipToPadding = false
        }
    }

    /**
     * Wraps chatView in the overscroll decor. init attaches overScrollUpdateListener to it, and
     * showLoading and hideLoading switch its hold state on and off.
     */
    val upOverScroller: IOverScrollDecor by lazy {
        OverScrollUtils.setUpOverScroll(chatView, 0)
    }

    private val loading by lazy {
        AnswerLoadingAnim(context)
            .apply {
                visibility = GONE
            }
    }

    private val imgRefreshIcon by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.ic_loading_more)
            visibility = GONE
        }
    }

    /**
     * Turns imgRefreshIcon one full turn per second, repeating without end, at a steady rate.
     */
    val loadingRotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(imgRefreshIcon, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    companion object {
        const val TAG = "ChatLayout"
    }

    /**
     * Declared var because refactorChatView swaps in a new adapter; every method reads dataList
     * through this field, so they all see the current adapter.
     */
    private var chatAdapter = ChatAdapter<ChatData<*>>(context)

    private val bgGoFirst: CCDefultBackground by lazy<CCDefultBackground> {
        CCDefultBackground(context).apply {
            bgColor = getColor(color.c_light_text1)
            setRadius((8.dp2).toFloat())
        }
    }
    /**
     * Fills clGoFirst and calls scrollToEnd when tapped.
     */
    private val goFirst: View by lazy<View> {
        View(context).apply {
            id = View.generateViewId()
            background = getDrawable(R.drawable.ic_go_back_bottom)
            setOnClickListener {
                scrollToEnd()
            }
        }
    }

    /**
     * A 36dp spinner centred in clGoFirst, 6dp above its bottom. Because it sits inside clGoFirst,
     * it can only be seen while the jump button is shown.
     */
    private val answering: View by lazy<View> {
        View(context).apply {
            id = View.generateViewId()
            background = getDrawable(R.drawable.ic_answering)
        }
    }

    private val answeringRotationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(answering, "rotation", 0f, 360f).apply {
            duration = 1500 // 旋转一圈的时间，毫秒
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator() // 线性插值器，保证匀速旋转
        }
    }

    /**
     * Shows and hides the button and spinner as one unit. Its alpha is used as the state flag: the
     * show and hide functions act only when it is exactly 0f or 1f.
     */
    private val clGoFirst: ConstraintLayout by lazy<ConstraintLayout> {
        ConstraintLayout(context).apply {
            id = View.generateViewId()
            setPadding(4.dp2, 4.dp2, 4.dp2, 4.dp2)
            addView(
                goFirst,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            addView(
                answering, ConstraintLayout.LayoutParams(
                    36.dp2,
                    36.dp2
                ).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomMargin = 6.dp2
                })
        }
    }

    /**
     * True while the user is pinned to the newest message. scrollToEnd, setData and reaching the
     * end of the list set it; scrolling up, or resting above the last item, clears it.
     */
    private var stickToBottom = true
    /**
     * Top-down and not reversed, so index 0 is the oldest item at the top, and the code everywhere
     * treats dataList.size - 1 as the bottom-most, newest row.
     */
    private val lm: LinearLayoutManager by lazy {
        LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
            reverseLayout = false
            stackFromEnd = false
        }
    }

    /**
     * chatView is pinned to the top of this layout, which has no top padding, so chatView.bottom
     * equals its height and can be compared with child coordinates. Example: lastView.bottom 1300,
     * chatView.bottom 1200, paddingBottom 12 gives adjust 112, a smooth scroll of 112px. If the
     * last row is not laid out yet, the method jumps to it first and measures again in a posted
     * pass.
     */
    private fun scrollToEnd() {
        // 精确滚动到最后一个item的底部（对齐到 chatView 边界）
        val lastAdapterIndex = chatAdapter.dataList.size - 1
        // On an empty list nothing scrolls and stickToBottom keeps its value.
        if (lastAdapterIndex >= 0) {
            val lm = chatView.layoutManager as LinearLayoutManager
            val lastView = lm.findViewByPosition(lastAdapterIndex)
            if (lastView == null) {
                // 如果尚未布局到最后一个子视图，先跳到最后一个位置
                chatView.scrollToPosition(lastAdapterIndex)
                // 布局完成后再精确滚动
                chatView.post {
                    val targetView = lm.findViewByPosition(lastAdapterIndex)
                    if (targetView != null) {
                        val overflow = targetView.bottom - chatView.bottom
                        val adjust = overflow + chatView.paddingBottom
                        if (adjust > 0) chatView.smoothScrollBy(0, adjust)
                    }
                }
            } else {
                // 把最后一个view的底部对齐到 chatView 的有效底部
                // overflow > 0 表示 lastView.bottom 在 chatView.bottom 之下（看不见底部）
                val overflow = lastView.bottom - chatView.bottom
                val adjust = overflow + chatView.paddingBottom
                if (adjust > 0) chatView.smoothScrollBy(0, adjust)
            }
            // Set right away, while the smooth scroll is still running.
            stickToBottom = true
        }
    }

    /**
     * Matches on dialogId and type. setData calls it before chatAdapter.setData to tell an
     * in-place update from a new item.
     */
    private fun <T : ChatData<*>> isExistingItem(d: T): Boolean {
        // 判断是否已经存在（在更新前）
        val possiblePositionBefore =
            chatAdapter.dataList.indexOfFirst { it.dialogId == d.dialogId && it.type == d.type }

        return possiblePositionBefore >= 0

    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // 如果正在处理数据更新导致的滚动，忽略此次 onScrolled 以避免状态错乱
            val adjustingTag = recyclerView.getTag(R.id.is_adjusting_scroll_tag)
            if (adjustingTag == true) return

            val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
            val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
            val scrollY = recyclerView.computeVerticalScrollOffset()

            // Also fires when nothing is laid out, because findFirstVisibleItemPosition then
            // returns -1, which is <= 10.
            if (!isLoadingMore && firstVisibleItemPosition <= 10) {
                onLoadHistoryListener?.invoke()
                isLoadingMore = true // 标记为正在加载，防止重复触发
            }
            // Called on every scroll event. The scrollY passed in is only used when the last row
            // is not laid out.
            showOrHideGoFirst(lm, scrollY)

            // 判断是否已滚动到底
            val isAtAbsoluteEnd = !recyclerView.canScrollVertically(1)
            if (isAtAbsoluteEnd) {
                stickToBottom = true
            } else {
                // 当用户手动向上滚动时，取消自动贴底；向下继续时，根据最后可见位置判断
                if (dy < 0) {
                    stickToBottom = false
                } else {
                    // dy >= 0: 如果最后可见位置不是最后一项，则不强制贴底
                    if (lastVisibleItemPosition < chatAdapter.dataList.size - 1) {
                        stickToBottom = false
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 当用户停止滚动并且已经到达底部时，如果按钮正在显示，则隐藏
                if (!recyclerView.canScrollVertically(1) && clGoFirst.alpha == 1f) {
                    hideGoFirstWithAnimation()
                }
            }
        }
    }

    /**
     * The overscroll offset drives the icon: translationY follows the offset, and the rotation in
     * degrees is its negative, so an offset of 90 turns the icon to -90°. An offset of 0 hides the
     * icon again.
     */
    private val overScrollUpdateListener by lazy {
        IOverScrollUpdateListener { _, state, offset ->
            Logger2.i(TAG, "overScrollUpdateListener: state: $state offset: $offset")
            when {
                offset == 0f -> imgRefreshIcon.visibility = View.GONE
                imgRefreshIcon.visibility != View.VISIBLE -> imgRefreshIcon.visibility = View.VISIBLE
            }

            imgRefreshIcon.apply {
                translationY = offset
                rotation = -offset
            }

        }
    }

    /**
     * Set to false after the first load-more insertion; both branches in setData scroll by 60dp.
     */
    private var firstTime = true
    /**
     * chatView uses WRAP_CONTENT height and is anchored to the top, so it can be shorter than this
     * layout. The refresh icon hangs below it, and the button sits 35dp above its bottom.
     */
    init {
        // 添加子视图
        val chatViewLp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        chatViewLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        addView(chatView, chatViewLp)
        // 配置刷新图标
        addView(
            imgRefreshIcon,
            ConstraintLayout.LayoutParams(40.dp2, 40.dp2).apply {
                startToStart = chatView.id
                topToBottom = chatView.id
                endToEnd = chatView.id
            })

        // 配置底部跳转按钮
        addView(
            clGoFirst,
            ConstraintLayout.LayoutParams(80.dp2, 80.dp2).apply {
                this.startToStart = chatView.id
                this.endToEnd = chatView.id
                this.bottomToBottom = chatView.id
                this.bottomMargin = 35.dp2 // 设置基础边距
            })

        // This starting state matches the show animator's start values (translationY 40dp, alpha
        // 0), so the first show slides in from rest.
        clGoFirst.translationY = 40.dp2.toFloat()
        clGoFirst.alpha = 0f
        clGoFirst.visibility = View.GONE
        setPadding(0, 0, 0, 8.dp2)
        chatView.addOnScrollListener(scrollListener)
        upOverScroller.setOverScrollUpdateListener(overScrollUpdateListener)
    }

    /**
     * A 300ms slide-up and fade-in. If it is cancelled part-way, it snaps the button to GONE with
     * alpha 0 instead of fading it out, which leaves alpha at 0 so a later show can start again.
     */
    private val showGoFirstAnimator by lazy {
        //这里使用 animator
        val animator1 =
            ObjectAnimator.ofFloat(clGoFirst, "translationY", 40.dp2.toFloat(), 0f)
        // 第二个属性动画：控制 alpha 从 0 到 1
        val animator2 = ObjectAnimator.ofFloat(clGoFirst, "alpha", 0f, 1f)

        // 创建一个动画集，让两个动画同时播放
        AnimatorSet().apply {
            playTogether(animator1, animator2)
            duration = 300 // 设置动画持续的毫秒数，可以自定义
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    clGoFirst.visibility = View.GONE
                    clGoFirst.alpha = 0f
                }
            })
        }
    }

    /**
     * A 300ms slide-down and fade-out that sets GONE when it ends. Animator.cancel also calls
     * onAnimationEnd, so cancelling this animation sets GONE as well.
     */
    private val hideGoFirstAnimator by lazy {
        //这里使用 animator
        val animator1 =
            ObjectAnimator.ofFloat(clGoFirst, "translationY", 0f, 40.dp2.toFloat())
        // 第二个属性动画：控制 alpha 从 1 到 0
        val animator2 = ObjectAnimator.ofFloat(clGoFirst, "alpha", 1f, 0f)

        // 创建一个动画集，让两个动画同时播放
        AnimatorSet().apply {
            playTogether(animator1, animator2)
            duration = 300 // 设置动画持续的毫秒数，可以自定义
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    clGoFirst.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Works out how far the last row's bottom is below the visible area. clipToPadding is false
     * here, so availableHeight is chatView.height. Example: height 1000 and lastView.bottom 1250
     * give 250 > 100, so the button is shown. When the last row is not laid out, the scroll offset
     * passed in is compared instead.
     */
    private fun showOrHideGoFirst(layoutManager: LinearLayoutManager, scrollY: Int) {
        // 计算最后一个view的底部与chatView可视区域底部的距离
        val count = chatAdapter.dataList.size
        val lastAdapterIndex = count - 1
        var newScrollY = scrollY
        // 只有当有足够的数据且最后一个view存在时才计算
        if (lastAdapterIndex >= 0) {
            val lastView = layoutManager.findViewByPosition(lastAdapterIndex)
            if (lastView != null) {
                // 最后一个view的底部 - chatView的底部
                val availableHeight = if (chatView.clipToPadding) {
                    // 考虑内边距的情况
                    chatView.height - chatView.paddingBottom
                } else {
                    chatView.height
                }
                newScrollY = lastView.bottom - availableHeight
            }
        } else {
            // 如果没有数据，设置为0
            newScrollY = 0
        }
        if (newScrollY > 100) {//距离底部较远，展示跳转到底部按钮
            showGoFirstWithAnimation()
        } else {
            hideGoFirstWithAnimation()
        }
    }

    /**
     * Cancelling a show that is still running sets alpha to 0 through its cancel listener, so the
     * alpha check below then skips the hide animation. The check also stops repeated scroll events
     * from restarting the hide.
     */
    private fun hideGoFirstWithAnimation() {
        Logger2.i(TAG, "hideGoFirstWithAnimation: ")
        showGoFirstJob?.cancel()
        showGoFirstAnimator.cancel()
        if (clGoFirst.alpha == 1f) {
            showGoFirstAnimator.cancel()
            hideGoFirstAnimator.start()
        }

    }


    /**
     * 检查用户是否滚动到了 Chat 列表的接近底部
     * 通常，我们检查最后一个可见的 item 是否是列表中的最后一个 item。
     */
    private fun isNearBottom(): Boolean {
        // Example: with 20 items, a last visible position of 18 counts as near the bottom and 17
        // does not.
        val lm = chatView.layoutManager as? LinearLayoutManager ?: return true
        // 获取最后一个可见 item 的位置
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        val totalItemCount = chatAdapter.dataList.size

        // 如果列表为空，默认为在底部，允许自动滚动
        if (totalItemCount == 0) return true

        // 判断最后一个可见 item 是否就是列表中的最后一个 item
        // 也可以放宽一点，比如差几个 item 也算在底部
        return lastVisibleItemPosition >= totalItemCount - 2
    }

    /**
     * 判断数据更新后是否需要触发自动滚动
     */
    private fun shouldAutoScrollOnUpdate(shouldStickToBottom: Boolean): Boolean {
        // Decides whether an in-place update of an existing item, such as a streaming answer,
        // should pull the view down.
        val lm = chatView.layoutManager as? LinearLayoutManager ?: return true
        val count = chatAdapter.dataList.size
        if (count == 0) return true // 空列表，可以自动滚动
        val lastIndex = count - 1

        val lastVisible = lm.findLastVisibleItemPosition()
        // Example: count 10 with last visible 8 returns true, while last visible 7 returns false.
        if (lastVisible != lastIndex) {
            Logger2.i(TAG, "autoScroll: lastVisible=$lastVisible lastIndex=$lastIndex")
            // 如果 lastVisible == lastIndex - 1 也允许滚动
            val prev = lastIndex - 1
            if (lastVisible == prev) {
                // allow scroll to reveal last item
                return true
            }
            return false
        }

        // 最后一项可见，确保其底部没有被底部边界切断
        val lastView = lm.findViewByPosition(lastIndex) ?: return false
        val availableHeight =
            if (chatView.clipToPadding) chatView.height - chatView.paddingTop - chatView.paddingBottom
            else chatView.height
        // A height of 0 or less means chatView has not been measured yet, so no scroll is
        // requested.
        if (availableHeight <= 0) {
            Logger2.i(TAG, "autoScroll: availableHeight=$availableHeight")
            return false
        }
        Logger2.i(TAG, "shouldAutoScrollOnUpdate: lastView.top: ${lastView.top} chatView.top: ${chatView.top}")


        // When the last row's top sits within 20dp of the top edge, the row fills the screen from
        // the top, so its growth does not pull the reader away.
        if (lastView.top < chatView.top + 20.dp2&&lastView.top>chatView.top-20.dp2) {
            return false
        }

        val effectiveBottomLimit =
            if (chatView.clipToPadding) chatView.height - chatView.paddingBottom else chatView.height
        // 允许少量 overlap，因为 padding 会占用一些空间
        val bottomTolerance = 40.dp2
        // Example: with a limit of 1000 and a tolerance of 120px, a bottom of 1100 allows the
        // scroll and a bottom of 1150 does not.
        val allow = lastView.bottom <= effectiveBottomLimit+bottomTolerance
        Logger2.i(TAG, "autoScroll: lastHeight=${lastView.height} bottom=${lastView.bottom} bottomLimit=$effectiveBottomLimit tolerance=$bottomTolerance allow=$allow")
        return allow
    }


    fun <T : ChatData<*>> setData(d: T, fromLoadMore: Boolean = false) {

        // The history path inserts the item and nudges the list by 60dp, then returns, so
        // stickToBottom and the button are left unchanged. A full notify runs only while the
        // wrap-content list is more than 50dp shorter than this layout.
        if (fromLoadMore) {
            // 加载更多时，插入数据
            chatAdapter.insertData(d)
            if (chatView.height < height - 50.dp2) {
                chatAdapter.notifyDataSetChanged()
            }
            launch {
                if (firstTime){
                    smoothScroll(60.dp2)
                    firstTime = false
                }else{
                    smoothScroll(60.dp2)
                }
            }
            return
        }

        // Read before the adapter is changed, because later scroll callbacks can change it.
        val shouldStick = stickToBottom
        // 记录当前的数据状态
        val sizeBefore = chatAdapter.dataList.size

        val isExistingItem = isExistingItem(d)

        // New items always scroll; updates to existing ones scroll only when
        // shouldAutoScrollOnUpdate allows it.
        val shouldScroll = if (!isExistingItem) true else shouldAutoScrollOnUpdate(shouldStick)

        // 委托给 adapter 做增量更新（可能是 change 或 insert）
        chatAdapter.setData(d)

        // 现在 adapter 内部已经更新 dataList，读取新的大小
        val sizeAfter = chatAdapter.dataList.size

        Logger2.i(TAG,"setData: shouldScroll: $shouldScroll sizeAfter: $sizeAfter sizeBefore: $sizeBefore")


        // Growth in the list forces a scroll even when shouldScroll is false.
        if (shouldScroll || sizeAfter > sizeBefore) {
            // 在主线程滚动到最后一项
            chatView.post {
                val lastPosition = chatAdapter.dataList.size - 1
                if (lastPosition >= 0) {
                    val lm = chatView.layoutManager as LinearLayoutManager
                    val lastItem = lm.findViewByPosition(lastPosition)
                    Logger2.i(TAG, "setData: targetView: $lastItem")
                    // Three cases. If the last row is not laid out, it jumps there and then
                    // smooth-scrolls by the signed bottom gap. If the row is shorter than the
                    // viewport, scrollToPosition brings it into view. If it is taller, its bottom
                    // is aligned and stickToBottom is left unchanged.
                    if (lastItem == null) {
                        chatView.scrollToPosition(lastPosition)
                        // 等待 RecyclerView 完成布局后再平滑滚动到最后一项的底部
                        chatView.post {
                            val targetView = lm.findViewByPosition(lastPosition)
                            if (targetView != null) {
                                // 计算 View 的底部与 RecyclerView 自身底部的差距，并考虑 paddingBottom
                                val distance = targetView.bottom - chatView.bottom
                                val scrollByY = distance + chatView.paddingBottom
                                chatView.smoothScrollBy(0, scrollByY)
                            }
                        }
                        stickToBottom = true
                    } else if (lastItem.height < chatView.height) {
                        // 最后一项高度小于 chatView 可视区，直接滚动到它
                        chatView.scrollToPosition(lastPosition)
                        stickToBottom = true
                    } else {
                        // 精确计算：把 lastItem 的底部对齐到 chatView 的底部（并考虑内边距）
                        val overflow = lastItem.bottom - chatView.bottom
                        val adjust = overflow + chatView.paddingBottom
                        chatView.smoothScrollBy(0, adjust)
                    }
                }
            }

        }else{
            // 不需要滚动，确保显示/隐藏 goFirst 按钮
            showOrHideGoFirst(lm, chatView.computeVerticalScrollOffset())
        }
    }

    /**
     * The alpha and isRunning/isStarted checks, together with the Job check, keep a show from
     * being started twice.
     */
    private fun showGoFirstWithAnimation() {
        Logger2.i(TAG, "showGoFirstWithAnimation: ")
        // 处理淡入+从下滑入：只有当不可见且当前没有正在运行的入场动画时才启动
        if (clGoFirst.alpha == 0f && !showGoFirstAnimator.isRunning && !showGoFirstAnimator.isStarted) {
            if (showGoFirstJob?.isActive != true) {
                showGoFirstJob = launch {
                    // 取消可能正在运行的隐藏动画，避免冲突
                    hideGoFirstAnimator.cancel()
                    clGoFirst.visibility = View.VISIBLE
                    showGoFirstAnimator.start()
                }
            }
        }
    }

    /**
     * 根据异步任务 id 更新文生图数据
     */
    fun updateTextToImageData(d: AigcTaskResult<String>): ChatData<*>? {
        val existItemPosition =
            chatAdapter.dataList.indexOfFirst {
                it.data is AigcTaskResult<*> &&
                    (it.data as? AigcTaskResult<*>)?.asyncTaskId == d.asyncTaskId
            }
        if (existItemPosition >= 0) {
            val itemData = chatAdapter.dataList.getOrNull(existItemPosition)
            val data = (itemData?.data as? AigcTaskResult<String>)
            data?.apply {
                this.result = d.result
            }
            chatView.post { chatAdapter.notifyItemChanged(existItemPosition) }
            return itemData
        }
        return null


    }


    /**
     * Keeps the same message on screen: it records the first visible position and its top, inserts
     * the items, then restores the anchor shifted by insertedItemCount. This holds when the
     * adapter places the new items ahead of the anchor. Example: first visible 3 at top -40 with
     * 20 items inserted restores to (23, -40). When nothing is laid out, it jumps to the last row.
     */
    fun <T : ChatData<*>?> addDataToBottom(historyData: List<T?>) {
        val layoutManager = chatView.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleView =
            layoutManager.findViewByPosition(firstVisibleItemPosition)
        val topOffset = firstVisibleView?.top ?: 0
        val insertedItemCount = chatAdapter.addDataToBottom(historyData.filterNotNull())
        if (insertedItemCount > 0) {
            chatView.post {
                if (firstVisibleItemPosition >= 0) {
                    layoutManager.scrollToPositionWithOffset(
                        firstVisibleItemPosition + insertedItemCount,
                        topOffset
                    )
                } else {
                    val lastPosition = chatAdapter.dataList.size - 1
                    if (lastPosition >= 0) {
                        chatView.scrollToPosition(lastPosition)
                    }
                }
            } // 结束 chatView.post
        } // 结束 if (insertedItemCount > 0)
    }


    /**
     * Only the last three items are searched. Example: size 10 gives window items 7..9, and a hit
     * at window index 1 maps to 10 - 3 + 1 = 8. It updates the progress of the image with the
     * matching localPath and posts a rebind even when no image matches.
     */
    fun updateImageProgress(dialogId: String, media: Media): UserImagesData? {
        val existItemList = chatAdapter.dataList.takeLast(3)
        val existItemPosition =
            existItemList.indexOfFirst { it.dialogId == dialogId && it.type == ChatData.TYPE_USER_IMAGES }
        if (existItemPosition >= 0) {
            val index = chatAdapter.dataList.size - existItemList.size + existItemPosition
            val itemData = chatAdapter.dataList.getOrNull(index)
            val data = (itemData as? UserImagesData)

            data?.data?.let { imageBean ->
                imageBean.images.find {
                    it.localPath == media.localPath
                }?.apply {
                    this.progress = media.progress
                }
                chatView.post { chatAdapter.notifyItemChanged(index) }
            }
            return data
        }
        return null
    }

    /**
     * 更新已存在的 HomeworkData
     * 在 chatAdapter 的数据列表中查找相同 dialogId 的作业项，并用传入对象的数据更新它。
     *
     * @param d 传入的 HomeworkData 对象，包含要更新的数据。
     * @return 如果找到并更新，则返回列表中的 HomeworkData 对象；否则返回 null。
     */
    fun updateHomeworkData(d: HomeworkData): HomeworkData? {
        // 在当前数据列表中查找是否存在相同 dialogId 且类型为 25（HomeworkData）的项。
        val existItemPosition =
            chatAdapter.dataList.indexOfFirst { it.dialogId == d.dialogId && it.type == ChatData.TYPE_HOMEWORK }

        // The data reference is replaced, not merged.
        if (existItemPosition >= 0) {
            // 如果找到了该项，则将新数据的 `data` 属性赋值给现有项。
            val itemData = chatAdapter.dataList.getOrNull(existItemPosition)
            val homeworkData = (itemData as? HomeworkData)?.apply {
                this.data = d.data
            }
            chatView.post { chatAdapter.notifyItemChanged(existItemPosition) }
            return homeworkData
        }

        return null
    }

    /**
     * Merges an incoming movie batch with the list already shown; the adapter is not touched.
     * Existing movies whose mediaId is missing from the new list are added to its end. Example:
     * new [B, C] and existing [A, B] give [B, C, A]. Non-movie data is returned unchanged.
     */
    fun <T : ChatData<*>> appendSingleMovie(data: T): ChatData<*> {
        // 只处理 MovieRecData
        if (data !is MovieRecData) {
            return data
        }

        // 在数据列表中找到与当前对话 dialogId 和 type 匹配的现有项。
        val existMovieItem =
            chatAdapter.dataList.find { it.dialogId == data.dialogId && it.type == data.type }

        Logger2.i(TAG, "appendSingleMovie: $existMovieItem")
        val existingMovieData =
            if (existMovieItem is MovieRecData) existMovieItem else null

        if (existingMovieData != null) {
            val existingDataList = existingMovieData.data?.dataList

            if (existingDataList != null) {
                // 找出现有数据中有，但新数据中没有的项，并追加到新数据中。
                val missingMovies = existingDataList.filter { existingMovie ->
                    data.data?.dataList?.none { newMovie -> newMovie.mediaId == existingMovie.mediaId } != false
                }
                data.data?.dataList?.addAll(missingMovies)
            }
        }

        return data
    }

    fun setMultiSelectMode(position: Int = 0, enabled: Boolean) {
        chatAdapter.setMultiSelectMode(position, enabled)
    }

    /**
     * Copies the selection first, because selectedItems is cleared before returning. The removed
     * positions are not tracked, so a full notify is posted.
     */
    fun deleteSelectedItems(): List<ChatData<*>> {
        // 1. 获取选中项的列表。
        val itemsToDelete = ArrayList<ChatData<*>>()
        itemsToDelete.addAll(chatAdapter.selectedItems)

        // 2. 从数据列表中移除选中项。
        chatAdapter.dataList.removeAll(itemsToDelete)

        // 3. 清空选中项集合。
        chatAdapter.selectedItems.clear()

        // 4. 在下一次消息循环中通知适配器数据已更改。
        chatView.post {
            chatAdapter.notifyDataSetChanged()
        }

        // 5. 关闭多选模式。
        chatAdapter.setMultiSelectMode(enabled = false)

        // 6. 返回已删除的项的列表。
        return itemsToDelete
    }

    fun getSelectedItems(): List<ChatData<*>> {
        // 返回一个新列表，以防止外部代码修改原始列表。
        return chatAdapter.selectedItems.toList()
    }


    fun setItemMenuListener(itemMenuListener: ChatItemMenuListener) {
        chatAdapter.itemMenuListener = itemMenuListener
    }

    /**
     * 移除指定项
     */
    fun removeItem(chatData: ChatData<*>) {
        // Only the first item matching type and dialogId is removed. The data changes at once, and
        // the notify is posted with the index captured here.
        val index = chatAdapter.dataList.indexOfFirst {
            it.type == chatData.type && it.dialogId == chatData.dialogId
        }
        if (index >= 0) {
            chatAdapter.dataList.removeAt(index)
            chatView.post { chatAdapter.notifyItemRemoved(index) }
        }
    }

    /**
     * 滚动到底部
     */
    fun scroll() {
        // An instant jump with no smooth scroll; stickToBottom is not changed.
        Logger2.i(TAG, "scroll: ")
        // 滚动到底部
        val position = chatAdapter.dataList.size - 1
        if (position >= 0) {
            chatView.scrollToPosition(position)
        }
    }

    /**
     * Looks in the last three items for one with this dialogId whose data is an IStreamBean. The
     * loop does not break, so the last match wins, and the index maps back the same way as in
     * updateImageProgress. If there is a match, its stream content is updated in place and null is
     * returned.
     */
    fun setCustonSteamData(dialogId: String, content: String): ChatData<*>? {

        Logger2.i(TAG, "setSteamData: $dialogId content: $content")
        val selectTaskItemList = chatAdapter.dataList.takeLast(3)
        var targetItem: ChatData<*>? = null
        var targetIndex = -1
        for ((index, item) in selectTaskItemList.withIndex()) {
            if (item.dialogId == dialogId) {
                if (item.data is IStreamBean) {
                    targetItem = item
                    if (targetItem.streaming) {
                        targetIndex = chatAdapter.dataList.size - selectTaskItemList.size + index
                    } else {
                        targetIndex = chatAdapter.dataList.size - selectTaskItemList.size + index
                    }
                }
            }
        }
        Logger2.i(TAG, "setSteamData: streaming item: $targetItem")

        // The new AnswerItemData is only built and returned, not added to the adapter; the caller
        // has to pass it on, for example to setData.
        if (targetItem == null) {
            val answerItemData = AnswerItemData(dialogId).apply {
                this.timestamp = System.currentTimeMillis()
                this.streaming = true
            }

            val aiBean = AIBean()
            aiBean.updateStreamContent(content)
            answerItemData.data = aiBean
            return answerItemData
        } else {

            (targetItem.data as? IStreamBean)?.updateStreamContent(content)
            targetItem.streaming = true
            chatView.post {
                chatAdapter.notifyItemChanged(targetIndex)
            }
        }
        return null
    }

    /**
     * Rebuilds the adapter from a copy of the data and the same menu listener. It clears the
     * recycled pool so that holders from the old adapter are not reused, then restores the first
     * visible position and its top offset.
     */
    fun refactorChatView() {

        // 保存当前滚动位置（使用第一个可见item的position和偏移量）
        val lm = chatView.layoutManager as? LinearLayoutManager
        val firstVisiblePosition = lm?.findFirstVisibleItemPosition() ?: -1
        val offset = lm?.findViewByPosition(firstVisiblePosition)?.top ?: 0


        val oldAdapter = chatAdapter
        val currentDataList = oldAdapter.dataList.toList() // 创建副本
        val itemMenuListener = oldAdapter.itemMenuListener

        chatView.recycledViewPool.clear()

        // 创建新 adapter 并替换
        chatAdapter = ChatAdapter(context)
        chatAdapter.itemMenuListener = itemMenuListener
        // 使用数据副本初始化新的 Adapter
        chatAdapter.setDataList(currentDataList)


        // 为 chatView 设置新的 Adapter
        chatView.adapter = chatAdapter

        // 恢复滚动位置
        if (firstVisiblePosition >= 0 && lm != null) {
            lm.scrollToPositionWithOffset(firstVisiblePosition, offset)
        }
    }

    /**
     * Empties the chat list (history cleared or account changed).
     */
    fun clearHistory() {
        // Only the adapter list is replaced; the scroll flags, isLoadingMore and the button keep
        // their values.
        chatAdapter.setDataList(emptyList())
    }

    fun getAdapter(): ChatAdapter<ChatData<*>> {
        return chatAdapter
    }

    /**
     * 处理后退逻辑。如果当前处于多选模式，则退出多选模式并返回 true，
     * 允许调用方消费掉这次后退事件。否则返回 false。
     * @return 如果事件被消费，返回 true，否则返回 false。
     */
    fun interceptBack(): Boolean {
        if (chatAdapter.isMultiSelectMode) {
            chatAdapter.setMultiSelectMode(enabled = false)
            return true // 事件已被消费
        }
        return false // 事件未被消费，允许调用方继续处理
    }

    /**
     * Attaches the playing-audio bean to the matching user audio item and posts a rebind of that
     * row.
     */
    fun updateAudioPlaying(audioBean: AudioBean) {
        val index =
            chatAdapter.dataList.indexOfFirst { it.dialogId == audioBean.dialogId && it.type == ChatData.TYPE_USER_AUDIO }
        if (index >= 0) {
            (chatAdapter.dataList.getOrNull(index) as? UserAudioData)?.let { itemData ->
                itemData.data?.audioMessengerBean = audioBean
                Logger2.i("UserAudioPLayer", "updateAudioPlaying: index: $index")
                chatView.post { chatAdapter.notifyItemChanged(index) }
            }
        }
    }


    /**
     * Returns the first item with stream data for the dialogId, whatever its type or streaming
     * flag.
     */
    fun getStreamingAnswerData(dialogId: String): ChatData<*>? {
        return chatAdapter.dataList.find {
            it.data is IStreamBean && it.dialogId == dialogId
        }
    }

    /**
     * Only TYPE_AI items are matched. This only asks for a rebind; no field is changed here.
     */
    fun notifyStreamEnd(dialogId: String) {
        val index =
            chatAdapter.dataList.indexOfFirst { it.dialogId == dialogId && it.type == ChatData.TYPE_AI }
        if (index >= 0) {
            chatView.post { chatAdapter.notifyItemChanged(index) }
        }
    }


    /**
     * 设置加载历史纪律的监听器
     */
    fun setOnLoadHistoryListener(listener: () -> Unit) {
        onLoadHistoryListener = listener
    }

    /**
     * 加载更多完成
     */
    fun onLoadMoreComplete() {
        isLoadingMore = false
    }

    /**
     * The spinner sits inside clGoFirst, so it can only be seen while the jump button is shown.
     * bindHoldState(true) here is paired with bindHoldState(false) in hideLoading.
     */
    fun showLoading() {
        isLoading = true

        answering.visibility = VISIBLE
        // **启动动画**
        answeringRotationAnimator.start()
        upOverScroller.bindHoldState(true)
    }

    /**
     * 隐藏加载动画
     */
    fun hideLoading() {
        isLoading = true
        answering.visibility = GONE
        // **停止动画**
        answeringRotationAnimator.cancel()
        upOverScroller.bindHoldState(false)
    }

    /**
     * 平滑滚动
     */
    fun smoothScroll(y: Int) {
        Logger2.i(TAG, "smoothScroll: ")
        // A positive y moves the content up, toward later items.
        chatView.smoothScrollBy(0, y)
    }

    /**
     * An existing item of this type and dialogId gets its content updated, is rebound at once
     * without a post, and null is returned. Otherwise a new item is built for the task-list and
     * edu-markdown types and returned without being added; any other type returns null.
     */
    fun setTaskListData(dialogId: String, taskList: String,type : Int = ChatData.TYPE_TASK_LSIT): ChatData<*>? {
        val taskListPosition = chatAdapter.dataList.indexOfFirst { it.type == type && it.dialogId == dialogId }
        // 已存在则更新内容，否则创建新的 item
        if (taskListPosition >= 0) {
            val taskListData = chatAdapter.dataList.getOrNull(taskListPosition)
            (taskListData?.data as? IStreamBean)?.updateStreamContent(taskList)
            chatAdapter.notifyItemChanged(taskListPosition)
            return null
        } else {
            val item = if (type == ChatData.TYPE_TASK_LSIT) {
                TaskListData(dialogId = dialogId).apply {
                    this.data = TaskListBean()
                    (data as TaskListBean).updateStreamContent(taskList)
                    this.timestamp = System.currentTimeMillis()
                }
            } else if (type == ChatData.TYPE_EDU_MARKDOWN) {
                EduMarkDownItemData(dialogId).apply {
                    this.data = EduMarkDownBean()
                    (data as EduMarkDownBean).updateStreamContent(taskList)
                    this.timestamp = System.currentTimeMillis()
                }
            } else null
            return item
        }
    }

}
