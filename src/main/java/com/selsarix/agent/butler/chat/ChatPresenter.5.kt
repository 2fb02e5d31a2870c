package com.selsarix.agent.butler.chat

import android.content.Context
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchWhenResumed
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.chat.history.ChatHistoryRepository
import com.selsarix.agent.butler.chat.itemdata.AlarmData
import com.selsarix.agent.butler.chat.itemdata.AskDialogData
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.MoviePlayListData
import com.selsarix.agent.butler.chat.itemdata.MovieRecData
import com.selsarix.agent.butler.chat.itemdata.TaskListData
import com.selsarix.agent.butler.dialog.DialogMyDevices
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.utils.ShakeDetector
import com.selsarix.agent.butler.view.overscroll.IOverScrollStateListener
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.Directive
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.StatusBean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.Pair

class ChatPresenter(
    private val context: Context
) : LifecycleHolder(),
    AgentUseApi.IAccountChangeListener {

    private val layout by lazy { ChatLayout(context) }
    private val historyRepository by lazy {
        ChatHistoryRepository(context)
    }

    private val chatControler: IChatControler by lazy {
        chatControlerInit()
    }

    private val shakeDetector: ShakeDetector by lazy {
        shakeDetectorInit(this)
    }

    private val chatConsumer: Consumer<ChatBean> by lazy {
        ChatConsumer(this)
    }

    private val statusConsumer: Consumer<StatusBean> by lazy {
        statusConsumerInit(this)
    }

    private val itemMenuListener by lazy {
        ItemMenuListener(this)
    }

    private val onShakeListener by lazy {
        ShakeLoadMoreListener(this)
    }

    private val overScrollStateListener: IOverScrollStateListener by lazy {
        OverScrollStateListener()
    }

    private fun doShareDevice(chatData: ChatData<*>, selectPosition: Int) {
        launch {
            // The device dialog needs a FragmentActivity, so any other context skips sharing
            // without feedback.
            if (context !is FragmentActivity) return@launch
            VerifyUtils.logValue(chatData.type, "doShareDevice: chatData.type: ", "ChatPresenter")
            val targetDevices = DialogMyDevices.show(context)
            // Only movie recommendation (3) and movie playlist (16) cards are shared to devices.
            when (chatData.type) {
                // getOrNull turns an out-of-range position or missing data into the failure toast
                // instead of an exception.
                3 -> (chatData as MovieRecData).data?.dataList?.getOrNull(selectPosition)?.also {
                    shareCard(it, targetDevices)
                } ?: ToastUtils.showShort("分享失败...")

                12 -> "tv_markdown" to (chatData as TaskListData).data?.streamContents

                16 -> (chatData as MoviePlayListData).data?.dataList?.getOrNull(selectPosition)?.also {
                    shareCard(it, targetDevices)
                } ?: ToastUtils.showShort("分享失败...")

                else -> "" to null
            }
        }
    }

    private fun doShareWX(list: List<ChatData<*>>, isMoment: Boolean = false) {
        // An empty selection shares nothing and starts no coroutine.
        if (list.isEmpty()) {
            return
        }
        // The copy is taken before the coroutine starts, so later changes to the caller's list
        // don't reach the share.
        val chatDataList = ArrayList<ChatData<*>>()
        chatDataList.addAll(list)
        launch {
            shareWX(chatDataList, isMoment)
        }
    }

    private fun initListener8Task(presenter: ChatPresenter) {
        presenter.initListener()
    }

    private fun initListener13Task(
        it: Pair<Any, Any>,
        presenter: ChatPresenter
    ) {
        // The history key is the text form of the pair's first value.
        presenter.historyRepository.updateChatHistory(
            it.first.toString(), it.second
        )
    }

    private fun launchStringUpdate(presenter: ChatPresenter, string: String) {
        presenter.launch {
            presenter.historyRepository.updateChatHistory(string)
        }
    }

    private fun refactorChatViewHandler(presenter: ChatPresenter, pair: Pair<Any, Any>) {
        presenter.layout.refactorChatView()
    }

    /**
     * Copies the alarm state carried in [pair] (old event id to new alarm data)
     * onto the matching alarm item and refreshes it.
     */
    private fun updateAlarmItemsHandler(presenter: ChatPresenter, pair: Pair<Any, Any>) {
        val dataList = presenter.layout.adapter.dataList
        // Every element must be a ChatData, or the cast throws. Only type 37 items are checked,
        // and every match is updated, not just the first.
        dataList.forEachIndexed { index, any ->
            val alarmData = any as ChatData<*>
            if (alarmData.type == 37) {
                // Matches on the old event id from pair.first and copies the new state over.
                // Missing fields fall back to -1, checked and not removed. A non-Number first or
                // non-AlarmData second throws ClassCastException.
                if ((alarmData.data as? AlarmData)?.data?.eventID == (pair.first as Number).toLong()) {
                    (alarmData.data as AlarmData).data?.eventID =
                        (pair.second as AlarmData).data?.eventID ?: -1L
                    (alarmData.data as AlarmData).data?.isChecked =
                        (pair.second as AlarmData).data?.isChecked ?: true
                    (alarmData.data as AlarmData).data?.isRemoved =
                        (pair.second as AlarmData).data?.isRemoved ?: false
                    // Only the changed row is rebound, not the whole list.
                    presenter.layout.adapter.notifyItemChanged(index)
                }
            }
        }
    }

    private fun reloadHandler(presenter: ChatPresenter, unit: Unit) {
        presenter.reload()
    }

    private fun initListener1Task(presenter: ChatPresenter) {
        presenter.initListener()
    }

    private fun clearHistoryAndLaunch(presenter: ChatPresenter, unit: Unit) {
        // History is cleared first, and listeners are then registered again in a new coroutine.
        presenter.layout.clearHistory()
        presenter.launch {
            initListener8Task(presenter)
        }
    }

    private fun handleChatDataHandler(presenter: ChatPresenter, chatData: ChatData<*>) {
        when (chatData.type) {
            33 -> {
                val askDialogData = chatData as? AskDialogData
                val qestionStr = askDialogData?.data?.clicked
                Logger2.i(
                    "ChatPresenter",
                    "initListener: askDialogData.data?.default: $qestionStr"
                )
                presenter.launch {
                    initListener3Task(askDialogData, presenter)
                }
                // True only when the question is non-null and non-empty.
                if (qestionStr?.isEmpty() == false) {
                    // The question is sent as a text chat only once the lifecycle is resumed.
                    presenter.launchWhenResumed {
                        initListener3ResumedTask(presenter, qestionStr)
                    }
                }
            }

            18 -> {
                // A first element that is not a String makes the cast throw. The error is logged
                // here instead of escaping. A null, empty or non-list payload does nothing.
                try {
                    (chatData.data as? List<*>)?.getOrNull(0)?.let {
                        val url = it as String
                        url.takeIf { it.length > 0 }?.let {
                            presenter.launch {
                                initListener3NestedTask(presenter, chatData)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Logger2.e("ChatPresenter", ": ", e)
                }
            }
        }
    }

    private fun initListener3NestedTask(
        presenter: ChatPresenter,
        chatData: ChatData<*>
    ) {
        presenter.historyRepository.updateChatData(chatData)
    }

    private fun initListener3ResumedTask(
        presenter: ChatPresenter,
        qestionStr: String
    ) {
        presenter.layout.doTextChat(presenter.context, qestionStr)
    }

    private fun initListener3Task(
        askDialogData: AskDialogData?,
        presenter: ChatPresenter
    ) {
        // The item is added with type 33 even when the cast gave null data.
        presenter.layout.adapter.add(Pair<Int?, Any?>(33, askDialogData))
    }

    private fun launchPairUpdate(presenter: ChatPresenter, it: Pair<Any, Any>) {
        presenter.launch {
            initListener13Task(it, presenter)
        }
    }

    private fun launchInitHandler(presenter: ChatPresenter) {
        presenter.launch { initListener1Task(presenter) }
    }

    companion object {

        /**
         * With no replay and 5 extra slots dropping the oldest, emit never suspends. Values sent
         * while nobody collects are lost, and a late collector sees nothing earlier. If 7 values
         * arrive before a slow collector reads, the first 2 are dropped.
         */
        private val streamingFLowDelegate = lazy {
            MutableSharedFlow<Pair<String, String>>(
                0,
                5,
                BufferOverflow.DROP_OLDEST
            )
        }
        /**
         * Held in the companion, so one flow is created on first access and shared by every
         * presenter.
         */
        val streamingFLow by streamingFLowDelegate

        private val streamDownFlowDelegate = lazy {
            MutableSharedFlow<String>(
                0,
                5,
                BufferOverflow.DROP_OLDEST
            )
        }
        val streamDownFlow by streamDownFlowDelegate

        private val directiveFlowDelegate: Lazy<MutableSharedFlow<Pair<String, Directive>>> =
            lazy { directiveFlowInit() }
        val directiveFlow by directiveFlowDelegate

        private val imgTipsDelegate = lazy {
            listOf(
                "已为您投放到电视",
                "已为您投放到大屏"
            )
        }
        val imgTips by imgTipsDelegate

        private val musicTipsDelegate = lazy {
            listOf(
                "已为您在电视播放",
                "已为您在大屏播放"
            )
        }
        val musicTips by musicTipsDelegate
    }

}
