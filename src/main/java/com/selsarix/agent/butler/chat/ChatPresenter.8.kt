package com.selsarix.agent.butler.chat

import aigc.AigcResultFlows
import android.view.View
import androidx.core.util.Consumer
import androidx.lifecycle.whenResumed
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIn
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.chat.audio.UserAudioPLayer
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.HomeworkData
import com.selsarix.agent.butler.chat.itemdata.IOTDoorLookData
import com.selsarix.agent.butler.chat.itemdata.TakePhotoData
import com.selsarix.agent.butler.push.PushMsgIntentService
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.Directive
import com.selsarix.agent.protocol.StatusBean
import com.google.gson.reflect.TypeToken
import com.obbetia.angel.voice.push.ActiveServicePushInfo
import java.util.UUID
import kotlin.Pair
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import log.Logger2

class ChatPresenter : LifecycleHolder(), AgentUseApi.IAccountChangeListener {
    companion object {
        /**
         * Shared by every ChatPresenter instance. A MutableSharedFlow built with no arguments has
         * no replay and no buffer: emit suspends until the collectors take the value, and values
         * emitted while nothing collects are dropped.
         */
        private val streamingFLowDelegate = lazy { MutableSharedFlow<Pair<String, String>>() }
        val streamingFLow by streamingFLowDelegate

        private val streamDownFlowDelegate = lazy { MutableSharedFlow<String>() }
        val streamDownFlow by streamDownFlowDelegate

        private val directiveFlowDelegate = lazy { MutableSharedFlow<Pair<String, Directive>>() }
        val directiveFlow by directiveFlowDelegate

    //图片提示
    private val imgTipsDelegate = lazy<List<String>> {
        val textList = mutableListOf<String>()
        repeat(3) {
            when (Random.nextInt(12)) {
                0 -> textList.add("帮我生成5张猫的图片")
                in 1..3 -> textList.add("写一首关于冬天诗歌并配图")
                in 1..6 -> textList.add("用中国画的风格生成一张旅游画报图片")
                in 1..9 -> textList.add("写一首关于冬天诗歌并配图")
                in 1..10 -> textList.add("帮我画一幅兰亭集序的水彩画")
                else -> textList.add("播放古筝协奏曲-《高山流水》")
            }
        }
        textList
    }
    private val musicTipsDelegate = lazy {
        listOf("二泉映月", "梁祝", "梨花课", "阿里郎")
    }

        val musicTips by musicTipsDelegate

        val imgTips by imgTipsDelegate
    }

    private var targetPushId: String? = null
    val agentName = ""
    var handleIntent = false
        private set

    protected val consumer = Consumer<Pair<ChatBean, StatusBean>> {
    }
    private var userAudioPLayer: UserAudioPLayer? = null

    val view: View get() = layout

    fun initData() {
        // The player is added as a lifecycle observer of this presenter.
        userAudioPLayer = UserAudioPLayer(this).also(::addObserver)
        launch {
            val initData = withIO {
                loadInitData()
            }
            layout.addDataToBottom(initData)
            // showInitData waits until the lifecycle is at least RESUMED. It is skipped when
            // handleIntent is already true once loading finishes, but the data is still added to
            // the layout.
            if (!handleIntent) whenResumed {
                showInitData(initData)
            }
        }
    }

    fun initView() {

    }

    fun interceptBack(): Boolean {
        return layout.interceptBack()
    }

