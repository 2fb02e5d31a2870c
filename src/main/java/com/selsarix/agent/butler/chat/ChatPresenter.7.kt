package com.selsarix.agent.butler.chat

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.camera.core.impl.i_2
import androidx.core.util.Consumer
import androidx.lifecycle.whenResumed

import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.IStreamBean
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.push.SendPush2
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.utils.ShakeDetector
import com.selsarix.agent.butler.view.overscroll.IOverScrollStateListener
import com.selsarix.agent.protocol.Directive
import com.selsarix.agent.protocol.Media
import com.selsarix.agent.protocol.STAUTS
import com.selsarix.agent.protocol.StatusBean
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import toast.toastCenter

class ChatPresenter(val context: Context) : LifecycleHolder(), AgentUseApi.IAccountChangeListener {

    companion object {
        /**
         * Shared by every presenter. With no replay or buffer, emissions made while nothing
         * collects are lost, and emit suspends until each current collector takes the value.
         */
        val directiveFlow: MutableSharedFlow<Pair<String, Directive>> by lazy { MutableSharedFlow() }

        val imgTips: List<String> by lazy {
            listOf("我想画一只黄色的小狗", "画一个顶天立地的机器人", "生成一幅美丽的新疆塞里木湖图片")
        }
        val musicTips: List<String> by lazy {
            listOf("我想听孙燕姿的遇见", "点放跳楼机", "二零二二我从汉口走")
        }

        val streamDownFlow: MutableSharedFlow<String> by lazy { MutableSharedFlow() }

        val streamingFLow: MutableSharedFlow<Pair<String, String>> by lazy { MutableSharedFlow() }
    }

    private val statusConsumer: Consumer<StatusBean> by lazy { createStatusConsumer(this) }
    private val onShakeListener: ShakeLoadMoreListener by lazy { createOnShakeListener(this) }
    /**
     * Built on first use; it pulls in the lazily created shake listener, so both share this
     * presenter.
     */
    private val shakeDetector: ShakeDetector by lazy { createShakeDetector(this) }
    private val overScrollStateListener: IOverScrollStateListener by lazy { createOverScrollStateListener(this) }

    private fun createStatusConsumer(presenter: ChatPresenter): Consumer<StatusBean> =
        Consumer { bean -> handleStatus(presenter, bean) }

    private fun handleStatus(presenter: ChatPresenter, bean: StatusBean) {
        Logger.d("ChatPresenter", "statusConsumer ${bean.status.name}")
        when (bean.status) {
            STAUTS.ERROR -> {
                Logger.i("ChatPresenter", ": ")
                ToastUtils.showShort("网络异常...")
                layout.hideLoading()
            }

            STAUTS.LOADING -> {
                val media = bean.extra as? Media
                Unit.let {
                    if (media != null) {
                        Logger.d("ChatPresenter", "statusConsumer progress $media")
                        // Only a progress in (0, 1] updates the image; zero or values above 1 skip
                        // it, but the loading indicator is still shown.
                        if (media.progress > 0 && media.progress <= 1) {
                            layout.updateImageProgress(bean.uuid, media)
                        }
                    }
                }
                layout.showLoading()
            }

            STAUTS.COMPELETE -> {
                Logger.i("ChatPresenter", ": ")
                layout.hideLoading()
                outputEventReport(bean)
            }

            STAUTS.ABORT -> {
                Logger.i("ChatPresenter", ": ")
                layout.hideLoading()
            }

            else -> {}
        }
    }

    private fun createShakeDetector(presenter: ChatPresenter): ShakeDetector =
        ShakeDetector(presenter.onShakeListener)

    private fun createOnShakeListener(presenter: ChatPresenter): ShakeLoadMoreListener =
        ShakeLoadMoreListener(presenter)

    private fun createOverScrollStateListener(presenter: ChatPresenter): IOverScrollStateListener =
        IOverScrollStateListener { idecor, oldState, newState ->
            Logger.d("ChatLayout", "overScrollStateListener: newState: $newState")
            // over-scroll state 4 triggers loading more history
            if (newState == 4) {
                presenter.doLoadMore()
            }
        }

    var fromLoadMore = false

    var page = 0

    var agentType = ""

    private var outputText = ""

    private var widgetType = ""

    private var nameSpace = ""

    private var name = ""

