/*
 * Runs a short-video screen that pairs a navigation list with a ViewPager2 of video pages and lays
 * a chat transcript over them, fed by the chat controller. Focusing a navigation item sets the
 * pager's page, and selecting a page scrolls the list back, so the two stay in step. Both adapters
 * are built on the same naviItemDatas list. Typed text and entrance clicks go to
 * chatControler.input, and replies come back through accept, which adds user rows and merges
 * streamed reply chunks into one row per dialog id. The host calls initView, initListener and
 * initData, and onDestroy unregisters the controller listener.
 */
package com.selsarix.agent.butler.activity.shortvideo

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.CCRecycleAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.moviecollection.ShortMovieItemView
import com.selsarix.agent.butler.databinding.ActivityShortVideoBinding
import com.selsarix.agent.butler.input.ChatInputLayout
import com.selsarix.agent.butler.input.EntranceItemData
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.Directive
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.StatusBean
import com.selsarix.agent.protocol.TYPE
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem
import com.selsarix.engine.ui.widget.recycleview.CCRecycleLayout
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration
import com.selsarix.engine.ui.widget.text.CCTextView
import com.google.gson.reflect.TypeToken
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessage
import kotlinx.coroutines.delay
import app.player.log.Logger2

/**
 * Implements Consumer so the chat controller can push (ChatBean, StatusBean) pairs into accept
 * once initListener registers it; the presenter itself is the lifecycle owner passed to launch and
 * LiveDataBus.
 */
class ShortVideoPresenter(private val context: Context, private val binding: ActivityShortVideoBinding, lifecycleOwner:LifecycleOwner): LifecycleHolder(lifecycleOwner), ShortMovieItemView.ShortMovieItemCallback, Consumer<Pair<ChatBean, StatusBean>> {
    companion object {
        const val TAG = "ShortVideoPresenter"
        /**
         * Key for a LiveDataBus Boolean event; any value posted under it makes the chat list
         * invisible through onHideChartView.
         */
        const val EVENT_HIDE_CHART_VIEW = "EVENT_HIDE_CHART_VIEW"

        /**
         * Static accessors to private lazy members; calling one creates that member if it does not
         * exist yet.
         */
        @JvmStatic
        fun naviListLayoutOf(presenter: ShortVideoPresenter) = presenter.naviListLayout

        @JvmStatic
        fun viewPagerAdapterOf(presenter: ShortVideoPresenter) = presenter.viewPagerAdapter

        @JvmStatic
        fun videoPageOf(presenter: ShortVideoPresenter) = presenter.videoPage

        /**
         * Sends the item's defIntention text to the chat controller when it is non-empty, and
         * returns true in every case.
         */
        @JvmStatic
        fun onNaviItemSelected(presenter: ShortVideoPresenter, item: EntranceItemData): Boolean {
            val defIntention = item.defIntention
            if (!defIntention.isNullOrEmpty()) {
                presenter.chatControler.input(defIntention)
            }
            return true
        }

        /**
         * Sets the chat list INVISIBLE whatever value was posted; the next accept call makes it
         * VISIBLE again.
         */
        @JvmStatic
        fun onHideChartView(presenter: ShortVideoPresenter, hide: Boolean?) {
            presenter.binding.recyclerview.visibility = View.INVISIBLE
        }
    }

    // 聊天相关
    private val chatControler by lazy { IChatControler.get() }
    /**
     * Its datas list holds the VideoChatMessage rows that accept and onDirective add or replace.
     */
    private val adapter by lazy {
        VideoChatAdapter()
    }