    fun initListener() {
        chatControler.registerListener(consumer)
        layout.setOnLoadHistoryListener {
            loadHistory()
        }
            // Each push string is parsed as ActiveServicePushInfo. Unparseable pushes give null
            // and are ignored.
            PushMsgIntentService.pushStream.launchIn(this) { s ->
                try {
                    val activePushObj = s.let {
                        val type = object :
                            TypeToken<ActiveServicePushInfo?>() {}.type
                        JsonUtil.parseObject<ActiveServicePushInfo>(it, type)
                    }
                    if (activePushObj == null) {
                        return@launchIn
                    }
                    val action = activePushObj?.action
                    val query = activePushObj?.query
                    if ("aios_camera_image_acquisition" == action) {
                        targetPushId = activePushObj?.pushId
                        // One dialogId links the spoken prompt and the photo item that follows it.
                        val dialogId = UUID.randomUUID().toString()

                        val answerData = AnswerItemData(dialogId)
                        answerData.timestamp = System.currentTimeMillis()
                        answerData.text = "拍照发给我吧"
                        // 先关闭当次会话
                        chatControler.abort()
                        chatControler.tts.process(answerData.text)
                        setDataAndSave(answerData)
                        val takePhotoData = TakePhotoData(dialogId)
                        // Falls back to a default caption when the push carries no query.
                        takePhotoData.text = query ?: "这是我的照片"
                        takePhotoData.timestamp = System.currentTimeMillis()
                        setDataAndSave(takePhotoData)
                    } else if ("aios_active_service" == action && "iot".equals(activePushObj.serviceType, ignoreCase = true)) {
                        // random() throws on an empty list. The catch below absorbs that and keeps
                        // the stream collected.
                        val queryText = activePushObj.queryTexts?.random()
                        val photoUrl = activePushObj.extraInfo?.get("photoUrl")
                        val dialogId = UUID.randomUUID().toString()

                        if (!queryText.isNullOrEmpty()) {
                            // Only a non-empty query starts input, and the door photo is shown
                            // even without one.
                            chatControler.input(queryText, dialogId, true, true, true)
                        }
                        if (!photoUrl.isNullOrEmpty()) {
                            val iotDoorLook = IOTDoorLookData(dialogId).apply {
                                data = photoUrl
                                timestamp = System.currentTimeMillis()
                            }
                            layout.setData(iotDoorLook)
                        }
                    }
                } catch (tx: Throwable) {
                    // Catching here stops one bad push from ending collection of pushStream.
                    Logger2.e("ChatPresenter", ": ", tx)
                }
            }
        layout.upOverScroller.setOverScrollStateListener(overScrollStateListener)
        layout.setItemMenuListener(itemMenuListener)

        LiveDataBus.get().with("EVENT_CHAT_ITEM_CLICK", ChatData::class.java).observe(this) {
            val data = it ?: return@observe
            // Only non-user items with a valid voice id are played.
            if (data.userType == ChatData.TYPE_USER || !hasEffectVoiceId(data.voiceId)) {
                return@observe
            }
            Logger2.i("UserAudioPLayer", "initListener: voiceId ${data.voiceId}")
            userAudioPLayer?.playAudio(data.voiceId, data.fullText)
        }
        directiveFlow.launchIn(this) {
            // Each directive runs in its own child coroutine, so a slow one does not hold up the
            // next.
            launch {
                handleDirectivePair(it)
            }
        }
        AigcResultFlows.pictureFlow.launchIn(this) {
            d ->
            Logger2.i("ChatPresenter", "pictureFlow initListener: $d")
            val linkedHashMap = d
            Logger2.i(
                "ChatPresenter",
                "pictureFlow initListener: linkedHashMap: ${d}"
            )
            // Only these four async types update an item. A null or other type is ignored.
            when (linkedHashMap?.asyncType) {
                "painting_creation", "ai_short_play", "song_creation", "telling_story" -> {
                    // A null result means the layout produced no item for this result, so nothing
                    // is shown.
                    val data2 = layout.updateTextToImageData(d) ?: return@launchIn
                    launch {
                        updateTextToImage(d, data2)
                    }
                }
            }
        }
        AigcResultFlows.homeworkFlow.launchIn(this) {
            d ->
            Logger2.i("ChatPresenter", "homeworkFlow initListener d.result?.getOrNull(0)?.originData?.data: ${d.result?.getOrNull(0)?.originData?.data}")
            val data =
                layout.updateHomeworkData(HomeworkData(d.dialogId).apply {
                    this.data = d
                    timestamp = System.currentTimeMillis()
                }) ?: return@launchIn
            launch {
                showHomeworkData(data)
            }
        }
        UserAudioPLayer.stream.launchIn(this) {
            Logger2.i("UserAudioPLayer", "updateAudioPlaying: ")
            layout.updateAudioPlaying(it)
        }
        LiveDataBus.get().with("EVENT_HISTORY_CLEAR", Unit::class.java).observe(this, {
            launch {
                layout.setData(null)
            }
        })
        LiveDataBus.get().with("EVENT_FONT_CHANGE", Pair::class.java).observe(this, {
            // A null first value is ignored. Otherwise it is read as the font scale.
            val fontScale = (it?.first as Float?) ?: return@observe
            layout.setTextFontSize(fontScale)
        })
        launch {
            // Account-change callbacks are registered only after a 5000 ms delay.
            delay(5000L)
            AgentUseApi.addUserChangeListener(this@ChatPresenter)
        }
        LiveDataBus.get().with("EVENT_ALARM_ITEM_SWITCH", Pair::class.java).observe(this) {
            val alarmBean = (it?.first as? AlarmBean) ?: return@observe
            val status = (it.second as? Boolean) ?: return@observe
            launch {
                layout.updateAlarmItem(alarmBean, status)
            }
        }
        LiveDataBus.get().with("EVENT_ALARM_LIST_SWITCH", Unit::class.java).observe(this) {
            this.launch {
                // The alarm status is refreshed before the item list.
                layout.updateAlarmStatus()
                layout.updateAlarmItemList()
            }
        }
        LiveDataBus.get().with("EVENT_PREMISION", Pair::class.java).observe(this) {
            this.launch {
                val args = it?.first as? Array<String?> ?: return@launch
            }
        }
        LiveDataBus.get().with("EVENT_ALARM_SHOW", String::class.java).observe(this) {
            val alarmId = it ?: return@observe
            launch {
                showAlarm(alarmId)
            }
        }
    }
}