    private fun outputEventReport(statusBean: StatusBean) {
        // For "call" nothing is submitted and the accumulated output fields are kept for a later
        // report.
        if (agentType != "call") {
            Logger.i("ChatPresenter", "outputEventReport: uuid: ${statusBean.uuid} outputText: $outputText widgetType: $widgetType nameSpace: $nameSpace name: $name")
            EventManager.getSubmitter().submitEventByte("voice_output", EventParam().apply {
                withParam("page_id_current", "5000000001")
                withParam("page_title_current", "示例助手主页")
                withParam("ai_session_id", statusBean.uuid)
                withParam("message_desc", outputText)
                withParam("slot_id_current", widgetType)
                withParam("message_domain", nameSpace)
                withParam("ext_string1", name)
            })
            // Clear the accumulated report fields so the next answer starts fresh; widgetType goes
            // back to "Text", not empty.
            agentType = ""
            outputText = ""
            widgetType = "Text"
            nameSpace = ""
            name = ""
        }

    }

    override fun accountChange() {
        this.reload()
    }

    private fun reload() {
        launch {
            Logger.i("ChatPresenter", "accountChange: ")
            layout.clearHistory()
            // History is cleared first, so paging restarts at page 1 for the reloaded account.
            page = 1
            val data = withIO {
                reloadHistory(this@ChatPresenter)
            }
            if (data.isNotEmpty()) {
                layout.addDataToBottom(data)
            } else {
                // whenResumed suspends until the lifecycle is resumed, so the empty placeholder is
                // never shown while in the background.
                whenResumed {
                    showEmptyHistory(this@ChatPresenter)
                }
            }
        }
    }

    private fun saveAfterDown(dialogId: String, processType: String) {
        launch {
            // No streaming answer for this dialog means nothing is emitted or saved.
            val chatData = layout.getStreamingAnswerData(dialogId) ?: return@launch
            if (chatData.data is IStreamBean) {
                // Report text gathers both the item text and the stream content, and is cleared
                // only after a report is submitted.
                outputText += chatData.text
                chatData.data?.let { data ->
                    if (data is IStreamBean) {
                        data.setSteamDown()
                        outputText += (data as IStreamBean).getStreamContentStr()
                        Logger.i("ChatPresenter", "saveAfterDown: outputText")
                    }
                }
                layout.notifyStreamEnd(dialogId)
            }
            // Emitted for every dialog that has answer data, streaming or not. This happens before
            // the IO save, so collectors never wait for it.
            streamDownFlow.emit(dialogId)
            withIO {
                saveDownData(chatData, this@ChatPresenter)
            }
        }
    }

    private fun setDataAndSave(data: ChatData<*>, isSaveHistory: Boolean = true) {
        Logger.i("ChatPresenter", "setDataAndSave: data: $data")
        layout.appendSingleMovie(data).let {
            // The item returned by appendSingleMovie is the one shown and the one stored.
            layout.setData(it, fromLoadMore)
            if (isSaveHistory) {
                // Insert runs in its own coroutine; the display does not wait for persistence.
                launch {
                    historyRepository.insert(getAgentName(), userId(), it)
                }
            }
        }
    }

    private suspend fun shareCard(bean: WidgetBean, targetDevices: List<UserDevicesBean>) {
        Logger.l("ChatPresenter", "doShareDevice: " + JsonUtil.toJSONString(bean.blockContainer))
        // Null when no devices are given; devices without a push id are dropped. The value is only
        // logged.
        val targetPushId = if (targetDevices.isEmpty()) null else targetDevices.mapNotNull {
            i_2.c(it.push_info?.push_id, "Yq7mCqrO")
        }
        Logger.i("ChatPresenter", "doShareDevice: targetPushId: $targetPushId")
        // Only the first target device is passed to the push; an empty list passes null.
        val result = SendPush2.sendIotLayoutCard(
            targetDevices.getOrNull(0),
            JsonUtil.toJSONString(
                PushMessageBean(
                    "media_card_message",
                    bean.blockContainer
                )
            )
        )
        if (result) {
            ToastUtils.showShort("分享成功...")
            // The whole target list is recorded as recent, and only on success.
            targetDevices?.let {
                UserDevicesManager.setRecentDevice(it)
            }
        } else {
            ToastUtils.showShort("分享失败...")
        }
    }

    fun copyTextToClipboard(text: String) {
        try {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("chat_message", text)
            clipboard.setPrimaryClip(clip)
            (context as Activity).toastCenter("复制成功")
        } catch (e: Throwable) {
            // Any failure while reaching the clipboard shows the failure toast instead.
            Logger.e("ChatPresenter", ": ", e)
            (context as Activity).toastCenter("复制失败")
        }
    }
}