    // 导航数据
    private var naviItemDatas = mutableListOf<EntranceItemData>()
    /**
     * Created lazily, on first access from initView, from initNaviData or from a companion
     * accessor; it gets a generated view id.
     */
    private val naviListLayout by lazy {
        CCRecycleLayout<EntranceItemData>(context, 1, 0).apply {
            id = View.generateViewId()
            setItemSpace(SpaceItemDecoration(16.dp2, 0, false))
            setMiddleScroll(true) // 设置滚动到中间
            recyclerAdapter = object : CCRecycleAdapter<EntranceItemData>(naviItemDatas, 1) {
                override fun onCreateItem(type: Any?): CCRecycleAdapterItem<EntranceItemData> {
                    return TextItemView(context)
                }
            }
            // A focus change restyles the item, and gaining focus also turns the pager. For
            // example, focusing item 3 sets currentItem to 3, which fires onPageSelected and
            // tt(3), scrolling the list to that item.
            setItemFocusChangeListener { itemView, position, hasFocus ->
                Logger2.info(TAG, "setItemFocusChangeListener position： $position, $hasFocus")
                (itemView as TextItemView).setFocusChange(hasFocus)
                if (hasFocus) {
                    videoPage.currentItem = position
                }
            }
            setItemClickListener { itemView, position ->
                VerifyUtils.logInfoWithNumber(position, "ItemClickListener position： ", TAG)
            }
        }
    }

