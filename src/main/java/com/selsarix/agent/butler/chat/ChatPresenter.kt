/*
 * Drives the chat screen by turning chat beans, status updates, server directives, push messages
 * and bus events into chat items in ChatLayout, most of which are also stored through
 * ChatHistoryRepository. Controller input arrives as pairs through the listener registered in
 * initListener and goes through onConsumerPair: chat beans go to chatConsumer, and statuses go to
 * the status consumer only while the lifecycle is resumed. Custom beans are split there by name,
 * output beans go to ChatConsumerDispatch, and directives are routed by namespace and name in
 * onDirective, which uses dealLayoutCard for widget cards and dealAsyncTask for generated content.
 * The fields outputText, widgetType, nameSpace and name collect details of the current reply;
 * outputEventReport reports them and resets them on a COMPELETE status. initData and initListener
 * are meant to run once the view exists, and onDestroy removes the controller listener and the
 * account listener.
 */
package com.selsarix.agent.butler.chat

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.format.Formatter
import android.view.View
import androidx.camera.core.impl.i_2
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenResumed
import aigc.AigcResultFlows
import app.account.toastCenter
import app.model2.PreBuiltTaskList
import app.player.log.Logger2
import bean.RemindBean
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.obbetia.ai.ourex.nlu.message.responese.commonagent.SwitchSuggest
import com.obbetia.ai.ourex.nlu.message.responese.commonlayout.LayoutCard
import com.obbetia.ai.ourex.nlu.message.responese.commonscene.CommonGptScene
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.Agent1stTitle
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.AgentConversationTab
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.AgentRoleSwitch
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessage
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessageDone
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.DefaultChatgpt
import com.obbetia.ai.ourex.nlu.message.responese.scenesinfo.TerminalDataAcquisition
import com.obbetia.ai.ourex.nlu.message.responese.systemcontrol.Go
import com.obbetia.ai.ourex.nlu.message.responese.tvtask.AsyncTask
import com.obbetia.ai.ourex.nlu.message.responese.video.SearchVideo
import com.obbetia.angel.voice.push.ActiveServicePushInfo
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIn
import com.ralvifen.cooui.component.ext.launchWhenResumed
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.BitmapUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.MainViewModel
import com.selsarix.agent.butler.bean.AIBean
import com.selsarix.agent.butler.bean.AskDialogBean
import com.selsarix.agent.butler.bean.Container
import com.selsarix.agent.butler.bean.DeviceChoiceBean
import com.selsarix.agent.butler.bean.FaceDiagnosisBean
import com.selsarix.agent.butler.bean.ForecastBean
import com.selsarix.agent.butler.bean.HttpMainData
import com.selsarix.agent.butler.bean.IStreamBean
import com.selsarix.agent.butler.bean.ImagesBean
import com.selsarix.agent.butler.bean.MainData
import com.selsarix.agent.butler.bean.Message
import com.selsarix.agent.butler.bean.MetaInfo
import com.selsarix.agent.butler.bean.MovieReviewBean
import com.selsarix.agent.butler.bean.PreBuiltTasks
import com.selsarix.agent.butler.bean.QuestionAnswersBean
import com.selsarix.agent.butler.bean.QuestionAnswersParseBean
import com.selsarix.agent.butler.bean.ShareAudioMedia
import com.selsarix.agent.butler.bean.ShareDirective
import com.selsarix.agent.butler.bean.ShareQueryPayload
import com.selsarix.agent.butler.bean.ShareTargetDevice
import com.selsarix.agent.butler.bean.TodayWeatherBean
import com.selsarix.agent.butler.bean.TongueDiagnosisBean
import com.selsarix.agent.butler.bean.UserApkBean
import com.selsarix.agent.butler.bean.UserAudioBean
import com.selsarix.agent.butler.bean.UserImageBean
import com.selsarix.agent.butler.bean.WaterFallBean
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.bean.WidgetStyle
import com.selsarix.agent.butler.chat.aiability.HomeworkPresenter
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.aiability.localability.MusicAndMusicQuery
import com.selsarix.agent.butler.chat.aiability.t2i.v2.AIPicturePresenter2
import com.selsarix.agent.butler.chat.audio.UserAudioPLayer
import com.selsarix.agent.butler.chat.history.ChatHistoryRepository
import com.selsarix.agent.butler.chat.itemdata.AlarmData
import com.selsarix.agent.butler.chat.itemdata.AlarmPayload
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.itemdata.AskDialogData
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.DeviceChoiceData
import com.selsarix.agent.butler.chat.itemdata.FaceDiagnosisData
import com.selsarix.agent.butler.chat.itemdata.ForecastData
import com.selsarix.agent.butler.chat.itemdata.HomeworkData
import com.selsarix.agent.butler.chat.itemdata.IOTDoorLookData
import com.selsarix.agent.butler.chat.itemdata.ImagesData
import com.selsarix.agent.butler.chat.itemdata.IntroduceData
import com.selsarix.agent.butler.chat.itemdata.MoviePlayListData
import com.selsarix.agent.butler.chat.itemdata.MovieRecData
import com.selsarix.agent.butler.chat.itemdata.MovieReviewDayData
import com.selsarix.agent.butler.chat.itemdata.MovieReviewYearData
import com.selsarix.agent.butler.chat.itemdata.PermissoinData
import com.selsarix.agent.butler.chat.itemdata.QuestionAnswerData
import com.selsarix.agent.butler.chat.itemdata.RecWordsData
import com.selsarix.agent.butler.chat.itemdata.SkitsCreationData
import com.selsarix.agent.butler.chat.itemdata.SkitsResultData
import com.selsarix.agent.butler.chat.itemdata.SongCreationData
import com.selsarix.agent.butler.chat.itemdata.TakePhotoData
import com.selsarix.agent.butler.chat.itemdata.TaskListData
import com.selsarix.agent.butler.chat.itemdata.TellingStoryData
import com.selsarix.agent.butler.chat.itemdata.TextToImageData
import com.selsarix.agent.butler.chat.itemdata.TodayWeatherData
import com.selsarix.agent.butler.chat.itemdata.TongueDiagnosisData
import com.selsarix.agent.butler.chat.itemdata.UserApkData
import com.selsarix.agent.butler.chat.itemdata.UserAudioData
import com.selsarix.agent.butler.chat.itemdata.UserFileData
import com.selsarix.agent.butler.chat.itemdata.UserImagesData
import com.selsarix.agent.butler.chat.itemdata.UserItemData
import com.selsarix.agent.butler.chat.itemdata.UserVideoData
import com.selsarix.agent.butler.chat.opening.OpeningDataHelper
import com.selsarix.agent.butler.dialog.DialogMyDevices
import com.selsarix.agent.butler.dialog.ShareDialog
import com.selsarix.agent.butler.push.PushMsgIntentService
import com.selsarix.agent.butler.push.SendPush
import com.selsarix.agent.butler.push.SendPush2
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.utils.ApkParser
import com.selsarix.agent.butler.utils.Reminder
import com.selsarix.agent.butler.utils.ShakeDetector
import com.selsarix.agent.butler.view.overscroll.IOverScrollStateListener
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.Directive
import com.selsarix.agent.protocol.Header
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.IntroduceBean
import com.selsarix.agent.protocol.Media
import com.selsarix.agent.protocol.MediaType
import com.selsarix.agent.protocol.RecommendResNewpBean
import com.selsarix.agent.protocol.RecommendRespBean
import com.selsarix.agent.protocol.STAUTS
import com.selsarix.agent.protocol.StatusBean
import com.selsarix.agent.protocol.TYPE
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking

/**
 * Ties itself to lifecycleOwner through LifecycleHolder, so every launch, launchIn and
 * observe(this) below ends with that lifecycle. It also implements the account-change callback, so
 * a user switch rebuilds the history through reload.
 */
class ChatPresenter(
    internal val context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: MainViewModel
) :
    LifecycleHolder(lifecycleOwner), AgentUseApi.IAccountChangeListener {

    /**
     * The flows here are held in the companion object. Every ChatPresenter instance therefore
     * emits to and collects from the same three streams.
     */
    companion object {
        const val TAG = "ChatPresenter"

        /**
         * These processType values name the parts of a streamed ChatgptMessage. onDirective
         * matches the same strings as literals, so a change here does not change the routing
         * there.
         */
        const val GPT_TYPE_TITLE_FIRST = "1st_title"
        const val GPT_TYPE_TITLE_SECOND = "2nd_title"

        /**
         * The thinking-related values mark the start, body and end of the reasoning section. Only
         * thinking_end sets thinkingDown on the item that onDirective builds.
         */
        const val GPT_TYPE_REPLY_THINKING_TITLE = "reply_thinking_title"
        const val GPT_TYPE_REPLY = "reply"
        const val GPT_TYPE_REPLY_META_INFO = "meta_info"
        const val GPT_TYPE_REPLY_THINKING = "reply_thinking"
        const val GPT_TYPE_THINKING_START = "thinking_start"
        const val GPT_TYPE_THINKING_END = "thinking_end"
        const val GPT_TYPE_THINKING = "thinking"
        /**
         * Keys for LiveDataBus channels. initListener subscribes to each with a fixed value class
         * (ChatData, Pair, Unit or String), and a sender must post that same class for the
         * observer to receive it.
         */
        const val EVENT_CHAT_ITEM_CLICK = "EVENT_CHAT_ITEM_CLICK"
        const val EVENT_DIRECTIVE = "EVENT_DIRECTIVE"
        const val EVENT_ALARM_LIST_SWITCH = "EVENT_ALARM_LIST_SWITCH"
        const val EVENT_ALARM_ITEM_SWITCH = "EVENT_ALARM_ITEM_SWITCH"
        const val EVENT_ALARM_SHOW = "EVENT_ALARM_SHOW"
        const val EVENT_PREMISION = "EVENT_PREMISION"
        /**
         * Match processType and directive names that onDirective compares as string literals.
         */
        const val EDU_MARKDOWN = "edu_markdown"
        const val TASK_LIST = "task_list"
        const val AGENT_SET_ALARM = "AgentSetAlarm"

        /**
         * A MutableSharedFlow with no replay and no buffer: emit suspends until every current
         * collector has taken the value, and values emitted while nobody collects are lost.
         */
        private val streamingFLowDelegate = lazy { MutableSharedFlow<Pair<String, String>>() }
        val streamingFLow by streamingFLowDelegate

        /**
         * saveAfterDown emits the dialog id here once a streamed answer is closed. Because the
         * flow has no buffer, that call waits for all collectors before the history save starts.
         */
        private val streamDownFlowDelegate = lazy { MutableSharedFlow<String>() }
        val streamDownFlow by streamDownFlowDelegate

        /**
         * 服务下发的指令队列。
         *
         */
        private val directiveFlowDelegate: Lazy<MutableSharedFlow<Pair<String, Directive>>> =
            lazy { MutableSharedFlow<Pair<String, Directive>>() }
        /**
         * Every directive pair is collected in initListener and handled in its own coroutine. The
         * String half is passed along unchanged with the Directive.
         */
        val directiveFlow by directiveFlowDelegate

        /**
         * Answers spoken and shown once a picture or music is handed to the TV; one is picked at
         * random each time.
         */
        private val imgTipsDelegate = lazy {
            listOf(
                "已为您投放到电视",
                "已为您投放到大屏"
            )
        }
        val imgTips by imgTipsDelegate

        /**
         * Picked at random for the spoken and shown reply when image_search_music or
         * image_search_video is handled in onDirective.
         */
        private val musicTipsDelegate = lazy {
            listOf(
                "已为您在电视播放",
                "已为您在大屏播放"
            )
        }
        val musicTips by musicTipsDelegate

        // Entry points of the callback, consumer and supplier helper classes
        // (ChatPresenterCallback, ChatPresenterConsumer, ChatPresenterSupplier).

        @JvmStatic
        fun onChatData(presenter: ChatPresenter, chatData: ChatData<*>): Any {
            presenter.handleChatDataHandler(presenter, chatData)
            return Unit
        }

        /**
         * Clears only the layout's history view, through clearHistoryAndLaunch.
         */
        @JvmStatic
        fun onUnitEvent1(presenter: ChatPresenter, unit: Unit): Any {
            presenter.clearHistoryAndLaunch(presenter, unit)
            return Unit
        }

        /**
         * The pair's content is ignored; the chat list is always rebuilt.
         */
        @JvmStatic
        fun onPairEvent1(presenter: ChatPresenter, pair: Pair<*, *>): Any {
            presenter.refactorChatViewHandler(presenter, pair)
            return Unit
        }

        /**
         * The pair must hold an event id and an AlarmData, as updateAlarmItemsHandler expects.
         */
        @JvmStatic
        fun onPairEvent2(presenter: ChatPresenter, pair: Pair<*, *>): Any {
            presenter.updateAlarmItemsHandler(presenter, pair)
            return Unit
        }

        /**
         * Triggers the same full reload that an account change does.
         */
        @JvmStatic
        fun onUnitEvent2(presenter: ChatPresenter, unit: Unit): Any {
            presenter.reloadHandler(presenter, unit)
            return Unit
        }

        /**
         * A pair that is not a Pair<Boolean, PermissoinData> by shape is dropped inside
         * permissionHandler.
         */
        @JvmStatic
        fun onPairEvent3(presenter: ChatPresenter, pair: Pair<*, *>): Any {
            presenter.permissionHandler(presenter, pair)
            return Unit
        }

        /**
         * The string is treated as an alarm id and answered through sendChatgptReply.
         */
        @JvmStatic
        fun onStringEvent(presenter: ChatPresenter, string: String): Any {
            presenter.showAlarm(presenter, string)
            return Unit
        }

        /**
         * Goes straight to handleStatus, so unlike onConsumerPair it does not check whether the
         * lifecycle is resumed.
         */
        @JvmStatic
        fun acceptStatus(presenter: ChatPresenter, bean: StatusBean) = presenter.handleStatus(presenter, bean)

        /**
         * Passes the bean to chatConsumer directly, so the screenplay filter in onConsumerPair is
         * not applied.
         */
        @JvmStatic
        fun acceptChatBean(presenter: ChatPresenter, bean: ChatBean) = presenter.chatConsumer.accept(bean)

        /**
         * Same path as the controller listener registered in initListener.
         */
        @JvmStatic
        fun acceptPair(presenter: ChatPresenter, pair: Pair<ChatBean?, StatusBean?>) = presenter.onConsumerPair(pair)

        /**
         * Builds a new ChatLayout on every call instead of returning the presenter's lazy layout.
         */
        @JvmStatic
        fun lazyPresenterValue1(presenter: ChatPresenter): Any = ChatLayout(presenter.context)

        /**
         * A new repository instance on every call, separate from historyRepository.
         */
        @JvmStatic
        fun lazyPresenterValue2(presenter: ChatPresenter): Any = ChatHistoryRepository(presenter.context)

        /**
         * Returns the same value that the chatControler lazy property caches.
         */
        @JvmStatic
        fun lazyPresenterValue3(presenter: ChatPresenter): Any = IChatControler.get()

        /**
         * A new detector on every call, wired to the presenter's shake listener.
         */
        @JvmStatic
        fun lazyPresenterValue4(presenter: ChatPresenter): Any = presenter.createShakeDetector(presenter)

        /**
         * Reading chatConsumer here creates it on first use.
         */
        @JvmStatic
        fun lazyPresenterValue5(presenter: ChatPresenter): Any = presenter.chatConsumer

        /**
         * A new status consumer on every call; it calls handleStatus with the given presenter.
         */
        @JvmStatic
        fun lazyPresenterValue6(presenter: ChatPresenter): Any = presenter.createStatusConsumer(presenter)

        /**
         * A new menu listener on every call, separate from itemMenuListener.
         */
        @JvmStatic
        fun lazyPresenterValue7(presenter: ChatPresenter): Any = ChatPresenterItemMenuListener(presenter)

        /**
         * A new shake listener on every call.
         */
        @JvmStatic
        fun lazyPresenterValue8(presenter: ChatPresenter): Any = presenter.createOnShakeListener(presenter)

        /**
         * A new over-scroll listener on every call; newState 4 triggers doLoadMore.
         */
        @JvmStatic
        fun lazyPresenterValue9(presenter: ChatPresenter): Any = presenter.createOverScrollStateListener(presenter)
    }

    /**
     * Created in initData and registered as a lifecycle observer there, so it follows this
     * presenter's lifecycle from that point.
     */
    private var userAudioPLayer: UserAudioPLayer? = null

    var shareDialog: ShareDialog? = null

    /**
     * Set by ChatFragment before initData; when true the opening request is not sent.
     */
    var handleIntent = false

    /**
     * doLoadMore sets this to true before the loading animation starts.
     */
    var loading = false

    /**
     * Holds the pushId of the last camera image acquisition push. shareCard declares a local with
     * the same name and does not read this field.
     */
    private var targetPushId: String? = null

    /**
     * Built on first access, whether that comes from view, initData or a listener. Every later
     * access returns the same layout.
     */
    val layout by lazy {
        ChatLayout(context)
    }

    /**
     * The view the fragment shows is the layout itself.
     */
    val view: View get() = layout

    /**
     * Shared store for all chat items. Inserts go through setDataAndSave and deletes through
     * onDeleteCLick.
     */
    val historyRepository by lazy {
        ChatHistoryRepository(context)
    }

    /**
     * reload sets this back to 1 before it fetches the first history page again.
     */
    var page = 1

    /**
     * Resolved once; initListener registers the pair consumer on it and onDestroy unregisters it.
     */
    val chatControler: IChatControler by lazy { IChatControler.get() }

    /**
     * Passed as the agent key to every history insert in setDataAndSave.
     */
    val agentName = "personal_adult_agent"

    /**
     * Built lazily through createStatusConsumer, and used only when onConsumerPair sees the
     * lifecycle resumed.
     */
    private val statusConsumer: Consumer<StatusBean> by lazy { createStatusConsumer(this) }
    private val onShakeListener: ShakeLoadMoreListener by lazy { createOnShakeListener(this) }

    /**
     * Started in onResume and stopped in onPause, so shakes are detected only while the screen is
     * in the foreground.
     */
    private val shakeDetector: ShakeDetector by lazy { createShakeDetector(this) }
    private val overScrollStateListener: IOverScrollStateListener by lazy { createOverScrollStateListener(this) }

    /**
     * Each pair from the controller is handed to onConsumerPair, which takes its chat bean and
     * status apart.
     */
    val consumer = Consumer<Pair<ChatBean, StatusBean>> {
        // The pair's type parameters are non-null here, while onConsumerPair still checks each
        // half for null.
        onConsumerPair(it)
    }

    /**
     * 当前 Agent 类型
     */
    var agentType = ""

    /**
     * 当前 Agent 类型 准备回复的消息
     */
    private var outputText = ""
    /**
     * "Text" is the default value. dealLayoutCard replaces it with a comma-joined list of widget
     * types, and outputEventReport sets it back after reporting.
     */
    private var widgetType: String = "Text"

    /**
     * Holds the header name of the last directive that is not one of the four streaming names; it
     * is reported as ext_string1 and then cleared.
     */
    private var name: String = ""

    /**
     * Passed as the second argument of layout.setData whenever setDataAndSave shows an item.
     */
    var fromLoadMore = false

    /**
     * Holds the header namespace from the same directives as name; it is reported as
     * message_domain.
     */
    private var nameSpace: String = ""

    /**
     * Set on the layout in initListener to handle item menu actions.
     */
    private val itemMenuListener by lazy {
        ChatPresenterItemMenuListener(this)
    }

    /**
     * Order matters: the player is created first, history is loaded on the IO dispatcher and added
     * to the layout, and only then, if no intent is being handled, showInitData runs. It waits
     * until the lifecycle is resumed and pauses while it drops below that state.
     */
    fun initData() {
        userAudioPLayer = UserAudioPLayer(this).also(::addObserver)
        launch {
            val initData = withIO {
                loadInitData()
            }
            layout.addDataToBottom(initData)
            if (!handleIntent) whenResumed {
                showInitData(initData)
            }
        }
    }

    fun initView() {

    }

    /**
     * Returns whatever the layout decides; true means the layout handled back itself.
     */
    fun interceptBack(): Boolean {
        return layout.interceptBack()
    }

    /**
     * Registers every input source once. The flow and LiveData subscriptions use this presenter as
     * lifecycle owner, so they stop with it; the controller listener and account listener are
     * removed in onDestroy.
     */
    fun initListener() {
        chatControler.registerListener(consumer)
        layout.setOnLoadHistoryListener {
            loadHistory()
        }
            // Each push string is parsed as ActiveServicePushInfo; two actions are handled and
            // anything else is ignored.
            PushMsgIntentService.pushStream.launchIn(this) { s ->
                try {
                    val activePushObj = s.let {
                        val type = object :
                            TypeToken<ActiveServicePushInfo?>() {}.type
                        JsonUtil.parseObject<ActiveServicePushInfo>(it, type)
                    }
                    // A string that does not parse as the expected type yields null, and the push
                    // is dropped.
                    if (activePushObj == null) {
                        return@launchIn
                    }
                    val action = activePushObj?.action
                    val query = activePushObj?.query
                    // Camera acquisition: one dialogId is shared by the spoken prompt and the
                    // take-photo card, so both items belong to the same dialog. The pushId is kept
                    // in targetPushId.
                    if ("aios_camera_image_acquisition" == action) {
                        targetPushId = activePushObj?.pushId
                        val dialogId = UUID.randomUUID().toString()

                        val answerData = AnswerItemData(dialogId)
                        answerData.timestamp = System.currentTimeMillis()
                        answerData.text = "拍照发给我吧"
                        // 先关闭当次会话
                        chatControler.abort()
                        // The prompt is spoken after abort, so the interrupted session does not
                        // cut off this speech, and the item is then shown and saved.
                        chatControler.tts.process(answerData.text)
                        setDataAndSave(answerData)
                        val takePhotoData = TakePhotoData(dialogId)
                        // When the push has no query, a fixed caption is used on the take-photo
                        // card.
                        takePhotoData.text = query ?: "这是我的照片"
                        takePhotoData.timestamp = System.currentTimeMillis()
                        setDataAndSave(takePhotoData)
                    } else if ("aios_active_service" == action && "iot".equals(activePushObj.serviceType, ignoreCase = true)) {
                        // One of the offered query texts is chosen at random and sent as input
                        // under the new dialogId; a photo URL, when present, is shown as a
                        // door-look card with the same id.
                        val queryText = activePushObj.queryTexts?.random()
                        val photoUrl = activePushObj.extraInfo?.get("photoUrl")
                        val dialogId = UUID.randomUUID().toString()

                        if (!queryText.isNullOrEmpty()) {
                            chatControler.input(queryText, dialogId, true, true, true)
                        }
                        if (!photoUrl.isNullOrEmpty()) {
                            // The door-look card goes through layout.setData only, so it is shown
                            // but not written to history.
                            val iotDoorLook = IOTDoorLookData(dialogId).apply {
                                data = photoUrl
                                timestamp = System.currentTimeMillis()
                            }
                            layout.setData(iotDoorLook)
                        }
                    }
                } catch (tx: Throwable) {
                    // Any failure while parsing or handling a push is logged and that push is
                    // dropped; the collector keeps running for the next one.
                    Logger2.e("ChatPresenter", ": ", tx)
                }
            }
        // Over-scroll state 4 on the top scroller loads older history through doLoadMore.
        layout.upOverScroller.setOverScrollStateListener(overScrollStateListener)
        layout.setItemMenuListener(itemMenuListener)

        // Clicked chat items posted on the bus go through the same handler as the onChatData entry
        // point.
        LiveDataBus.get().with(EVENT_CHAT_ITEM_CLICK, ChatData::class.java).observe(this) {
            val data = it ?: return@observe
            handleChatDataHandler(this, data)
        }
        // Each pair is handled in a new coroutine, so the collector goes back to the flow without
        // waiting. Handling of directives that arrive one after another can overlap whenever
        // handleDirectivePair suspends.
        directiveFlow.launchIn(this) {
            launch {
                handleDirectivePair(it)
            }
        }
        // Results for the four generated-content types update their existing chat item. Other
        // async types are ignored.
        AigcResultFlows.pictureFlow.launchIn(this) {
            d ->
            Logger2.i("ChatPresenter", "pictureFlow initListener: $d")
            val linkedHashMap = d
            Logger2.i(
                "ChatPresenter",
                "pictureFlow initListener: linkedHashMap: ${d}"
            )
            when (linkedHashMap?.asyncType) {
                "painting_creation", "ai_short_play", "song_creation", "telling_story" -> {
                    // updateTextToImageData returns null when no matching item is on screen, and
                    // then nothing else happens for this result.
                    val data2 = layout.updateTextToImageData(d) ?: return@launchIn
                    launch {
                        updateTextToImage(d, data2)
                    }
                }
            }
        }
        // A fresh HomeworkData carrying the result is given to the layout to merge. A null return
        // means there was no item to update.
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
        // Each playback update from the audio player refreshes the playing state in the list.
        UserAudioPLayer.getStream().launchIn(this) {
            Logger2.i("UserAudioPLayer", "updateAudioPlaying: ")
            layout.updateAudioPlaying(it)
        }
        // Clearing history elsewhere empties the shown list here as well.
        LiveDataBus.get().with(ChatHistoryRepository.EVENT_HISTORY_CLEAR, Unit::class.java).observe(this) {
            clearHistoryAndLaunch(this, Unit)
        }
        LiveDataBus.get().with("EVENT_FONT_CHANGE", Pair::class.java).observe(this) {
            // A null value is ignored. Otherwise the chat list is rebuilt with the new font size.
            val pair = it ?: return@observe
            refactorChatViewHandler(this, pair)
        }
        // The account listener is added only after a 5-second delay, so an account change during
        // that window does not trigger reload.
        launch {
            delay(5000L)
            AgentUseApi.addUserChangeListener(this@ChatPresenter)
        }
        // The pair carries an old event id and the new AlarmData.
        LiveDataBus.get().with(EVENT_ALARM_ITEM_SWITCH, Pair::class.java).observe(this) {
            val pair = it ?: return@observe
            updateAlarmItemsHandler(this, pair)
        }
        // Switching the alarm list triggers a full reload of history.
        LiveDataBus.get().with(EVENT_ALARM_LIST_SWITCH, Unit::class.java).observe(this) {
            reloadHandler(this, Unit)
        }
        // A pair that does not match the expected shape is dropped inside permissionHandler.
        LiveDataBus.get().with(EVENT_PREMISION, Pair::class.java).observe(this) {
            val pair = it ?: return@observe
            permissionHandler(this, pair)
        }
        // A null alarm id is ignored.
        LiveDataBus.get().with(EVENT_ALARM_SHOW, String::class.java).observe(this) {
            val alarmId = it ?: return@observe
            showAlarm(this, alarmId)
        }
    }

    /**
     * 删除消息
     */
    fun onDeleteCLick() {
        // The layout removes the selected items first and returns them; only those returned items
        // are then deleted from history.
        launch {
            val deleteSelectedItems = layout.deleteSelectedItems()
            historyRepository.delete(deleteSelectedItems)
        }
    }

    /**
     * Stops the two callbacks that are not tied to the lifecycle; flows and observers started with
     * launchIn(this) or observe(this) end with the lifecycle itself.
     */
    fun onDestroy() {

        chatControler.unregisterListener(consumer)
        AgentUseApi.removeUserChangeListener(this)

    }

    /**
     * 失去焦点
     */
    override fun onPause(owner: LifecycleOwner) {
        // Stops shake detection when the screen loses focus; onResume starts it again.
        super.onPause(owner)
        shakeDetector.stop()
    }

    /**
     * 获得焦点。
     */
    override fun onResume(owner: LifecycleOwner) {
        // Starts shake detection with the presenter's context each time the screen is resumed.
        super.onResume(owner)
        shakeDetector.start(context)

    }

    /**
     * The account's open id; it is used as the owner key for every history insert.
     */
    suspend fun userId(): String {
        return AgentUseApi.getOpenId()
    }

    // The steps initData, initListener and reload hand over to (their bodies live in the
    // extension files of this package).

    private suspend fun loadInitData(): List<ChatData<*>> = loadHistoryPage()

    /**
     * Runs only from initData, and only when handleIntent is false and the lifecycle is resumed.
     */
    private suspend fun showInitData(initData: List<ChatData<*>>) = openChatSession(initData)

    /**
     * Called by the layout when it asks for older history; the loading itself runs in a coroutine.
     */
    private fun loadHistory() {
        launch { loadMoreAndAppend() }
    }

    /**
     * Receives the generated result together with the on-screen item that updateTextToImageData
     * returned for it.
     */
    private suspend fun updateTextToImage(d: AigcTaskResult<String>, data: ChatData<*>) = submitShortPlayClick(d, data)

    /**
     * Receives the item that updateHomeworkData returned, not the fresh one built in the homework
     * listener.
     */
    private suspend fun showHomeworkData(data: HomeworkData) = saveHomeworkHistory(data)

    /**
     * Used by reload on the IO dispatcher after page has been set back to 1.
     */
    private suspend fun reloadHistory(presenter: ChatPresenter): List<ChatData<*>> = presenter.loadHistoryPage()

    /**
     * Used by reload only when the reloaded history is empty, and only once the lifecycle is
     * resumed.
     */
    private suspend fun showEmptyHistory(presenter: ChatPresenter) = presenter.sendOpeningRequest()

    /**
     * Called by saveAfterDown on the IO dispatcher, after the stream has been closed and the
     * dialog id emitted.
     */
    private suspend fun saveDownData(chatData: ChatData<*>, presenter: ChatPresenter) = presenter.saveAnswer(chatData)

    private fun permissionHandler(presenter: ChatPresenter, pair: Pair<*, *>) {
        // Because of type erasure the safe cast checks only that the value is a Pair; a pair with
        // other element types passes here and can fail later where the elements are used.
        @Suppress("UNCHECKED_CAST")
        val event = pair as? Pair<Boolean, PermissoinData> ?: return
        presenter.launch { presenter.handlePermission(event) }
    }

    /** A reminder that falls due is shown (and saved) as the agent's reply. */
    private fun showAlarm(presenter: ChatPresenter, alarmId: String) {
        presenter.launch { presenter.sendChatgptReply(alarmId) }
    }
    /**
     * Wraps handleStatus so each StatusBean is handled with the given presenter.
     */
    private fun createStatusConsumer(presenter: ChatPresenter): Consumer<StatusBean> =
        Consumer { bean -> handleStatus(presenter, bean) }

    /**
     * Maps each status to the loading indicator. ERROR also shows a network toast, and COMPELETE
     * also reports the finished reply.
     */
    private fun handleStatus(presenter: ChatPresenter, bean: StatusBean) {
        Logger2.d("ChatPresenter", "statusConsumer ${bean.status.name}")
        when (bean.status) {
            STAUTS.ERROR -> {
                Logger2.i("ChatPresenter", ": ")
                ToastUtils.showShort("网络异常...")
                layout.hideLoading()
            }

            STAUTS.LOADING -> {
                // LOADING may carry a Media as extra; its progress updates the image item with the
                // bean's uuid. For example, 0.5 updates it, while 0 or 1.2 is skipped. The loading
                // indicator is shown in every case.
                val media = bean.extra as? Media
                Unit.let {
                    if (media != null) {
                        Logger2.d("ChatPresenter", "statusConsumer progress $media")
                        if (media.progress > 0 && media.progress <= 1) {
                            layout.updateImageProgress(bean.uuid, media)
                        }
                    }
                }
                layout.showLoading()
            }

            // The indicator is hidden before outputEventReport reads and clears the collected
            // reply fields.
            STAUTS.COMPELETE -> {
                Logger2.i("ChatPresenter", ": ")
                layout.hideLoading()
                outputEventReport(bean)
            }

            STAUTS.ABORT -> {
                Logger2.i("ChatPresenter", ": ")
                layout.hideLoading()
            }

            else -> {}
        }
    }

    /**
     * Built lazily through the shakeDetector property, using the presenter's shake listener.
     */
    private fun createShakeDetector(presenter: ChatPresenter): ShakeDetector =
        ShakeDetector(presenter.onShakeListener)

    private fun createOnShakeListener(presenter: ChatPresenter): ShakeLoadMoreListener =
        ShakeLoadMoreListener(presenter)

    /**
     * Every state change is logged; only the change to state 4 acts.
     */
    private fun createOverScrollStateListener(presenter: ChatPresenter): IOverScrollStateListener =
        IOverScrollStateListener { idecor, oldState, newState ->
            Logger2.d("ChatLayout", "overScrollStateListener: newState: $newState")
            // over-scroll state 4 triggers loading more history
            if (newState == 4) {
                presenter.doLoadMore()
            }
        }


    /**
     * Reports one voice_output event with the collected reply text, widget types, namespace and
     * name, then resets all five fields, agentType included. When agentType is "call" nothing is
     * reported and the fields are kept for the next report.
     */
    private fun outputEventReport(statusBean: StatusBean) {
        if (agentType != "call") {
            Logger2.i("ChatPresenter", "outputEventReport: uuid: ${statusBean.uuid} outputText: $outputText widgetType: $widgetType nameSpace: $nameSpace name: $name")
            EventManager.getSubmitter().submitEventByte("voice_output", EventParam().apply {
                withParam("page_id_current", "5000000001")
                withParam("page_title_current", "示例助手主页")
                withParam("ai_session_id", statusBean.uuid)
                withParam("message_desc", outputText)
                withParam("slot_id_current", widgetType)
                withParam("message_domain", nameSpace)
                withParam("ext_string1", name)
            })
            agentType = ""
            outputText = ""
            widgetType = "Text"
            nameSpace = ""
            name = ""
        }

    }

    /**
     * Called by AgentUseApi on a user switch, but only after the 5-second delay in initListener
     * has added this listener.
     */
    override fun accountChange() {
        this.reload()
    }

    /**
     * The layout is cleared and page set to 1 before loading, so the reloaded first page does not
     * mix with items from the previous account.
     */
    private fun reload() {
        launch {
            Logger2.i("ChatPresenter", "accountChange: ")
            layout.clearHistory()
            page = 1
            val data = withIO {
                reloadHistory(this@ChatPresenter)
            }
            // With history present it is shown; with none, the opening request is sent once the
            // lifecycle is resumed.
            if (data.isNotEmpty()) {
                layout.addDataToBottom(data)
            } else {
                whenResumed {
                    showEmptyHistory(this@ChatPresenter)
                }
            }
        }
    }

    /**
     * Closes the streamed answer for dialogId. A stream-backed item is marked done, its text and
     * stream content are added to outputText and the layout is told the stream ended. The dialog
     * id is then emitted and the item saved. An item that is not streamed skips the first part,
     * and a dialog with no streaming item does nothing.
     */
    private fun saveAfterDown(dialogId: String, processType: String?) {
        launch {
            val chatData = layout.getStreamingAnswerData(dialogId) ?: return@launch
            if (chatData.data is IStreamBean) {
                outputText += chatData.text
                chatData.data?.let { data ->
                    if (data is IStreamBean) {
                        // setSteamDown marks the stream as finished before the layout is notified,
                        // so the end notice sees the finished state.
                        data.setSteamDown()
                        outputText += (data as IStreamBean).getStreamContentStr()
                        Logger2.i("ChatPresenter", "saveAfterDown: outputText")
                    }
                }
                layout.notifyStreamEnd(dialogId)
            }
            // This emit waits until every collector of streamDownFlow has taken the id, and the
            // save below starts only after that.
            streamDownFlow.emit(dialogId)
            // The answer is stored only after the stream is closed. During streaming, onDirective
            // shows reply fragments with layout.setData and does not store them.
            withIO {
                saveDownData(chatData, this@ChatPresenter)
            }
        }
    }

    /**
     * Shows an item and, unless isSaveHistory is false, stores it. The item that appendSingleMovie
     * returns is the one shown and stored, and it may differ from the argument. The insert runs in
     * a launched coroutine, so this returns before the row is written.
     */
    internal fun setDataAndSave(data: ChatData<*>, isSaveHistory: Boolean = true) {
        Logger2.i("ChatPresenter", "setDataAndSave: data: $data")
        layout.appendSingleMovie(data).let {
            layout.setData(it, fromLoadMore)
            if (isSaveHistory) {
                launch {
                    historyRepository.insert(agentName, userId(), it)
                }
            }
        }
    }

    /**
     * Sends the widget's block container as a media_card_message push to the first target device
     * only. On success it shows a toast and records all target devices as recent; otherwise it
     * shows a failure toast.
     */
    private suspend fun shareCard(bean: WidgetBean, targetDevices: List<UserDevicesBean>) {
        Logger2.l("ChatPresenter", "doShareDevice: " + JsonUtil.toJSONString(bean.blockContainer))
        val targetPushId = if (targetDevices.isEmpty()) null else targetDevices.mapNotNull {
            i_2.c(it.push_info?.push_id, "Yq7mCqrO")
        }
        Logger2.i("ChatPresenter", "doShareDevice: targetPushId: $targetPushId")
        val result = SendPush2.sendIotLayoutCard(
            targetDevices.getOrNull(0),
            JsonUtil.toJSONString(
                PushMessageBean(
                    "media_card_message",
                    bean.blockContainer
                )
            )
        )
        // result is the boolean that sendIotLayoutCard returns.
        if (result) {
            ToastUtils.showShort("分享成功...")
            targetDevices?.let {
                UserDevicesManager.setRecentDevice(it)
            }
        } else {
            ToastUtils.showShort("分享失败...")
        }
    }

    /**
     * Copies text as plain clip data labelled chat_message. Any failure, including a missing
     * clipboard service, is logged and shown as a failure toast.
     */
    fun copyTextToClipboard(text: String) {
        try {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("chat_message", text)
            clipboard.setPrimaryClip(clip)
            toastCenter(context, "复制成功")
        } catch (e: Throwable) {
            Logger2.e("ChatPresenter", ": ", e)
            toastCenter(context, "复制失败")
        }
    }


    /**
     * Built once on first use. INPUT beans become user items, OUTPUT beans go to
     * ChatConsumerDispatch, and CUSTOM beans are split by customBean name; other types are
     * ignored.
     */
    private val chatConsumer: Consumer<ChatBean> by lazy {
        Consumer<ChatBean> { chatBean ->
            Logger2.d(TAG, "consumer ${chatBean.type.name}")

            when (chatBean.type) {
                // Pending media paths win over text. Each path becomes an image Media with an
                // empty URL and progress 0, all of them in one user image item.
                TYPE.INPUT -> {
                    val pendingMediaPath = chatBean.pendingMediaPath
                    if (!pendingMediaPath.isNullOrEmpty()) {
                        val media = pendingMediaPath.map { localPath ->
                            Media("", localPath, MediaType.IMAGE, 0f)
                        }

                        UserImagesData(chatBean.uuid).also { userImagesData ->
                            userImagesData.data = UserImageBean(media).also {
                                // The item is flagged as an identify push only for the two
                                // image-recognition agent types.
                                it.isIdentifyPush =
                                    (chatBean.inputBean.agentType == "taskVideoImgRecognition" || chatBean.inputBean.agentType == "taskMusicImgRecognition")
                            }
                            setDataAndSave(userImagesData)
                        }
                    } else if (chatBean.extra.isNotEmpty()) {
                        // Plain text input is shown and saved when no media is pending and extra
                        // is not empty.
                        Logger2.d(TAG, "consumer Text: ${chatBean.extra}")
                        UserItemData(chatBean.uuid).also { item ->
                            item.text = chatBean.extra
                            item.timestamp = System.currentTimeMillis()
                            setDataAndSave(item)
                        }
                    }
                    // Scrolls for every INPUT bean, even when neither branch added an item.
                    layout.scroll()
                }

                TYPE.OUTPUT -> {
                    // Output beans are dispatched in a coroutine, so this consumer returns without
                    // waiting for them.
                    launch {
                        ChatConsumerDispatch(chatBean, this@ChatPresenter).execute()
                    }
                }

                // Every custom bean hides the loading indicator first, even when its name is not
                // handled.
                TYPE.CUSTOM -> {
                    layout.hideLoading()
                    // A recommendation payload is shown and saved as an agent answer with the
                    // recommendation text.
                    if (chatBean.customBean?.name == "custom_recommend") {
                        (chatBean.customBean?.payload as? RecommendRespBean)?.let { recommend ->
                            AnswerItemData(chatBean.uuid).also { item ->
                                item.text = recommend.recommendation
                                item.timestamp = System.currentTimeMillis()
                                setDataAndSave(item)
                            }
                        }
                    } else if (chatBean.customBean?.name == "custom_introduce") {
                        (chatBean.customBean?.payload as? IntroduceBean)?.let { introduceBean ->
                            IntroduceData(chatBean.uuid).also { item ->
                                item.data = introduceBean
                                item.text = introduceBean.title
                                item.timestamp = System.currentTimeMillis()
                                setDataAndSave(item)
                            }
                        }
                    } else if (chatBean.customBean?.name == "custom_search_video") {
                        Logger2.i(TAG, "onDirective: it?.customBean?.payload ${chatBean.customBean?.payload}")
                        // A payload that is not a Directive ends handling of this bean.
                        val directive = (chatBean.customBean?.payload as? Directive) ?: return@Consumer
                        val namespace = directive.header.namespace
                        val name = directive.header.name
                        when {
                            "CommonLayout".equals(namespace, true) || "common_layout".equals(namespace, true) -> {
                                when {
                                    // Layout cards here keep the bean's isSaveHistory flag, so the
                                    // sender chooses whether they are stored.
                                    name.equals("LayoutCard", true) -> {
                                        Logger2.i(TAG, "onDirective: : it.isSaveHistory: ${chatBean.isSaveHistory}")
                                        dealLayoutCard(directive.payload, chatBean.uuid, chatBean.isSaveHistory)
                                    }
                                }
                            }

                            "video_on_demand_raw_intent".equals(namespace, true) -> {
                                // The payload is parsed as SearchVideo; a parse failure is logged
                                // and gives null, and dealLayoutCard then finds no widgets.
                                if ("SearchVideo".equals(name, true)) {
                                    val payload = directive.payload
                                    val video = if (!payload.isNullOrEmpty()) {
                                        runCatching { JsonUtil.GSON.fromJson(payload, SearchVideo::class.java) }
                                            .onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }
                                            .getOrNull()
                                    } else {
                                        null
                                    }
                                    Logger2.i(TAG, "onDirective: SearchVideo $video")
                                    dealLayoutCard(video?.videoData, chatBean.uuid)
                                }
                            }

                            namespace.equals("movie_viewing_report", true) -> {
                                Logger2.i(TAG, "movie_viewing_report payload: ${directive.payload}")
                                // Viewing-report cards are always shown without being stored.
                                dealLayoutCard(directive.payload, chatBean.uuid, isSaveHistory = false)
                                Logger2.i(TAG, "movie_viewing_report payload: ${directive.payload}")
                            }
                            namespace.equals("ai_skits_creation", true) -> {
                                // Skit creation payloads go to dealSkitsCreation, which shows its
                                // items without storing them.
                                dealSkitsCreation(directive.payload, chatBean.uuid)
                            }
                        }
                    } else if (chatBean.customBean?.name == "custom_image") {
                        // The first media decides the branch for the whole list; an empty list or
                        // a non-list payload ends handling of the bean.
                        val mediaList =
                            (chatBean.customBean?.payload as? List<Media>)?.takeIf { it.isNotEmpty() } ?: return@Consumer
                        val media = mediaList[0]
                        if (media.type == MediaType.AUDIO) {
                            Logger2.i(TAG, "AUDIO: $media")
                            // runBlocking blocks the calling thread until the saver finishes, then
                            // the bean is done.
                            runBlocking { UserAudioSaver(this@ChatPresenter, mediaList, chatBean, media).execute() }
                            return@Consumer
                        } else if (media.type == MediaType.VIDEO) {
                            // Video is handled the same way as audio: the thread blocks until the
                            // saver ends.
                            runBlocking { UserVideoSaver(this@ChatPresenter, media, mediaList, chatBean).execute() }
                            return@Consumer
                        } else if (media.type == MediaType.DOCUMENT) {
                            // Documents are stored with the full media list as the item data.
                            UserFileData(chatBean.uuid).also { userFile ->
                                userFile.data = mediaList
                                userFile.timestamp = System.currentTimeMillis()
                                setDataAndSave(userFile)
                            }
                        } else if (media.type == MediaType.APK) {
                            // APK details come from parsing the local file. A missing name becomes
                            // an empty string and a missing size is formatted as 0 bytes.
                            val apkInfo = ApkParser.apkInfo(media.localPath)
                            val icon =
                                BitmapUtil.bmpToByteArray(BitmapUtil.drawableToBitmap(apkInfo.icon))
                            UserApkData(chatBean.uuid).also { data ->
                                data.data = UserApkBean(
                                    media.url,
                                    media.localPath,
                                    apkInfo.name ?: "",
                                    Formatter.formatFileSize(glContext, apkInfo.size ?: 0L) ?: "",
                                    icon!!
                                )
                                data.timestamp = System.currentTimeMillis()
                                setDataAndSave(data)
                            }
                        } else {
                            // Any other media type is treated as images, with the same
                            // identify-push rule as INPUT.
                            UserImagesData(chatBean.uuid).also { userImagesData ->
                                userImagesData.data = UserImageBean(mediaList).also {
                                    it.isIdentifyPush =
                                        (chatBean.inputBean.agentType == "taskVideoImgRecognition" || chatBean.inputBean.agentType == "taskMusicImgRecognition")
                                }
                                userImagesData.timestamp = System.currentTimeMillis()
                                setDataAndSave(userImagesData)
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Splits a controller pair: the chat bean is passed on unless its agent type is screenplay;
     * the status is passed on only while the lifecycle is resumed.
     */
    internal fun onConsumerPair(pair: Pair<ChatBean?, StatusBean?>) {

        pair.first?.also {
            if(it.inputBean?.agentType!="screenplay") {
                chatConsumer.accept(it)
            }
        }
        pair.second?.also {
            // Statuses that arrive while the screen is not resumed are dropped, not queued, so a
            // LOADING that arrives then does not show the indicator.
            if (isLifecycleResume) {
                statusConsumer.accept(it)
            }
        }
    }


    /**
     * Parses the payload as an AsyncTask; an empty payload or a parse failure ends handling. For
     * each known task type an item is shown and stored only when the built result is not empty,
     * and polling for the result then starts.
     */
    private suspend fun dealAsyncTask(directive: Directive, dialogId: String) {
        val payload = directive.payload
        val task = if (!payload.isNullOrEmpty()) {
            runCatching { JsonUtil.GSON.fromJson(payload, AsyncTask::class.java) }
                .onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }
                .getOrNull()
        } else {
            null
        } ?: return
        Logger2.i(TAG, "dealAsyncTask: taskType:${task.taskType} data:${task.data}")
        // Unknown task types are ignored.
        when (task.taskType) {
            "painting_creation" -> {
                val aigcResult = AsyncTaskResultBuilder.buildAIGCData(task, task.taskType, dialogId)
                Logger2.i(TAG, "dealAsyncTask: $aigcResult")
                // A result that is null or empty adds no item and starts no query.
                if (aigcResult.result?.isNotEmpty() == true) {
                    TextToImageData(dialogId).also {
                        it.data = aigcResult
                        it.timestamp = System.currentTimeMillis()
                        setDataAndSave(it)
                    }
                    // Each query uses a new AIPicturePresenter2.
                    AIPicturePresenter2().queryPicture(aigcResult)
                }
            }
            "homework_correction" -> {
                val aigcResult = AsyncTaskResultBuilder.buildHomeworkData(task, dialogId)
                if (aigcResult.result?.isNotEmpty() == true) {
                    HomeworkData(dialogId).also {
                        it.data = aigcResult
                        it.timestamp = System.currentTimeMillis()
                        setDataAndSave(it)
                    }

                    // A new HomeworkPresenter is created for each task and added as a lifecycle
                    // observer before it starts querying.
                    val homeworkPresenter = HomeworkPresenter(this)
                    addObserver(homeworkPresenter)
                    homeworkPresenter.queryHomework(aigcResult)
                }
            }
            "ai_short_play" -> {
                val aigcResult = AsyncTaskResultBuilder.buildAIGCData(task, task.taskType, dialogId)
                if (aigcResult.result?.isNotEmpty() == true) {
                    SkitsResultData(dialogId).also {
                        it.data = aigcResult
                        it.timestamp = System.currentTimeMillis()
                        setDataAndSave(it)
                    }
                    AIPicturePresenter2().queryPicture(aigcResult)
                }
                // updateSkitsCreate runs for every ai_short_play task, whether or not a result was
                // built.
                OpeningDataHelper.updateSkitsCreate()
            }

            "song_creation" -> {
                val aigcResult = AsyncTaskResultBuilder.buildAIGCData(task, task.taskType, dialogId)
                if (aigcResult.result?.isNotEmpty() == true) {
                    SongCreationData(dialogId).also {
                        it.data = aigcResult
                        it.timestamp = System.currentTimeMillis()
                        setDataAndSave(it)
                    }
                    AIPicturePresenter2().queryPicture(aigcResult)
                }
            }

            "telling_story" -> {
                val aigcResult = AsyncTaskResultBuilder.buildAIGCData(task, task.taskType, dialogId)
                if (aigcResult.result?.isNotEmpty() == true) {
                    TellingStoryData(dialogId).also {
                        it.data = aigcResult
                        it.timestamp = System.currentTimeMillis()
                        setDataAndSave(it)
                    }
                    AIPicturePresenter2().queryPicture(aigcResult)
                }
            }
        }
    }

    /**
     * Turns a layout card payload into chat items. Each widget is sorted by type into lists or
     * single slots, and each group then becomes its own item under the same dialogId.
     * isSaveHistory is passed to every item built here.
     */
    private fun dealLayoutCard(
        dataLayoutCard: String?, dialogId: String, isSaveHistory: Boolean = true
    ) {
        // The HTTP form is tried first; if it gives null, the other form is tried, and if both
        // give null nothing is shown.
        Logger2.l(TAG, "dealLayoutCard LayoutCard: $dataLayoutCard")
        (HttpMainData.httpAsWaterFallBean(dataLayoutCard)
            ?: HttpMainData.asWaterFallBean(dataLayoutCard))?.let {
            Logger2.i(TAG, "dealLayoutCard it.dataList: ${it.dataList}")
            // Every widget is checked against each rule below separately, so the lists fill
            // independently.
            val movieDataList = ArrayList<WidgetBean>()
            val newsDataList = ArrayList<WidgetBean>()
            val movieRecDataList = ArrayList<WidgetBean>()
            var faceDiagnosis: WidgetBean? = null
            var tongueDiagnosis: WidgetBean? = null
            var todayWeather: WidgetBean? = null
            var movieYear: WidgetBean? = null
            for (dataListBean in it.dataList) {
                // Movie-style widgets count only when they have a non-empty title.
                if (!dataListBean.title.isNullOrEmpty() && (dataListBean.type == WidgetStyle.WIDGET_A.style || dataListBean.type == WidgetStyle.WIDGET_C.style || dataListBean.type == WidgetStyle.WIDGET_MOVIE_HORIZONTAL.style || dataListBean.type == WidgetStyle.WIDGET_MOVIE.style || dataListBean.type == WidgetStyle.WIDGET_MOVIE_SINGLE.style)) {
                    movieDataList.add(dataListBean)
                }
                if (dataListBean.type == WidgetStyle.WIDGET_MUSIC.style) {
                    newsDataList.add(dataListBean)
                }
                if (dataListBean.type == WidgetStyle.WIDGET_PLAY_LIST.style
                    || dataListBean.type == WidgetStyle.WIDGET_MUSIC_PLAY_LIST.style
                    || dataListBean.type == WidgetStyle.WIDGET_MUSIC_ALBUM.style
                    || dataListBean.type == WidgetStyle.WIDGET_MUSIC_SEASON.style
                    || dataListBean.type == WidgetStyle.WIDGET_VOICE_NEWS_HORIZONTAL.style
                    || dataListBean.type == WidgetStyle.WIDGET_NEWS_COLLECTION.style
                    || dataListBean.type == WidgetStyle.WIDGET_MUSIC_TOPIC.style
                    || dataListBean.type == WidgetStyle.WIDGET_VOICE_MOVIE_TOPIC.style
                    || dataListBean.type == WidgetStyle.WIDGET_MOVIE_COLLECTION.style
                    || dataListBean.type == WidgetStyle.WIDGET_MOVIE_PLAY_LIST.style
                    || dataListBean.type == WidgetStyle.WIDGET_NEWS_ALBUM.style

                ) {
                    movieRecDataList.add(dataListBean)
                }
                // The single-widget slots keep the first match; later widgets of the same type are
                // ignored.
                if (faceDiagnosis == null && WidgetStyle.WIDGET_VOICE_FACE_DIAGNOSIS.style == dataListBean.type) {
                    faceDiagnosis = dataListBean
                }
                if (tongueDiagnosis == null && WidgetStyle.WIDGET_VOICE_TONGUE_DIAGNOSIS.style == dataListBean.type) {
                    tongueDiagnosis = dataListBean
                }
                if (todayWeather == null && WidgetStyle.WIDGET_VOICE_WEATHER.style == dataListBean.type) {
                    todayWeather = dataListBean
                }
                if (movieYear == null && WidgetStyle.WIDGET_MOVIE_REVIEW.style == dataListBean.type) {
                    movieYear = dataListBean
                }
                // Appends every widget's type followed by a comma, for example types "a" and "b"
                // give "a,b,"; the default "Text" is dropped first. This field is not cleared
                // here, so it keeps growing across calls.
                widgetType = "${if (widgetType == "Text") "" else widgetType}${dataListBean.type},"
            }
            // The parsed bean is changed in place: from here its dataList holds only the movie
            // widgets, and copies made later replace their own lists.
            it.dataList = movieDataList
            if (movieRecDataList.isNotEmpty()) {
                // Each playlist-type widget gets its own MoviePlayListData built from a copy
                // holding just that widget. For example, two such widgets give two items.
                for (movies in movieRecDataList) {
                    val movieList = arrayOf(movies)
                    MoviePlayListData(dialogId).apply {
                        data = it.copy().apply { dataList = arrayListOf(*movieList) }
                        timestamp = System.currentTimeMillis()
                    }.let {
                        setDataAndSave(it, isSaveHistory)
                    }
                }
            }
            if (movieDataList.isNotEmpty()) {
                // Fewer than three movies show as a recommendation card and three or more as a
                // playlist. For example, 2 movies give MovieRecData and 5 give MoviePlayListData.
                if (movieDataList.size < 3) {
                    MovieRecData(dialogId).apply {
                        data = it
                        timestamp = System.currentTimeMillis()
                    }.let {
                        setDataAndSave(it, isSaveHistory)
                    }
                } else {
                    MoviePlayListData(dialogId).apply {
                        data = it
                        timestamp = System.currentTimeMillis()
                    }.let {
                        setDataAndSave(it, isSaveHistory)
                    }
                }
            }
            if (newsDataList.isNotEmpty()) {
                // Music widgets use a copy of the bean so they do not replace the movie list held
                // by the original, and they follow the same threshold of three.
                val newsData = it.copy().apply { dataList = newsDataList }
                if (newsDataList.size < 3) {
                    MovieRecData(dialogId).apply {
                        data = newsData
                        timestamp = System.currentTimeMillis()
                    }.let {
                        setDataAndSave(it, isSaveHistory)
                    }
                } else {
                    MoviePlayListData(dialogId).apply {
                        data = newsData
                        timestamp = System.currentTimeMillis()
                    }.let {
                        setDataAndSave(it, isSaveHistory)
                    }
                }
            }
            // The metaData extra parameter is parsed as FaceDiagnosisBean. If it parses, the item
            // is shown and the raw JSON is sent by FaceDiagnosisSender in a coroutine; a missing
            // key or a parse failure skips both.
            faceDiagnosis?.let { diagnosis ->
                diagnosis.extraParam?.get("metaData")?.let { extraParamJson ->
                    JsonUtil.parseObject<FaceDiagnosisBean>(
                        extraParamJson,
                        object : TypeToken<FaceDiagnosisBean>() {}.type
                    )?.let { metaExtraParam ->
                        FaceDiagnosisData(dialogId).apply {
                            data = metaExtraParam
                            timestamp = System.currentTimeMillis()
                        }.let {
                            setDataAndSave(it, isSaveHistory)
                        }
                        // The tongue branch below follows the same steps with its own bean and
                        // sender.
                        launch { FaceDiagnosisSender(extraParamJson).execute() }
                    }
                }
            }

            tongueDiagnosis?.let { diagnosis ->
                diagnosis.extraParam?.get("metaData")?.let { extraParamJson ->
                    JsonUtil.parseObject<TongueDiagnosisBean>(
                        extraParamJson,
                        object : TypeToken<TongueDiagnosisBean>() {}.type
                    )?.let { metaExtraParam ->
                        TongueDiagnosisData(dialogId)
                            .apply {
                                data = metaExtraParam
                                timestamp = System.currentTimeMillis()
                            }.let {
                            setDataAndSave(it, isSaveHistory)
                        }
                        launch { TongueDiagnosisSender(extraParamJson).execute() }
                    }
                }
            }

            // Weather fields come from the widget's extra parameters under other key names; for
            // example temperatureMax becomes highTemperature and city becomes weatherLoc. The
            // widget itself is kept for sharing.
            todayWeather?.let { weather ->
                TodayWeatherData(
                    dialogId
                ).apply {
                    data = TodayWeatherBean(
                        airQualityDesc = weather.extraParam?.get("airQualityDesc"),
                        currentTemperature = weather.extraParam?.get("currentTemperature"),
                        highTemperature = weather.extraParam?.get("temperatureMax"),
                        lowTemperature = weather.extraParam?.get("temperatureMin"),
                        weatherDescription = weather.extraParam?.get("weatherTitle"),
                        windDes = weather.extraParam?.get("windDes"),
                        ultravioletDesc = weather.extraParam?.get("ultravioletDesc"),
                        weatherLoc = weather.extraParam?.get("city"),
                        humidityPercentage = weather.extraParam?.get("humidity"),
                        weatherIcon = weather.extraParam?.get("weatherIcon"),
                        widgetBean = weather
                    )
                    timestamp = System.currentTimeMillis()
                }.let {
                    setDataAndSave(it, isSaveHistory)
                }
            }

            // An annual review widget is shown, and AnnualSummaryUpdater is launched after it.
            movieYear?.let { year ->
                MovieReviewYearData(
                    dialogId
                ).apply {
                    data = MovieReviewBean(year)
                    timestamp = System.currentTimeMillis()
                }.let {
                    setDataAndSave(it, isSaveHistory)
                }
                launch { AnnualSummaryUpdater().execute() }
            }
            // Logs the movie widgets left in the bean after the sorting above.
            it.dataList.forEach { dataList ->
                Logger2.i(
                    TAG,
                    "onDirective: ${dataList.title} ${dataList.tags} ${dataList.clickAction}"
                )
            }
        }
    }

    /**
     * Shows a random display text as a finished answer, then a skits creation card built from
     * extraInfo's videoDataList. Both go through layout.setData only and are not stored. The
     * voice_output event is sent whatever the parse result.
     */
    private fun dealSkitsCreation(dataSkitsCreation: String, dialogId: String) {
        // Any exception in parsing, including a missing extraInfo or videoDataList, is logged and
        // makes list null. The answer may already be shown by then.
        val list = kotlin.runCatching {
            val recommendResNewpBean = JsonUtil.parseObject<RecommendResNewpBean>(
                dataSkitsCreation,
                object : TypeToken<RecommendResNewpBean>() {}.type
            )
            // With no display texts, randomOrNull gives null and no answer item is added.
            recommendResNewpBean?.displayTexts?.randomOrNull(Random)?.let {
                layout.setData(
                    AnswerItemData(
                        dialogId
                    ).apply {
                        timestamp = System.currentTimeMillis()
                        text = it
                        data = AIBean().apply {
                            updateStreamContent(it)
                            down = true
                        }
                    }
                )
            }
            // extraInfo is itself a JSON string; its videoDataList array is converted into
            // PreBuiltTasks.
            JsonParser().parse(recommendResNewpBean?.extraInfo).asJsonObject.getAsJsonArray("videoDataList").let {
                JsonUtil.GSON.fromJson<List<PreBuiltTasks>>(
                    it, object : TypeToken<List<PreBuiltTasks>>() {}.type
                )
            }
        }.onFailure {
            Logger2.e(TAG, "dealSkitsCreation parse failed: ", it)
        }.getOrNull()

        Logger2.i(TAG, "dealSkitsCreation: list: $list")
        // Without a parsed list no skits card is shown.
        if (list != null) {
            for (preBuiltTasks in list) {
                Logger2.i(TAG, "dealSkitsCreation typeName: ${preBuiltTasks.javaClass.typeName}")
            }
            layout.setData(
                SkitsCreationData(
                    dialogId
                ).apply {
                    data = PreBuiltTaskList(list)
                    timestamp = System.currentTimeMillis()
                }
            )
        }
        EventManager.getSubmitter().submitEventByte("voice_output", EventParam().apply {
            withParam("page_id_current", "5000000001")
            withParam("page_title_current", "酷小灵主页")
            withParam("ai_session_id", dialogId)
            withParam("message_domain", "ai_skits_creation")
            withParam("ext_string1", "ai_skits_creation")
        })
    }



    /**
     * Sets loading and starts the rotate animation first, then loads more in a coroutine. The
     * sound flag is passed straight to loadMore.
     */
    internal fun doLoadMore(sound: Boolean = false) {
        loading = true
        layout.loadingRotateAnimator.start()
        launch { loadMore(sound) }
    }

    /**
     * Converts chat items into messages carrying a share directive; items without a
     * matching directive are left out.
     */
    internal fun buildShareDirective(chatList: List<ChatData<*>>): List<Message> {
        // mapNotNull drops any item whose branch gives null, so only supported types appear in the
        // result, in the same order as chatList.
        val historyList = chatList.mapNotNull {
            when (it) {
                is UserItemData -> {
                    // User text becomes a user-role share directive whose header carries the
                    // dialog id.
                    Message(
                        "user",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                ShareQueryPayload(it.text),
                                Header("UserQueryMessage", "user_query", dialogRequestId = it.dialogId)
                            )
                        )
                    )
                }

                is AnswerItemData -> {
                    // Agent answers share their stream contents as a ChatgptMessage with
                    // processType "reply".
                    val chatgptMessage = ChatgptMessage()
                    chatgptMessage.dataList = it.data?.streamContents
                    chatgptMessage.processType = "reply"

                    Message(
                        "assistant",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                chatgptMessage,
                                Header("ChatgptMessage", "CustomBotControl", dialogRequestId = it.dialogId)
                            )
                        )
                    )
                }

                is HomeworkData, is SkitsResultData, is TellingStoryData, is TextToImageData -> {
                    // Generated-content items share only the async type and task id taken from
                    // their AigcTaskResult. When data has another type, both fields are null.
                    Message(
                        "assistant",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                AsyncTask().apply {
                                    taskType = (it.data as? AigcTaskResult)?.asyncType
                                    taskId = (it.data as? AigcTaskResult)?.asyncTaskId
                                },
                                Header("AsyncTask", "tv_task", dialogRequestId = it.dialogId)
                            )
                        )
                    )
                }

                is MoviePlayListData, is MovieRecData -> {
                    // The block containers of all widgets are put into one Container inside a
                    // layout card; widgets without a block container are skipped.
                    Message(
                        "assistant",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                LayoutCard().apply {
                                    data = JsonUtil.toJSONString(
                                        MainData().apply {
                                            contents = mutableListOf(
                                                Container().apply {
                                                    contents =
                                                        ((it.data as? WaterFallBean)?.dataList?.mapNotNull { it.blockContainer })?.toMutableList()
                                                }
                                            )
                                        }
                                    )
                                },
                                Header("LayoutCard", "common_layout", dialogRequestId = it.dialogId)
                            )
                        )
                    )
                }

                is MovieReviewYearData, is MovieReviewDayData -> {
                    // At most one widget, the review's own, goes into the card; a review without
                    // one shares an empty container.
                    val widgetList = ArrayList<WidgetBean>()
                    (it.data as? MovieReviewBean)?.widgetBean?.let { widgetBean ->
                        widgetList.add(widgetBean)
                    }

                    Message(
                        "assistant",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                LayoutCard().apply {
                                    data = JsonUtil.toJSONString(
                                        MainData().apply {
                                            contents = mutableListOf(
                                                Container().apply {
                                                    contents =
                                                        widgetList.mapNotNull { widget -> widget.blockContainer }
                                                            .toMutableList()
                                                }
                                            )
                                        }
                                    )
                                },
                                Header("LayoutCard", "common_layout", dialogRequestId = it.dialogId)
                            )
                        )
                    )
                }

                is UserAudioData, is UserVideoData -> {
                    // The duration comes from the item itself and defaults to 0 when the data or
                    // its duration is missing.
                    val duration = when (it) {
                        is UserAudioData -> it.data?.duration ?: 0
                        is UserVideoData -> it.data?.duration ?: 0
                        else -> 0
                    }

                    // URLs and target devices are read only when the data is a UserAudioBean;
                    // otherwise both stay null.
                    val (urlList, targetDeviceList) = (it.data as? UserAudioBean)?.let {
                        (it.urlList?.map {
                            ShareAudioMedia(
                                it.url,
                                it.localPath,
                                it.type,
                                it.progress,
                                duration
                            )
                        }) to (it.targetDeviceList?.map { ShareTargetDevice(it) })
                    } ?: (null to null)

                    // Both the audio and the video case are shared as a user file list with the
                    // duration taken above.
                    Message(
                        "user",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                ShareQueryPayload(fileList = urlList, targetDevice = targetDeviceList),
                                Header("UserFileList", "user_query", dialogRequestId = it.dialogId)
                            )
                        )
                    )
                }

                is UserFileData -> {
                    // Only the first file is shared; an item without data is left out.
                    it.data?.take(1)?.let { fileList ->
                        Message(
                            "user",
                            JsonUtil.toJSONString(
                                ShareDirective(
                                    ShareQueryPayload(fileList = fileList),
                                    Header("UserFileList", "user_query", dialogRequestId = it.dialogId)
                                )
                            )
                        )
                    }
                }

                is UserApkData -> {
                    // The APK bean is shared as a one-item file list, or as an empty list when
                    // data is null.
                    Message(
                        "user",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                ShareQueryPayload(fileList = listOfNotNull(it.data)),
                                Header("UserFileList", "user_query", dialogRequestId = it.dialogId)
                            )
                        )
                    )
                }

                is UserImagesData -> {
                    // Images share their image list as the file list.
                    Message(
                        "user",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                ShareQueryPayload(fileList = it.data?.images),
                                Header("UserFileList", "user_query", dialogRequestId = it.dialogId)
                            )
                        )
                    )
                }

                is TodayWeatherData -> {
                    // Weather is shared only when its widget has a block container; otherwise it
                    // is left out.
                    it.data?.widgetBean?.blockContainer?.let { blockContainer ->
                        Message(
                            "assistant",
                            JsonUtil.toJSONString(
                                ShareDirective(
                                    LayoutCard().apply {
                                        data = JsonUtil.toJSONString(
                                            MainData().apply {
                                                contents = mutableListOf(
                                                    Container().apply {
                                                        contents = mutableListOf(blockContainer)
                                                    }
                                                )
                                            }
                                        )
                                    },
                                    Header("LayoutCard", "common_layout", dialogRequestId = it.dialogId)
                                )
                            )
                        )
                    }
                }

                is AlarmData -> {
                    // Alarms share their stored payload under the AgentSetAlarm header.
                    Message(
                        "assistant",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                it.data?.payload,
                                Header(
                                    "AgentSetAlarm",
                                    "custom_bot_control",
                                    dialogRequestId = it.dialogId
                                )
                            )
                        )
                    )
                }

                else -> {
                    // Every other item type is left out of the share list.
                    null
                }
            }
        }

        return historyList
    }

    /**
     * Shares one widget of a card with devices the user picks. It needs a FragmentActivity context
     * for the picker and stops when none is picked.
     */
    internal fun doShareDevice(chatData: ChatData<*>, selectPosition: Int) {
        launch {
            if (context !is FragmentActivity) return@launch
            VerifyUtils.logValue(chatData.type, "doShareDevice: chatData.type: ", "ChatPresenter")
            // The picker dialog suspends until the user chooses devices.
            val targetDevices = DialogMyDevices.show(context)
            if (targetDevices.isEmpty()) return@launch
            // Only movie recommendation (3) and movie playlist (16) cards are shared to devices.
            when (chatData.type) {
                // An out-of-range selectPosition or missing data shows a failure toast instead of
                // sharing.
                ChatData.TYPE_AI_REC -> (chatData as MovieRecData).data?.dataList?.getOrNull(selectPosition)?.also {
                    shareCard(it, targetDevices)
                } ?: ToastUtils.showShort("分享失败...")

                ChatData.TYPE_TASK_LSIT -> "tv_markdown" to (chatData as TaskListData).data?.streamContents

                ChatData.TYPE_MOVIE_PLAY_LIST -> (chatData as MoviePlayListData).data?.dataList?.getOrNull(selectPosition)?.also {
                    shareCard(it, targetDevices)
                } ?: ToastUtils.showShort("分享失败...")

                else -> "" to null
            }
        }
    }

    /**
     * An empty list is ignored. The items are copied before launching, so later changes to the
     * caller's list do not affect the share.
     */
    internal fun doShareWX(list: List<ChatData<*>>, isMoment: Boolean = false) {
        if (list.isEmpty()) {
            return
        }
        val chatDataList = ArrayList<ChatData<*>>()
        chatDataList.addAll(list)
        launch {
            shareWx(chatDataList, isMoment)
        }
    }

    private fun initListener8Task(presenter: ChatPresenter) {
        presenter.initListener()
    }

    /**
     * The pair is not read; the chat list is rebuilt from the layout's current state.
     */
    private fun refactorChatViewHandler(presenter: ChatPresenter, pair: Pair<*, *>) {
        presenter.layout.refactorChatView()
    }

    /**
     * Copies the alarm state carried in [pair] (old event id to new alarm data)
     * onto the matching alarm item and refreshes it.
     */
    private fun updateAlarmItemsHandler(presenter: ChatPresenter, pair: Pair<*, *>) {
        // Scans every adapter item. Each alarm whose event id equals the pair's first value as a
        // Long takes the new id, checked and removed state from the pair's AlarmData and is
        // refreshed; for example, a pair (12, data) updates every alarm with event id 12.
        val dataList = presenter.layout.getAdapter().dataList
        dataList.forEachIndexed { index, any ->
            val alarmData = any as ChatData<*>
            if (alarmData.type == ChatData.TYPE_ALARM) {
                // When the new data is null the fields fall back to id -1, checked true and
                // removed false.
                if ((alarmData as? AlarmData)?.data?.eventID == (pair.first as Number).toLong()) {
                    (alarmData as AlarmData).data?.eventID =
                        (pair.second as AlarmData).data?.eventID ?: -1L
                    (alarmData as AlarmData).data?.isChecked =
                        (pair.second as AlarmData).data?.isChecked ?: true
                    (alarmData as AlarmData).data?.isRemoved =
                        (pair.second as AlarmData).data?.isRemoved ?: false
                    // Only the changed row is refreshed, not the whole list.
                    presenter.layout.getAdapter().notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Gives the same clear-and-reload as an account change.
     */
    private fun reloadHandler(presenter: ChatPresenter, unit: Unit) {
        presenter.reload()
    }

    private fun initListener1Task(presenter: ChatPresenter) {
        presenter.initListener()
    }

    private fun clearHistoryAndLaunch(presenter: ChatPresenter, unit: Unit) {
        // Only the shown history is cleared; the listeners registered in initListener stay in place.
        presenter.layout.clearHistory()
    }

    /**
     * Handles item clicks for two types; clicks on any other type are ignored.
     */
    private fun handleChatDataHandler(presenter: ChatPresenter, chatData: ChatData<*>) {
        when (chatData.type) {
            // The ask dialog always stores its history in a coroutine. A non-empty clicked text is
            // also sent as input, but only once the lifecycle is resumed.
            ChatData.TYPE_ASK_DIALOG -> {
                val askDialogData = chatData as? AskDialogData
                val qestionStr = askDialogData?.data?.clicked
                Logger2.i(
                    "ChatPresenter",
                    "initListener: askDialogData.data?.default: $qestionStr"
                )
                presenter.launch {
                    initListener3Task(askDialogData, presenter)
                }
                // A null or empty clicked text sends nothing.
                if (qestionStr?.isEmpty() == false) {
                    presenter.launchWhenResumed {
                        initListener3ResumedTask(presenter, qestionStr)
                    }
                }
            }

            ChatData.TYPE_REC_WORDS -> {
                // The first element of the list must be a non-empty String; a failed cast or
                // another error is logged and nothing is stored.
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

    private suspend fun initListener3NestedTask(
        presenter: ChatPresenter,
        chatData: ChatData<*>
    ) {
        // Stores the clicked item through insertChatHistory.
        presenter.insertChatHistory(chatData)
    }

    private fun initListener3ResumedTask(
        presenter: ChatPresenter,
        qestionStr: String
    ) {
        // Sends the clicked question through sendClickInput.
        presenter.sendClickInput(qestionStr)
    }

    private suspend fun initListener3Task(
        askDialogData: AskDialogData?,
        presenter: ChatPresenter
    ) {
        // The clicked state is stored over the item's history row; a null item is skipped.
        presenter.insertAskDialogHistory(askDialogData)
    }

    private fun launchInitHandler(presenter: ChatPresenter) {
        presenter.launch { initListener1Task(presenter) }
    }

    /**
     * Routes a directive by its namespace and name to the matching chat item,
     * alarm, device or permission handling.
     */
    suspend fun onDirective(dialogId: String, directive: Directive) {
        // Before routing, any directive may add a tip answer; this step does not stop the routing
        // that follows.
        Logger2.d("ChatPresenter", "directive: $directive")
        val ns = directive.header.namespace
        val nm = directive.header.name
        runCatching {
            // payload.resourcePackage is itself a JSON string. tipsReply is preferred over
            // ttsText; for example, {"ttsText":"hi"} adds an answer "hi", and a package with
            // neither adds nothing.
            val resourcePackage = JsonParser().parse(directive.payload).asJsonObject.get("resourcePackage").asString
            JsonParser().parse(resourcePackage)?.let {
                val tipsReply = it.asJsonObject.get("tipsReply")?.asString ?: it.asJsonObject.get("ttsText")?.asString ?: ""
                Logger2.i("ChatPresenter", "aiAbility: $tipsReply")
                if (tipsReply.isNotEmpty()) {
                    val data = AnswerItemData(dialogId)
                    data.text = tipsReply
                    data.timestamp = System.currentTimeMillis()
                    setDataAndSave(data)
                }
            }
        }.onFailure {
            // A payload without resourcePackage, or one that is not JSON, only logs a warning.
            Logger2.w("ChatPresenter", "onDirective: 没有 tipsReply。")
        }
        // Streaming and tab directives are left out, so nameSpace and name keep the last other
        // directive for outputEventReport.
        if (nm != "ChatgptMessage" && nm != "ChatgptMessageDone" && nm != "AgentConversationTab" && nm != "AgentRoleSwitch") {
            nameSpace = ns
            name = nm
        }
        Logger2.i("ChatPresenter", "onDirective: namespace: $ns name: $nm")
        // The first matching branch wins. For example, namespace tv_system_control with name Go
        // takes the SystemControl branch, while tv_system_control with LearningImageAnswer skips
        // it and reaches its own branch further down.
        when {
            ns.equals("CommonAgent", true) || ns.equals("common_agent", true) -> {
                Logger2.i("ChatPresenter", "onDirective: SwitchSuggest name : $nm")
                // A switch suggestion is shown as an answer with an empty AIBean, and it is not
                // stored.
                if (nm.equals("SwitchSuggest", true)) {
                    val json = directive.payload
                    val data = if (json.isNullOrEmpty()) null else runCatching {
                        JsonUtil.GSON.fromJson(json, SwitchSuggest::class.java)
                    }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                    data?.let {
                        Logger2.i("ChatPresenter", "onDirective: SwitchSuggest content: $it")
                        val itemData = AnswerItemData(dialogId)
                        itemData.text = it.content
                        itemData.data = AIBean()
                        itemData.timestamp = System.currentTimeMillis()
                        layout.setData(itemData)
                    }
                }
            }
            ns.equals("commonscene", true) -> {
                val json = directive.payload
                val data = if (json.isNullOrEmpty()) null else runCatching {
                    JsonUtil.GSON.fromJson(json, CommonGptScene::class.java)
                }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
            }
            (ns.equals("SystemControl", true) || ns.equals("system_control", true) || ns.equals("tv_system_control", true)) && "Go" == nm -> {
                // The Go payload's name is sent by SendIotMsgTask in a coroutine; a missing name
                // sends nothing.
                Logger2.i("ChatPresenter", "onDirective: directive.payload: " + directive.payload)
                val json = directive.payload
                val data = if (json.isNullOrEmpty()) null else runCatching {
                    JsonUtil.GSON.fromJson(json, Go::class.java)
                }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                data?.let { go ->
                    go.name?.let {
                        launch { SendIotMsgTask(it).run() }
                    }
                }
            }
            ns.equals("CommonLayout", true) || ns.equals("common_layout", true) -> {
                when {
                    nm.equals("LayoutCard", true) -> {
                        // tool_name is read only for the log; the card is then built from the full
                        // payload.
                        val jsonObject = JsonParser().parse(directive.payload).asJsonObject.get("tool_name")
                        Logger2.i("ChatPresenter", "dealLayoutCard: tool_name: ${jsonObject?.asString}")
                        dealLayoutCard(directive.payload, dialogId)
                    }
                }
            }
            (ns.equals("CustomBotControl", true) || ns.equals("custom_bot_control", true)) -> {
                when {
                    // The fragments in dataList are joined with no separator, for example
                    // ["Hel","lo"] gives "Hello", and processType picks what the text becomes.
                    nm.equals("ChatgptMessage", true) -> {
                        val data = JsonUtil.parseObject<Any>(directive.payload, object : TypeToken<ChatgptMessage>() {}.type) as ChatgptMessage?
                        Logger2.i("ChatPresenter", "onDirective: ChatgptMessage: $data")
                        when (data?.processType) {
                            "reply" -> {
                                // Reply fragments are only shown here; the answer is stored later,
                                // when ChatgptMessageDone reaches saveAfterDown.
                                data?.dataList?.joinToString("")?.let {
                                    val itemData = AnswerItemData(dialogId)
                                    itemData.text = it
                                    val aiData = AIBean()
                                    aiData.updateStreamContent(it)
                                    itemData.data = aiData
                                    itemData.timestamp = System.currentTimeMillis()
                                    layout.setData(itemData)
                                }
                            }
                            "meta_info" -> {
                                // The joined text is parsed as MetaInfo and stored on its own
                                // answer item.
                                data?.dataList?.joinToString("")?.let {
                                    val metaInfo = JsonUtil.parseObject<Any>(it, object : TypeToken<MetaInfo>() {}.type) as MetaInfo?
                                    val itemData2 = AnswerItemData(dialogId)
                                    val aiData2 = AIBean()
                                    aiData2.addMateInfo(metaInfo)
                                    itemData2.data = aiData2
                                    itemData2.timestamp = System.currentTimeMillis()
                                    setDataAndSave(itemData2)
                                }
                            }
                            "reply_thinking" -> {
                                // Thinking text is shown but not stored.
                                data?.dataList?.joinToString("")?.let {
                                    val itemData = AnswerItemData(dialogId)
                                    val aiBean = AIBean()
                                    aiBean.thinking = it
                                    itemData.data = aiBean
                                    itemData.timestamp = System.currentTimeMillis()
                                    layout.setData(itemData)
                                }
                            }
                            "1st_title" -> {
                                // nothing to do
                            }
                            "thinking_start", "thinking_end" -> {
                                // Both markers set the thinking title and are stored; only
                                // thinking_end also marks the thinking as done.
                                data?.dataList?.joinToString("")?.let {
                                    val itemData = AnswerItemData(dialogId)
                                    val aiBean = AIBean()
                                    aiBean.thinkingTitle = it
                                    if (data?.processType == "thinking_end") {
                                        aiBean.thinkingDown = true
                                    }
                                    itemData.data = aiBean
                                    itemData.timestamp = System.currentTimeMillis()
                                    setDataAndSave(itemData)
                                }
                            }
                            "task_list",
                            "null",
                            null,
                            "", -> {
                                // A missing, empty or "null" processType is treated as a task
                                // list. The item is stored only when setTaskListData returns one,
                                // and the text is then emitted through StreamingEmitTask.
                                data?.dataList?.joinToString("")?.let {
                                    layout.setTaskListData(dialogId, it)?.let {
                                        setDataAndSave(it)
                                    }
                                    launch { StreamingEmitTask(dialogId, it).run() }
                                }
                            }
                            "edu_markdown" -> {
                                // Edu markdown uses the same layout call with its own item type
                                // and no streaming emit.
                                data?.dataList?.joinToString("")?.let {
                                    Logger2.i("ChatPresenter", "onDirective: edu markdown: $it")
                                    layout.setTaskListData(dialogId, it, ChatData.TYPE_EDU_MARKDOWN)?.let {
                                        setDataAndSave(it)
                                    }
                                }
                            }
                        }
                        return
                    }
                    // Matched case-sensitively, unlike most names here; the title is shown but not
                    // stored.
                    nm == "Agent1stTitle" -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            JsonUtil.GSON.fromJson(json, Agent1stTitle::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        Logger2.i("ChatPresenter", "onDirective: 1st_title: ${data?.content}")
                        val firstTitle = data?.content
                        val itemData = AnswerItemData(dialogId)
                        val aiBean = AIBean()
                        aiBean.firstTitle = firstTitle
                        itemData.data = aiBean
                        itemData.timestamp = System.currentTimeMillis()
                        layout.setData(itemData)
                    }
                    // Ends a streamed reply: the answer for this dialog is closed and stored by
                    // saveAfterDown.
                    nm.equals("ChatgptMessageDone", true) -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            JsonUtil.GSON.fromJson(json, ChatgptMessageDone::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        Logger2.i("ChatPresenter", "onDirective: ChatgptMessageDone parseObject?.processType: ${data?.processType}")
                        saveAfterDown(dialogId, data?.processType)
                    }
                    nm.equals("ChatgptError", true) -> {
                    }
                    nm.equals("DefaultChatgpt", true) -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            JsonUtil.GSON.fromJson(json, DefaultChatgpt::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        Logger2.i("ChatPresenter", "onDirective: parseObject")
                    }
                    // Only a non-empty tab list becomes a shown recommendation item, and it is not
                    // stored.
                    nm.equals("AgentConversationTab", true) -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            JsonUtil.GSON.fromJson(json, AgentConversationTab::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        Logger2.i("ChatPresenter", "onDirective: parseObject: $data")
                        val tabList = data?.tab_list?.let { if (it.isEmpty()) null else it }
                        tabList?.let {
                            val itemData = RecWordsData(dialogId)
                            itemData.timestamp = System.currentTimeMillis()
                            itemData.data = it
                            layout.setData(itemData)
                        }
                    }
                    // addRemind returns a timestamp. A value of 0 or more means the reminder was
                    // created: it is added to Reminder and an alarm item is stored. A negative
                    // value, for example -1, shows a calendar permission card instead.
                    nm.equals("AgentSetAlarm", true) -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            JsonUtil.GSON.fromJson(json, AlarmPayload::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        Logger2.i("ChatPresenter", "onDirective: parseObject: $data")
                        data?.let {
                            val timestamp = it.addRemind()
                            if (timestamp >= 0) {
                                val record = RemindBean(0, timestamp, it.getStartTime(), it.text, it.getDesc(), it.getRRule())
                                val id = Reminder.addRecord(record)
                                Logger2.i("ChatPresenter", "addRemind() insert: $id")

                                val itemData = AlarmData(dialogId)
                                itemData.timestamp = System.currentTimeMillis()
                                itemData.data = AlarmData.ItemBean(it, timestamp, it.text, it.getDesc())
                                setDataAndSave(itemData)
                            } else {
                                // The permission card uses a new random id instead of dialogId and
                                // keeps the whole directive; it is shown with false and not
                                // stored.
                                val id = UUID.randomUUID().toString()
                                val itemData = PermissoinData(id)
                                itemData.timestamp = System.currentTimeMillis()
                                val permission = PermissoinData.ItemBean(
                                        directive,
                                        listOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"),
                                        "设置提醒失败,请允许使用日历,以便管理提醒事项",
                                        "日历权限说明",
                                        "请允许使用日历,以便管理提醒事项")
                                itemData.data = permission
                                layout.setData(itemData, false)
                            }
                        }
                    }
                    nm == "AgentRoleSwitch" -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            JsonUtil.GSON.fromJson(json, AgentRoleSwitch::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        data?.agentName?.let {
                            // Sets a global role on IChatControler, which affects every user of
                            // that field.
                            IChatControler.AGENT_ROLE = it
                        }
                    }
                    // Builds a confirm dialog item from desc, tab_list, default and interval. A
                    // missing key or a wrong type throws, and the error is caught and logged
                    // below.
                    nm == "AgentConfirmTab" -> {
                        try {
                            val jsonObject = JsonParser().parse(directive.payload).asJsonObject
                            Logger2.i("ChatPresenter", "onDirective: AgentConfirmTab: $jsonObject")
                            val id = UUID.randomUUID().toString()
                            val data = AskDialogData(id)
                            val askBean = jsonObject.run {
                                val desc = get("desc").asString
                                val tabList = get("tab_list").asJsonArray.map { it.asString }
                                val cancelQuery = get("default").asString
                                val interval = get("interval").asString
                                // Only the leading digits of interval are kept: "30s" gives 30,
                                // and "abc" or "" gives 0.
                                val timeout = interval.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
                                AskDialogBean(desc, tabList, false, cancelQuery, timeout)
                            }
                            data.data = askBean
                            data.timestamp = System.currentTimeMillis()
                            layout.setData(data)
                        } catch (e: Throwable) {
                            Logger2.e("ChatPresenter", "onDirective: AgentConfirmTab:", e)
                        }
                    }
                    nm == "AgentPermissionAccess" -> {
                        Logger2.i("ChatPresenter", "onDirective: AgentPermissionAccess: payload: ${directive.payload}")
                        try {
                            val jsonObject = JsonParser().parse(directive.payload).asJsonObject
                            val permissionCategory = jsonObject.get("permission_category").asString
                            val description = jsonObject.get("description").asString
                            val confirmQuery = jsonObject.get("confirm_query").asString
                            val cancelQuery = jsonObject.get("cancel_query").asString
                            // Only the gps category produces a card, and that card is stored;
                            // other categories are ignored.
                            when (permissionCategory) {
                                "gps" -> {
                                    Logger2.i("ChatPresenter", "onDirective: permissionCategory: $permissionCategory description: $description confirmQuery: $confirmQuery cancelQuery: $cancelQuery")
                                    val itemData = PermissoinData(dialogId)
                                    itemData.timestamp = System.currentTimeMillis()
                                    val permission = PermissoinData.ItemBean(
                                            directive,
                                            listOf("android.permission.ACCESS_FINE_LOCATION"),
                                            "请允许使用位置权限,以便提供相关服务",
                                            "位置权限说明",
                                            description,
                                            confirmQuery,
                                            cancelQuery)
                                    itemData.data = permission
                                    setDataAndSave(itemData)
                                }
                                else -> {
                                }
                            }
                        } catch (e: Throwable) {
                            Logger2.e("ChatPresenter", ": ", e)
                        }
                    }
                    else -> {
                        Logger2.i("ChatPresenter", "onDirective: 未知类型")
                    }
                }
            }
            (ns.equals("TvTask", true) || ns.equals("tv_task", true)) -> {
                // Only AsyncTask is handled in this namespace.
                when {
                    nm.equals("AsyncTask", true) -> {
                        dealAsyncTask(directive, dialogId)
                    }
                }
            }
            nm.equals("LearningImageAnswer", true) && ns.equals("tv_system_control", true) -> {
                // The payload's data field is a JSON string inside the JSON and is parsed again
                // into QuestionAnswersParseBean.
                val data = JsonParser().parse(directive.payload).asJsonObject
                val toolName = data.get("toolName")?.asString
                Logger2.i("ChatPresenter", "onDirective: toolName: $toolName")
                if (!toolName.isNullOrEmpty() && toolName == "learning_image_answer") {
                    val answerData = data.get("data")?.asString
                    Logger2.l("ChatPresenter", "onDirective: answerData: $answerData")
                    val bean = JsonUtil.parseObject<Any>(answerData, object : TypeToken<QuestionAnswersParseBean>() {}.type) as QuestionAnswersParseBean?
                    if (bean != null) {
                        // An empty error gives a stored answer card and launches a push with the
                        // raw answer text. Any error text instead stores a request to take a
                        // clearer photo.
                        if (bean.error.isNullOrEmpty()) {
                            val itemData = QuestionAnswerData(dialogId)
                            itemData.timestamp = System.currentTimeMillis()
                            val aiBean = QuestionAnswersBean(bean, answerData)
                            itemData.data = aiBean
                            setDataAndSave(itemData)
                            launch { HomeworkCorrectionPush(bean, answerData.orEmpty()).run() }
                        } else {
                            val itemData = AnswerItemData(dialogId)
                            itemData.text = "这个图片好像看不清呢，重新再拍一张吧！"
                            itemData.timestamp = System.currentTimeMillis()
                            setDataAndSave(itemData)
                        }
                    }
                }
            }
            // Same SearchVideo handling as the custom bean path, but the card is always stored.
            ns.equals("video_on_demand_raw_intent", true) -> {
                when {
                    nm.equals("SearchVideo", true) -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            JsonUtil.GSON.fromJson(json, SearchVideo::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        Logger2.i("ChatPresenter", "onDirective: SearchVideo ${data}")
                        dealLayoutCard(data?.videoData, dialogId)
                    }
                }
            }
            ns.equals("ScenesInfo", true) && nm.equals("TerminalDataAcquisition", true) -> {
                val json = directive.payload
                val data = if (json.isNullOrEmpty()) null else runCatching {
                    JsonUtil.GSON.fromJson(json, TerminalDataAcquisition::class.java)
                }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                // A device choice is offered only when the account has devices and the payload has
                // a botStateId; otherwise it is just logged.
                val devices = UserDevicesManager2.getUserDevices(AgentUseApi.getOpenId())
                val botStateId = data?.botStateId
                if (devices.isNullOrEmpty() || botStateId.isNullOrEmpty()) {
                    Logger2.i("ChatPresenter", "onDirective: 没有设备")
                } else {
                    val itemData = DeviceChoiceData(dialogId)
                    itemData.data = DeviceChoiceBean(botStateId, 1)
                    itemData.timestamp = System.currentTimeMillis()
                    setDataAndSave(itemData)
                }
            }
            ns.equals("ScenesInfo", true) && nm.equals("MetadataDisplay", true) -> {
                try {
                    val data = JsonParser().parse(directive.payload).asJsonObject
                    val content = data.get("content")?.asString
                    // A non-empty content string becomes an image item holding that one entry.
                    if (!content.isNullOrEmpty()) {
                        val itemData = ImagesData(dialogId)
                        val bean = ImagesBean(mutableListOf(content))
                        itemData.data = bean
                        itemData.timestamp = System.currentTimeMillis()
                        setDataAndSave(itemData)
                    }
                } catch (e: Throwable) {
                    Logger2.e("ChatPresenter", ": ", e)
                }
            }
            ns.equals("composite_results", true) -> {
                when {
                    nm.equals("RenderCompositeWeatherCards", true) -> {
                        try {
                            // Only the first result is read, through result.directive.payload; a
                            // missing field throws and is caught below.
                            val array = JsonParser().parse(directive.payload).asJsonObject.getAsJsonArray("results")
                            Logger2.i("ChatPresenter", "onDirective: array: $array")
                            if (array.size() > 0) {
                                val data = array[0].asJsonObject.get("directive").asJsonObject.get("payload").asJsonObject
                                val forecast = data.getAsJsonArray("forecast")
                                // A non-empty forecast array gives a forecast item, otherwise a
                                // single-day weather item is built from the payload.
                                if (forecast != null && forecast.size() > 0) {
                                    Logger2.i("ChatPresenter", "onDirective: forecast: $forecast")
                                    val itemData = ForecastData(dialogId)
                                    itemData.timestamp = System.currentTimeMillis()
                                    val jsonObject = forecast[0]?.asJsonObject
                                    val airQualityDesc = data.get("airQualityDesc")?.asString
                                    val weatherDescription = data.get("weatherDescription")?.asString
                                    // Today's high and low come from the first forecast entry and
                                    // default to empty strings; weatherId defaults to -1.
                                    val highTemperature = jsonObject?.get("highTemperature")?.asString ?: ""
                                    val lowTemperature = jsonObject?.get("lowTemperature")?.asString ?: ""
                                    val weatherLoc = data.get("weatherLoc")?.asString
                                    val weatherId = data.get("weatherId")?.asInt ?: -1
                                    val todayBean = TodayWeatherBean(airQualityDesc, "", highTemperature, lowTemperature, weatherDescription, "", "", weatherLoc, "", null, weatherId)
                                    // Each forecast entry becomes its own bean, so three entries
                                    // give three beans in the item.
                                    val forecastBeans = forecast.map {
                                        val entry = it.asJsonObject
                                        val entryAirQualityDesc = entry.get("airQualityDesc")?.asString
                                        val temp = entry.get("currentTemperature")?.asString
                                        val date = entry.get("dateDesc")?.asString
                                        val entryHighTemperature = entry.get("highTemperature")?.asString
                                        val entryLowTemperature = entry.get("lowTemperature")?.asString
                                        TodayWeatherBean(entryAirQualityDesc, temp, entryHighTemperature, entryLowTemperature, "", "", "", "", "", date)
                                    }
                                    val forecastBean = ForecastBean(todayBean, forecastBeans)
                                    itemData.data = forecastBean
                                    setDataAndSave(itemData)
                                } else {
                                    // Without a forecast, every field is read straight from the
                                    // payload and a missing one stays null.
                                    val itemData = TodayWeatherData(dialogId)
                                    itemData.timestamp = System.currentTimeMillis()
                                    val bean = run {
                                        val airQualityDesc = data.get("airQualityDesc")?.asString
                                        val temp = data.get("currentTemperature")?.asString
                                        val highTemperature = data.get("highTemperature")?.asString
                                        val lowTemperature = data.get("lowTemperature")?.asString
                                        val weatherDescription = data.get("weatherDescription")?.asString
                                        val windDescription = data.get("windDes")?.asString
                                        val uvDescription = data.get("ultravioletDesc")?.asString
                                        val location = data.get("weatherLoc")?.asString
                                        val humidityPercentage = data.get("humidityPercentage")?.asString
                                        val weatherId = data.get("weatherId")?.asInt ?: -1
                                        TodayWeatherBean(airQualityDesc, temp, highTemperature, lowTemperature, weatherDescription, windDescription, uvDescription, location, humidityPercentage, null, weatherId)
                                    }
                                    itemData.data = bean
                                    setDataAndSave(itemData)
                                }
                                Logger2.i("ChatPresenter", "onDirective: weather: $data")
                            }
                        } catch (e: Throwable) {
                            Logger2.e("ChatPresenter", ": ", e)
                        }
                    }
                }
            }
            ns.equals("image_display_me", true) -> {
                when {
                    nm.equals("image_display", true) -> {
                        // These replies run in a launched coroutine, so onDirective returns before
                        // the tip is spoken, stored and sent to the TV.
                        launch {
                            val itemData = AnswerItemData(dialogId)
                            itemData.timestamp = System.currentTimeMillis()
                            // A random image tip is spoken and shown, then the payload is pushed
                            // to the TV as tv_img_view and the loading indicator is hidden.
                            itemData.text = imgTips.random()
                            chatControler.tts.process(itemData.text)
                            setDataAndSave(itemData)
                            SendPush.sendTVMsg("tv_img_view", directive.payload)
                            layout.hideLoading()
                        }
                    }
                    // Documents follow the same steps but are pushed as tv_document_view.
                    nm.equals("document_display", true) -> {
                        launch {
                            val itemData = AnswerItemData(dialogId)
                            itemData.timestamp = System.currentTimeMillis()
                            itemData.text = imgTips.random()
                            chatControler.tts.process(itemData.text)
                            setDataAndSave(itemData)
                            SendPush.sendTVMsg("tv_document_view", directive.payload)
                            layout.hideLoading()
                        }
                    }
                    nm.equals("image_search_music", true) || nm.equals("image_search_video", true) -> {
                        launch {
                            val itemData = AnswerItemData(dialogId)
                            itemData.timestamp = System.currentTimeMillis()
                            itemData.text = musicTips.random()
                            chatControler.tts.process(itemData.text)
                            setDataAndSave(itemData)
                            // The payload and the directive name go to MusicAndMusicQuery; the tip
                            // comes from musicTips.
                            MusicAndMusicQuery.imgQuery(directive.payload, nm)
                            layout.hideLoading()
                        }
                    }
                    // These three names get a fixed short reply marked as a finished stream; it is
                    // spoken and stored right away, without a coroutine.
                    nm.equals("tv_video_message", true) || nm.equals("tv_audio_message", true) || nm.equals("tv_apk_install", true) -> {
                        val itemData = AnswerItemData(dialogId)
                        itemData.timestamp = System.currentTimeMillis()
                        val text = "好的"
                        itemData.text = text
                        val aiBean = AIBean()
                        aiBean.updateStreamContent(text)
                        aiBean.down = true
                        itemData.data = aiBean
                        chatControler.tts.process(itemData.text)
                        setDataAndSave(itemData)
                    }
                    else -> {
                    }
                }

            }
        }

    }
}