    /**
     * Casts context to FragmentActivity, so creating it throws ClassCastException if the presenter
     * was given any other Context.
     */
    private val viewPagerAdapter by lazy {
        ShortVideoPageAdapter(context as FragmentActivity, naviItemDatas)
    }
    private val videoPage by lazy {
        ViewPager2(context).apply {
            adapter = viewPagerAdapter
            // Catches page changes from swiping as well as from navigation focus, so the list
            // always follows the visible page.
            registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    VerifyUtils.logInfoWithNumber(position, "onPageSelected = ", TAG)
                    // 同步导航列表的位置
                    tt(position)
                }
            })
        }
    }
    /**
     * Finds the current page's fragment by its tag, "f" followed by the position (position 2 gives
     * "f2"). Returns null when no fragment has that tag or it is not a ShortVideoPageFragment.
     */
    private fun getCurrentFragment(): ShortVideoPageFragment? {
        val pos = videoPage.currentItem
        return viewPagerAdapter?.run {
            val f = "f$pos"
            val fragment = ((context as FragmentActivity).supportFragmentManager.findFragmentByTag(f))
            fragment as? ShortVideoPageFragment
        }
    }

    /**
     * Rebuilds the navigation entries and clears the list first, so calling it again does not add
     * duplicates.
     */
    private fun initNaviData() {
        naviItemDatas.clear()

        val t1 = EntranceItemData().apply {
            type = 1
            title = "推荐"
            defIntention = "_otx_r9jo0a80000,_otx_a4i5g75o0400,_otx_r9e9uj00000,_otx_r8s3uss0000"
        }
        val t2 = EntranceItemData().apply {
            type = 7
            title = "热门"
            defIntention = "_otx_7o4revps0400,_otx_r9jp4p00000,_otx_r9ea8qs0000, _otx_r9eaib40000"
        }
        val t3 = EntranceItemData().apply {
            type = 2
            title = "收藏"
            defIntention = "_otx_r9jo0a80000,_otx_a4i5g75o0400,_otx_r9e9uj00000,_otx_r8s3uss0000"
        }
        val t4 = EntranceItemData().apply {
            type = 3
            title = "热度"
            defIntention = "_otx_7o4revps0400,_otx_r9jp4p00000,_otx_r9ea8qs0000, _otx_r9eaib40000"
        }
        val t5 = EntranceItemData().apply {
            type = 4
            title = "AI片单"
            defIntention = "_otx_r9jo0a80000,_otx_a4i5g75o0400,_otx_r9e9uj00000,_otx_r8s3uss0000"
        }
        val t6 = EntranceItemData().apply {
            type = 5
            title = "直播"
            defIntention = "_otx_7o4revps0400,_otx_r9jp4p00000,_otx_r9ea8qs0000, _otx_r9eaib40000"
        }
        val t7 = EntranceItemData().apply {
            type = 5
            title = "系列"
            defIntention = "_otx_r9jo0a80000,_otx_a4i5g75o0400,_otx_r9e9uj00000,_otx_r8s3uss0000"
        }

        // The list ends with eleven entries: t1 to t7, then t7 four more times as the same object.
        naviItemDatas.apply {
            add(t1); add(t2); add(t3); add(t4); add(t5); add(t6); add(t7)
            add(t7); add(t7); add(t7); add(t7)
        }

        // Tells the navigation list to redraw from the refilled list.
        naviListLayout.recyclerAdapter.refreshUI(naviItemDatas)
    }

    /**
     * Navigation item: a title with a small rounded bar below it that is shown only while the item
     * has focus.
     */
    class TextItemView(context: Context): ConstraintLayout(context), CCRecycleAdapterItem<EntranceItemData> {
        private val tvTitle by lazy {
            CCTextView(context).apply {
                VerifyUtils.setIdAndDmTextSize(this, this, 14f)
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text3))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            }
        }
        private val focusIcon by lazy {
            View(context).apply {
                visibility = INVISIBLE
                background = CCDefultBackground(context).apply {
                    setBgColor(getColor(R.color.brand_fill1))
                    setRadius(11.dp2.toFloat())
                }
            }
        }

        /**
         * Focusable, also in touch mode, so the navigation list's focus listener can fire for this
         * item.
         */
        init {
            isFocusable = true
            isFocusableInTouchMode = true
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

            val lp1 = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
            addView(tvTitle, lp1)

            // The indicator is 7 by 4 dp and centred under the title, because its left and right
            // edges are tied to the title's, with a 4 dp gap above it.
            val lp2 = LayoutParams(7.dp2, 4.dp2).apply {
                topToBottom = tvTitle.id
                leftToLeft = tvTitle.id
                rightToRight = tvTitle.id

                topMargin = 4.dp2
            }
            addView(focusIcon, lp2)
        }

        // UI 设置
        fun setFocusChange(hasFocus: Boolean) {
            if (hasFocus) {
                focusIcon.visibility = VISIBLE
                tvTitle.setTextColor(getColor(R.color.brand_text1))
            } else {
                focusIcon.visibility = INVISIBLE
                tvTitle.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text3))
            }
        }

        // 数据赋值
        override fun onUpdateData(data: EntranceItemData?, position: Int) {
            // A null item gives null text.
            tvTitle.setText(data?.title)
        }

        override fun getView(): View? {
            return this
        }

        override fun clearItem() {}

        override fun destroy() {}

        override fun refreshUI() {}

    }

    /**
     * Called from onPageSelected to move the navigation list to the selected page's position.
     */
    fun tt(position: Int) {
        naviListLayout.scrollToPosition(position, true)
    }

    /**
     * Handles only ChatgptMessage directives, in either namespace spelling, whose processType is
     * reply or reply_thinking_title; all others are ignored. If the payload does not parse,
     * processType is null, so nothing happens.
     */
    private fun onDirective(dialogId: String, directive: Directive) {
        Logger2.info(TAG, "onDirective() dialogId: $dialogId, directive: $directive")
        val namespace: String = directive.header.namespace
        val name: String = directive.header.name
        if (("CustomBotControl".equals(namespace, ignoreCase = false) || "custom_bot_control".equals(namespace, ignoreCase = false)) && name.equals("ChatgptMessage", ignoreCase = false)) {
            val s: String = directive.payload
            val chatgptMessage: ChatgptMessage? = JsonUtil.parseObject<ChatgptMessage>(s, object : TypeToken<ChatgptMessage?>() {}.getType())
            if ("reply" == chatgptMessage?.processType || "reply_thinking_title" == chatgptMessage?.processType) {
                // Joins the chunk's pieces with no separator; for example, ["Hel","lo"] gives
                // "Hello".
                val a = chatgptMessage?.dataList?.joinToString(separator = "")
                if (a != null) {
                    // Reply chunks for one dialog merge into a single row. The first non-user row
                    // with the same uuid gets the new text appended ("Hel" plus "lo" gives
                    // "Hello") and is replaced by a new object; if there is no such row, a new one
                    // is added.
                    var index = adapter.datas.indexOfFirst { it.uuid == dialogId && !it.isMine }
                    if(index >= 0) {
                        val oldItem = adapter.datas[index]

                        adapter.datas[index] = VideoChatMessage(oldItem.text + a, false, dialogId)
                        adapter.notifyItemChanged(index)
                        // Scrolls to the last row even when the updated row is not the last.
                        binding.recyclerview.scrollToPosition(adapter.datas.lastIndex)
                    } else {
                        adapter.datas.add(
                            VideoChatMessage(a, false, dialogId)
                        )
                        adapter.notifyItemInserted(adapter.datas.lastIndex)
                        binding.recyclerview.scrollToPosition(adapter.datas.lastIndex)
                    }

                }
            }
        }
    }

    // 监听
    fun initListener() {
        binding?.run {
            chatInput.setEntranceClick { onNaviItemSelected(this@ShortVideoPresenter, it) }
        }
        // Registers this presenter as the Consumer that receives chat events; onDestroy removes
        // it.
        chatControler.registerListener(this)
        binding?.chatInput?.setLayoutCallback(object : ChatInputLayout.ChatInputLayoutCallback {
            // Forwards each text to the controller and reports it as handled; isMicroClick and
            // agentType are not read.
            override fun onTextInput(text: String, isMicroClick: Boolean, agentType: String?): Boolean {
                chatControler.input(text)
                return true
            }
        })
        // Observes with the presenter as lifecycle owner, so the observer follows that lifecycle.
        LiveDataBus.get().with(EVENT_HIDE_CHART_VIEW, Boolean::class.java).observe(this) {
            onHideChartView(this, it)
        }
    }

    /**
     * Puts the navigation list and the pager into their containers. This is where both are first
     * created, which also builds the page adapter.
     */
    fun initView() {
        Logger2.info(TAG, "initView")
        binding?.run {
            // Raises the back button above its siblings in its parent.
            ivBack.bringToFront()

            recyclerview.setVerticalFadingEdgeEnabled(true)
            // With no item animator, the repeated notifyItemChanged calls during streaming redraw
            // without animation.
            recyclerview.setItemAnimator(null)
            recyclerview.setAdapter(adapter)
            recyclerview.addItemDecoration(
                SpaceItemDecoration(0, 6.dp2, false)
            )

            flNavi.addView(naviListLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))

            flContainer.addView(videoPage
              ,  FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        }
        // Starts on the first page.
        videoPage.currentItem = 0

        Logger2.info(TAG, "initView end")
    }
    // 数据
    fun initData(videoList: String) {
        Logger2.info(TAG, "initData $videoList")
        initNaviData()

        var defIntentions = listOf(
            EntranceItemData(title = "换一批视频", defIntention = "换一批视频"),
            EntranceItemData(title = "电视剧", defIntention = "电视剧"),
            EntranceItemData(title = "我想看电影", defIntention = "我想看电影"),
            EntranceItemData(title = "我只想看综艺", defIntention = "我只想看综艺")
        )
        binding.chatInput.setEntranceItems(defIntentions)

        // After 500 ms, focuses the first navigation item, which selects page 0 through the focus
        // listener; the safe call skips this if item 0 has no view yet.
        launch {
            delay(500)

            naviListLayout.getItemByPosition(0)?.requestFocus()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        chatControler.unregisterListener(this)
    }


    /**
     * Every event hides the current page's playing info and shows the chat list. INPUT adds a user
     * row holding the bean's extra text, OUTPUT with a directive goes to onDirective, and any
     * other type stops after those first two steps.
     */
    override fun accept(beanPair: Pair<ChatBean, StatusBean>) {
        Logger2.info(TAG, "accept() it: $beanPair")
        getCurrentFragment()?.hideCurPlayingInfo()
        binding.recyclerview.visibility = View.VISIBLE
        if (beanPair.first?.type == TYPE.INPUT) {
            adapter.datas.add(
                VideoChatMessage(beanPair.first.extra, true, beanPair.first.uuid)
            )
            adapter.notifyItemInserted(adapter.datas.lastIndex)
            binding.recyclerview.scrollToPosition(adapter.datas.lastIndex)
        } else if (beanPair.first?.type == TYPE.OUTPUT) {
            beanPair.first.directive?.run {
                onDirective(beanPair.first.uuid, this)
            }
        }
    }

    /**
     * These item callbacks only log.
     */
    override fun onMirrorScreen() {
        Logger2.info(TAG, "onMirrorScreen")
    }

    override fun configurationChangedClick() {
        Logger2.info(TAG, "configurationChangedClick")
    }

    override fun onPlayPositive() {
        Logger2.info(TAG, "onPlayPositive")
    }

}
