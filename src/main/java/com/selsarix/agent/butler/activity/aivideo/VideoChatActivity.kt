/*
 * Runs a dark-styled chat screen for one topic. On start it plays an intro animation, loads the
 * topic's background image and looping music, and then seeds the conversation with the topic's
 * question and its option tabs. User text, option taps and the create button all go through send,
 * which forwards to the shared IChatControler. The controller answers through accept, which splits
 * each pair between the chat consumer, which handles user echoes and directives, and the status
 * consumer, which drives the loading indicator. onDirective turns each directive into adapter
 * rows. Speech requests go back to the controller's TTS with the topic's role name as speaker.
 */
package com.selsarix.agent.butler.activity.aivideo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.color
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIn
import com.ralvifen.cooui.component.ext.makeParams
import com.ralvifen.cooui.component.ext.seconds2mill
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.AIBean
import com.selsarix.agent.butler.bean.AIShortPlayBean
import com.selsarix.agent.butler.bean.AskDialogBean
import com.selsarix.agent.butler.bean.IStreamBean
import com.selsarix.agent.butler.bean.MetaInfo
import com.selsarix.agent.butler.chat.AsyncTaskResultBuilder
import com.selsarix.agent.butler.chat.ChatAdapter
import com.selsarix.agent.butler.chat.ChatItemDecoration
import com.selsarix.agent.butler.chat.ChatPresenter
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.aiability.t2i.v2.AIPicturePresenter2
import com.selsarix.agent.butler.chat.itemdata.AiVideoData
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.itemdata.AskDialogData
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.SkitsResultData
import com.selsarix.agent.butler.chat.itemdata.UserItemData
import com.selsarix.agent.butler.databinding.ActivityAiVideoChatBinding
import com.selsarix.agent.butler.input.ChatInputLayout
import com.selsarix.agent.butler.view.AnswerLoadingAnim
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.Directive
import com.selsarix.agent.protocol.Header
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.ITtsProcesser
import com.selsarix.agent.protocol.STAUTS
import com.selsarix.agent.protocol.StatusBean
import com.selsarix.agent.protocol.TYPE
import com.selsarix.agent.protocol.InputBean
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.util.DensityUtil
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.AgentConversationTab
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.AgentRoleSwitch
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessage
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessageDone
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.DefaultChatgpt
import com.obbetia.ai.ourex.nlu.message.responese.tvtask.AsyncTask
import com.obbetia.util.imageloader.FinalCallback
import aigc.AigcResultFlows
import imageloader.ImageLoaderHolder.getLoader
import app.player.log.Logger2 as LogUtil
import app.ui.util.alphaGone
import app.ui.util.alphaVisible
import app.ui.util.setPreIcon
import java.util.UUID
import kotlinx.coroutines.delay

class VideoChatActivity: BaseVBActivity<ActivityAiVideoChatBinding>(), Consumer<Pair<ChatBean, StatusBean>>, ITtsProcesser {
    companion object {
        const val EVENT_OPTION_CLICK = "option_click"

        private val TAG = "VideoChatActivity"
        private val EXTRA_TOPIC = "topic"

        /**
         * Packs the ConfigBean under EXTRA_TOPIC. topic reads it back with a safe cast, so a
         * missing or differently typed extra yields a default ConfigBean instead of a crash.
         */
        fun start(context: Context, topic: ConfigBean) {
            val intent = Intent(context, VideoChatActivity::class.java)
            intent.makeParams(EXTRA_TOPIC to topic)
            context.startActivity(intent)
        }
    }

    /**
     * Counts calls to send. It is incremented before the input goes out, so the first user message
     * is reported as turn 1 in the ai_chat_turns event parameter.
     */
    private var count = 0
    /**
     * Set when onPause pauses playing music, or when preparation finishes before the screen is
     * RESUMED. onResume starts the player only while this is set, then clears it.
     */
    private var isPause = false
    private val topic by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.get(EXTRA_TOPIC) as? ConfigBean ?: ConfigBean() }
    private val chatControler = IChatControler.get()
    /**
     * Only the first send attaches screenplayInput, built as topic name and question joined by
     * "||". Later sends pass an empty string. The hidden opening input in initData calls the
     * controller directly, so it leaves this flag true.
     */
    private var isFirstSend = true
    private val adapter by lazy { ChatAdapter<ChatData<*>>(this) }
    /**
     * Created hidden. initView anchors it over the list, and statusConsumer alone toggles its
     * visibility.
     */
    private val loading by lazy {
        AnswerLoadingAnim(this).also {
            it.visibility = View.GONE
        }
    }
    /**
     * The first four of the eight radius values are 24dp and the rest are zero.
     */
    private val bgDrawable by lazy {
        CCDefultBackground(this).also {
            it.setRadius(floatArrayOf(24f.dp, 24f.dp, 24f.dp, 24f.dp, 0f, 0f, 0f, 0f))
            it.setBgColor("#222425".color)
            it.setBorderWidth(0)
        }
    }
    /**
     * Created with the activity, configured in initView, and stopped and released in onDestroy,
     * after which it must not be touched.
     */
    private val mediaPlayer = MediaPlayer()
    /**
     * INPUT beans echo the user's text as a UserItemData keyed by the bean uuid and coloured from
     * the topic. OUTPUT beans hand their directive to onDirective inside launch. All other types
     * are dropped.
     */
    private val chatConsumer by lazy {
        Consumer<ChatBean> { bean ->
            LogUtil.d(TAG, "consumer ${bean.type.name}")
            when (bean.type) {
                TYPE.INPUT -> {
                    LogUtil.d(TAG, "consumer Text: ${bean.extra}")
                    val user = UserItemData(bean.uuid)
                    user.text = bean.extra
                    user.isBlackStyle = true
                    user.userColor1 = topic.user_color_1
                    user.userColor2 = topic.user_color_2
                    user.timestamp = System.currentTimeMillis()
                    adapter.setData(user)
                    scrollToBottomIfNeeded()
                }

                TYPE.OUTPUT -> {
                    launch {
                        bean.directive?.let {
                            onDirective(bean.uuid, it)
                        }
                    }
                }

                else -> {}
            }
        }
    }
    /**
     * LOADING shows the loading view. ERROR, COMPELETE and ABORT hide it, and ERROR also shows a
     * short toast.
     */
    private val statusConsumer by lazy {
        Consumer<StatusBean> {
            LogUtil.d(TAG, "statusConsumer ${it.status.name}")
            when (it.status) {
                STAUTS.ERROR -> {
                    ToastUtils.showShort("网络异常...")
                    loading.visibility = View.GONE
                }

                STAUTS.LOADING -> {
                    loading.visibility = View.VISIBLE
                }

                STAUTS.COMPELETE -> {
                    loading.visibility = View.GONE
                }

                STAUTS.ABORT -> {
                    loading.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    /**
     * The (id, directive) pair is emitted on ChatPresenter.directiveFlow before any parsing, so
     * subscribers see every AsyncTask directive even when its payload is empty or malformed. In
     * those cases parsing yields null, the error is logged, and the method returns.
     */
    private fun dealAsyncTask(it: Directive, id: String) {
        launch {
            ChatPresenter.directiveFlow.emit(id to it)
        }
        val payload = it.payload
        val task = if (payload.isNullOrEmpty()) null else runCatching {
            JsonUtil.GSON.fromJson(payload, AsyncTask::class.java)
        }.onFailure { error ->
            LogUtil.e("CcJSONUtil", "parseObject()", error)
        }.getOrNull()
        if (task == null) {
            return
        }
        LogUtil.i(TAG, "dealAsyncTask: taskType:${task.taskType} data:${task.data}")

        // Only ai_short_play tasks go further; other task types are emitted and otherwise ignored.
        if (task.taskType == "ai_short_play") {
            // The creation animation fades in and plays for a fixed five seconds, then fades out
            // and stops, whether or not a result row is added.
            launch {
                binding.garmeto1.alphaVisible()
                binding.garmeto1.play()
                delay(5.seconds2mill)
                binding.garmeto1.alphaGone()
                binding.garmeto1.stop()
            }

            // The !! cannot fail here, because taskType just compared equal to a non-null literal.
            val aigcResult = AsyncTaskResultBuilder.buildAIGCData(task, task.taskType!!, id)
            LogUtil.i(TAG, "dealAsyncTask: $aigcResult")
            // A SkitsResultData row keyed by the directive id is added only when the built result
            // already has a non-empty result list. The same data goes to queryPicture, and
            // pictureFlow in initListener later fills it in by asyncTaskId.
            if (!aigcResult.result.isNullOrEmpty()) {
                val answer = SkitsResultData(id)
                val data = aigcResult
                answer.data = data
                answer.isBlackStyle = true
                answer.timestamp = System.currentTimeMillis()
                adapter.setData(answer)
                scrollToBottomIfNeeded()
                val presenter = AIPicturePresenter2()
                presenter.queryPicture(data)
            }
        }

    }

    /**
     * Returns true when there is no LinearLayoutManager, when the list is empty, or when the last
     * visible index is at least size minus 2. With 10 rows, a last visible index of 8 passes and 7
     * fails. This lets a row just appended by setData still count as near the bottom when the
     * previous last row was visible.
     */
    private fun isNearBottom(): Boolean {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return true
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        return adapter.dataList.size == 0 || lastVisibleItemPosition >= adapter.dataList.size - 2
    }

    /**
     * Namespaces are compared case-insensitively in both the camel and the snake spelling.
     * CustomBotControl names are dispatched below, TvTask AsyncTask goes to dealAsyncTask, and
     * anything else is ignored.
     */
    private fun onDirective(id: String, directive: Directive) {
        LogUtil.d(TAG, "directive: ${directive}")
        val type = directive.header.namespace
        val typeName = directive.header.name
        LogUtil.i(TAG, "onDirective: namespace: ${type} name: ${typeName}")
        if ("CustomBotControl".equals(type, ignoreCase = true) || "custom_bot_control".equals(type, ignoreCase = true)) {
            if (typeName.equals("ChatgptMessage", ignoreCase = true)) {
                // If parsing yields null, processType is null and the reply branch runs. There,
                // the null dataList then hits the return, so no row is added.
                val parseObject = JsonUtil.parseObject<ChatgptMessage>(directive.payload, object :
                    TypeToken<ChatgptMessage>() {}.type)
                LogUtil.i(TAG, "onDirective: ChatgptMessage: ${parseObject}")

                when (parseObject?.processType) {
                    // A message without a process type is shown as a plain reply
                    "reply", null, "" -> {
                        // Chunks are joined with no separator, so ["Hel", "lo"] becomes "Hello".
                        // Each directive builds a new AnswerItemData with the same dialog id and
                        // passes it to setData.
                        val text = parseObject?.dataList?.joinToString("") ?: return
                        val answer = AnswerItemData(id)
                        answer.text = text
                        answer.isBlackStyle=true
                        answer.aiBgColor = topic.ai_bg_color
                        answer.aiTextColor = topic.ai_text_color
                        val data = AIBean()
                        data.updateStreamContent(text)
                        answer.data = data
                        answer.timestamp = System.currentTimeMillis()
                        adapter.setData(answer)
                        scrollToBottomIfNeeded()
                    }

                    "thinking_start", "thinking_end" -> {
                        val message = parseObject?.dataList?.joinToString("") ?: return

                        val answer = AnswerItemData(id)
                        val data = AIBean()
                        data.thinkingTitle = message
                        if (parseObject?.processType == "thinking_end") {
                            data.thinkingDown = true
                        }
                        answer.data = data
                        answer.timestamp = System.currentTimeMillis()
                        adapter.setData(answer)
                        scrollToBottomIfNeeded()
                    }

                    "reply_thinking" -> {
                        parseObject?.let {
                            val message = it.dataList?.joinToString("") ?: return

                            val answer = AnswerItemData(id)
                            val data = AIBean()
                            data.thinking = message
                            answer.data = data
                            answer.timestamp = System.currentTimeMillis()
                            adapter.setData(answer)
                            scrollToBottomIfNeeded()
                        }
                    }
                    "meta_info"->{
                        parseObject?.let {
                            val message = it.dataList?.joinToString("") ?: return
                            val json = JsonUtil.parseObject<MetaInfo>(message,object:
                                TypeToken<MetaInfo>(){}.type)
                            val answer = AnswerItemData(id)
                            val data = AIBean()
                            data.addMateInfo(json)
                            answer.data = data
                            answer.timestamp = System.currentTimeMillis()
                            adapter.setData(answer)
                            scrollToBottomIfNeeded()
                        }
                    }
                    else -> {}
                }
            } else if (typeName.equals("ChatgptMessageDone", ignoreCase = true)) {
                // The payload is parsed only for the log line. The real work keys off the
                // directive id.
                val payload = directive.payload
                val json = if (payload.isNullOrEmpty()) null else runCatching {
                    JsonUtil.GSON.fromJson(payload, ChatgptMessageDone::class.java)
                }.onFailure {
                    LogUtil.e("CcJSONUtil", "parseObject()", it)
                }.getOrNull()
                LogUtil.i(TAG, "onDirective: ChatgptMessageDone parseObject?.processType: ${json?.processType}")
                // Finds the first row for this dialog whose data is an IStreamBean and marks its
                // stream done. It then submits a voice_output event with the turn count and stream
                // content 0. If there is no such row, the method returns.
                adapter.dataList.firstOrNull { it.data is IStreamBean&&it.dialogId==id }?.let {
                    (it.data as? IStreamBean)?.let { data->
                        data.setSteamDown()
                        EventManager.getSubmitter().submitEventByte(
                            "voice_output", EventParam().apply {
                                withParam("page_id_current", "5000000001")
                                withParam("page_title_current", "示例助手主页")
                                withParam("ai_chat_turns", count)
                                withParam(
                                    "ai_chat_desc",
                                    data.getStreamContentStr(0)
                                )
                            })
                    }

                        // The row refreshed is the first one with this dialog id and type 2, which
                        // may differ from the stream row found above. The refresh is posted, so it
                        // runs on a later main-thread turn.
                        adapter.dataList.indexOfFirst { a -> a.dialogId == id&& a.type==2 }.takeIf { idx->
                            idx >= 0
                        }?.let { idx->
                            binding.recyclerView.post {
                                adapter.notifyItemChanged(idx)
                            }
                        }
                } ?: return
            } else if (typeName.equals("ChatgptError", ignoreCase = true)) {
            } else if (typeName.equals("DefaultChatgpt", ignoreCase = true)) {
                // This payload is parsed and logged only; no row is added.
                val payload = directive.payload
                val json = if (payload.isNullOrEmpty()) null else runCatching {
                    JsonUtil.GSON.fromJson(payload, DefaultChatgpt::class.java)
                }.onFailure {
                    LogUtil.e("CcJSONUtil", "parseObject()", it)
                }.getOrNull()
                LogUtil.i(TAG, "onDirective: parseObject")
            } else if (typeName.equals("AgentScreenplayTab", ignoreCase = true)) {
                // A null payload, a null tab list, or an empty tab list ends the method without
                // adding a row.
                val payload = directive.payload
                val json = if (payload.isNullOrEmpty()) null else runCatching {
                    JsonUtil.GSON.fromJson(payload, AgentConversationTab::class.java)
                }.onFailure {
                    LogUtil.e("CcJSONUtil", "parseObject()", it)
                }.getOrNull()
                LogUtil.i(TAG, "onDirective: parseObject: $json")
                json ?: return
                json.tab_list ?: return
                json.tab_list?.takeIf { it.isNotEmpty() }?.let { tab_list ->
                    val data = AiVideoData(id)
                    data.timestamp = System.currentTimeMillis()
                    binding.apply {
                        // The create button is touched only while hidden. It is shown when the tab
                        // list contains the create label, and then the tip fades in for three
                        // seconds. Clicking the button hides it again, so a later tab list
                        // containing the label can show it once more.
                        if (!ivCreate.isVisible){
                            ivCreate.visibility=if((tab_list.contains("生成年度AI剧本"))) View.VISIBLE else View.GONE
                            if (ivCreate.isVisible){
                                tvTip.alphaVisible()
                                launch {
                                    delay(3.seconds2mill)
                                    tvTip.alphaGone()
                                }
                            }
                        }

                    }
                    // The create label is removed from the option row, so it appears only as the
                    // button. For example, three tabs including the label leave two options.
                    data.data = tab_list.filter { it != "生成年度AI剧本" }
                    adapter.setData(data)
                    scrollToBottomIfNeeded()
                } ?: return
            } else if (typeName == "AgentRoleSwitch") {
                val payload = directive.payload
                val json = if (payload.isNullOrEmpty()) null else runCatching {
                    JsonUtil.GSON.fromJson(payload, AgentRoleSwitch::class.java)
                }.onFailure {
                    LogUtil.e("CcJSONUtil", "parseObject()", it)
                }.getOrNull()
                json?.let {
                    it.agentName?.let {
                        IChatControler.AGENT_ROLE = it
                    }
                }
            } else if (typeName == "AgentConfirmTab") {
                // Any missing field or wrongly typed value throws inside this block. It is caught
                // and logged, and no row is added. The row gets a random UUID, not the directive
                // id.
                try {
                    val json = JsonParser().parse(directive.payload).asJsonObject
                    LogUtil.i(TAG, "onDirective: AgentConfirmTab: $json")
                    val askDialog = AskDialogData(UUID.randomUUID().toString())
                    val desc = json["desc"].asString
                    val tab_list = json["tab_list"].asJsonArray.map { it.asString }
                    val default = json["default"].asString
                    val interval = json["interval"].asString
                    // Only leading digits of interval count. For example, "10s" gives 10, and
                    // "s10" gives an empty string, so the countdown falls back to 0.
                    val digitStr = interval.takeWhile { it.isDigit() }.toString()
                    val countdown = digitStr.toIntOrNull() ?: 0
                    val dialogBean = AskDialogBean(desc, tab_list, false, default, countdown, null)
                    askDialog.data = dialogBean
                    askDialog.timestamp = System.currentTimeMillis()
                    adapter.setData(askDialog)
                    scrollToBottomIfNeeded()
                } catch (e: Throwable) {
                    LogUtil.e(TAG, "onDirective: AgentConfirmTab:", e)
                }
            } else {
                LogUtil.i(TAG, "onDirective: 未知类型")
            }
        } else if ("TvTask".equals(type, ignoreCase = true) || "tv_task".equals(type, ignoreCase = true)) {
            if ("AsyncTask".equals(typeName, ignoreCase = true)) {
                dealAsyncTask(directive, id)
            }
        }
    }

    /**
     * Scrolls only if isNearBottom holds, so a reader who has scrolled up is not pulled down. The
     * target is the last index, and an empty list does nothing. The scroll is posted to run on a
     * later main-thread turn.
     */
    private fun scrollToBottomIfNeeded() {
        if (!isNearBottom()) return
        adapter.dataList.size.minus(1).takeIf { it >= 0 }?.let {
            binding.recyclerView.post {
                binding.recyclerView.scrollToPosition(it)
            }
        }

    }

    private fun send(text: String) {
        // The count is bumped before the input is built, so analytics fired after send report the
        // current turn.
        count++
        if (isFirstSend) {
            isFirstSend = false
            chatControler.input(
                InputBean(
                    text,
                    agentType = "screenplay",
                    screenplayInput = "${topic.name}||${topic.question}"
                )
            )
        } else {
            chatControler.input(InputBean(text, agentType = "screenplay", screenplayInput = ""))
        }
    }

    fun back(view: View) {
        finish()
    }

    /**
     * The background image is loaded at display width by 204dp, and the loader's animation starts
     * on ivBg once loading finishes. A failed load leaves the view as it is.
     */
    override fun initData() {
        getLoader().with(this).load(topic.chat_bg_url)
            .resize(DensityUtil.getDisplayWidth(), 204.dp)
            .finalCallback(object : FinalCallback {
                override fun onFinal(url: String?, width: Int, height: Int) {
                    getLoader().startAnimation(binding.ivBg)
                }

                override fun onFailed(url: String?, error: Throwable?) {

                }
            })
            .into(binding.ivBg)
        // After the four-second intro the animation fades out. The opening input is then sent with
        // showInput false, so the controller gets the topic name and screenplay context without a
        // user bubble.
        launch {
            delay(4.seconds2mill)
            binding.garmeto.alphaGone()
            chatControler.input(
                InputBean(
                    topic.name,
                    showInput = false,
                    agentType = "screenplay",
                    screenplayInput = "${topic.name}||${topic.question}"
                )
            )
            val uuid = UUID.randomUUID().toString()
            // This ChatgptMessage has no processType, so onDirective takes the reply branch and
            // renders the question like a server answer.
            val directive = ChatgptMessage().apply {
                dataList = listOf(topic.question)
            }
            val directive2 = Directive(
                JsonUtil.toJSONString(directive), Header(
                    "ChatgptMessage", "CustomBotControl"
                )
            )
            onDirective(uuid, directive2)
            val directive3 = ChatgptMessage().apply {
                dataList = listOf(topic.question)
            }
            // A Done directive with the same uuid finishes that stream row and fires its
            // voice_output event, just as a server reply would.
            val directive4 = Directive(
                JsonUtil.toJSONString(directive3), Header(
                    "ChatgptMessageDone", "CustomBotControl"
                )
            )
            onDirective(uuid, directive4)
            // Speaks the question through this activity's process override, which substitutes
            // topic.role_name as the speaker.
            process(topic.question)
            val uuid2 = UUID.randomUUID().toString()
            // The topic options go through the AgentScreenplayTab path under a second uuid, so
            // they form their own row. If the options contain the create label, they also reveal
            // the create button.
            val directive5 = AgentConversationTab().apply {
                tab_list = topic.options
            }
            val directive6 = Directive(
                JsonUtil.toJSONString(directive5), Header(
                    "AgentScreenplayTab", "CustomBotControl"
                )
            )
            onDirective(uuid2, directive6)
        }
    }

    /**
     * The unchecked cast is the AigcTaskResult<String> write in the pictureFlow handler.
     */
    @Suppress("UNCHECKED_CAST")
    override fun initListener() {
        // Both registrations are undone in onDestroy. Until then, the controller routes speech and
        // chat pairs to this activity.
        chatControler.setTtsDelegete(this)
        chatControler.registerListener(this)
        // Sends the create label as a normal turn and hides the button, so it cannot be sent twice
        // from the same reveal.
        binding.ivCreate.setOnClickListener {
            send("生成年度AI剧本")
            it.visibility=View.GONE
        }
        // Every typed or spoken input is sent and then logged. The isVoice flag chooses the
        // input_type parameter, and returning true tells the callback the text was handled.
        binding.chatInput.setLayoutCallback(object :ChatInputLayout.ChatInputLayoutCallback{
            override fun onTextInput(
                text: String,
                isVoice: Boolean,
                agentType: String?
            ): Boolean {
                send(text)
                EventManager.getSubmitter().submitEventByte("voice_input",EventParam().apply {
                    withParam("page_id_current", "5000000002")
                    withParam("page_title_current", "Ai影院-引导对话页")
                    withParam("message_desc", text)
                    withParam("input_type", if (isVoice)"voice" else"text")
                    withParam("ai_chat_turns", count)
                })
                return true
            }

        })
        // The bus payload is a Pair of the options row and the chosen text. Both casts are
        // unchecked, so any other payload types throw. After sending, the options row is removed,
        // so it cannot be tapped again.
        LiveDataBus.get().with(EVENT_OPTION_CLICK, Pair::class.java).observe(this) { data ->
            EventManager.getSubmitter().submitEventByte("voice_input", EventParam().apply {
                withParam("page_id_current", "5000000002")
                withParam("page_title_current", "Ai影院-引导对话页")
                withParam("message_desc", data.second as String)
                withParam("input_type", "voice")
                withParam("ai_chat_turns", count)
            })
            send(data.second as String)
            removeItem(data.first as ChatData<*>)
        }
        // Each picture result is matched to the first row whose AigcTaskResult has the same
        // asyncTaskId, and results with no matching row are ignored. The result list is written
        // into that row. The first entry's originData is then parsed as AIShortPlayBean.
        AigcResultFlows.pictureFlow.launchIn(this) { result ->
            adapter.dataList.indexOfFirst { it.data is AigcTaskResult<*> && (it.data as? AigcTaskResult<*>)?.asyncTaskId == result.asyncTaskId }.takeIf { idx ->
                idx >= 0
            }?.let { idx ->
                (adapter.dataList.getOrNull(idx)?.data as? AigcTaskResult<String>)?.result = result.result
                val aiShortPlayBean = JsonUtil.parseObject<AIShortPlayBean>(result.result?.getOrNull(0)?.originData,object:TypeToken<AIShortPlayBean>(){}.type)
                // A non-empty summary is spoken via the controller's TTS directly and added as a
                // new answer row with a random id.
                aiShortPlayBean?.summary?.takeIf { it.isNotEmpty() }?.let {
                    chatControler.tts.process(it)
                    val answer = AnswerItemData(
                        UUID.randomUUID().toString()
                    )
                    answer.text = it
                    val bean = AIBean()
                    bean.updateStreamContent(it)
                    answer.data = bean
                    answer.timestamp = System.currentTimeMillis()
                    adapter.setData(answer)
                    this@VideoChatActivity.scrollToBottomIfNeeded()
                }
                // A full refresh is posted so the result written into the matched row is redrawn.
                binding.recyclerView.post {
                    adapter.notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * Both PAG animations are set up here. Only the intro plays now; garmeto1 waits for
     * dealAsyncTask.
     */
    override fun initView() {
        binding.garmeto.setPath("assets://anim/ai_video.pag")
        binding.garmeto1.setPath("assets://anim/create_loading.pag")
        binding.garmeto.setScaleMode(1)
        binding.garmeto1.setScaleMode(1)
        binding.garmeto.play()
        binding.chatInput.setSendIconStatus(false)
        binding.ivBack.setColorFilter(Color.WHITE)
        WindowInsetsControllerCompat(window, window.decorView).let {
            it.isAppearanceLightStatusBars = false
        }
        // The 36dp-wide loading view sits at the parent start and aligns its bottom with the list,
        // 16dp in and 5dp up.
        binding.clList.addView(loading, ConstraintLayout.LayoutParams(36.dp2, ConstraintLayout.LayoutParams.WRAP_CONTENT).also {
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = binding.recyclerView.id
            it.leftMargin = 16.dp2
            it.bottomMargin = 5.dp2
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setPadding(0, 10.dp2, 0, 16.dp2)
        // With clipToPadding off, rows scroll through the top and bottom padding instead of being
        // cut at it.
        binding.recyclerView.clipToPadding = false
        // With no item animator, setData and notify calls redraw rows without change animations.
        binding.recyclerView.itemAnimator = null
        // stackFromEnd keeps a short conversation pinned to the bottom of the list.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false).apply {
            stackFromEnd = true
        }
        binding.recyclerView.addItemDecoration(ChatItemDecoration(8.dp2, 8.dp2))
        // Background music loops at a quarter of full volume and starts once asynchronous
        // preparation finishes, or at the next resume if the screen is paused by then.
        mediaPlayer.setDataSource(topic.bg_music)
        mediaPlayer.isLooping = true
        mediaPlayer.setVolume(0.25f, 0.25f)
        mediaPlayer.setOnPreparedListener {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                mediaPlayer.start()
            } else {
                isPause = true
            }
        }
        mediaPlayer.prepareAsync()

        binding.tvTip.background = CCDefultBackground(this).also {
            it.setRadius(14f.dp)
            it.setBgColor(Color.BLACK)
        }
        binding.tvTip.setPreIcon(R.drawable.ic_video_chat_tip, 16.dp, 16.dp)
        // The click_comp event fires once per view setup, tagged with the topic name.
        EventManager.getSubmitter().submitEventByte("click_comp", EventParam().apply {
            withParam("page_id_current", "5000030002")
            withParam("page_title_current", "Ai影院-引导对话页")
            withParam("page_category_name", topic.name)
        })
    }

    /**
     * The request is aborted, the TTS delegate is cleared and the listener is unregistered, so the
     * shared controller does not call back into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        chatControler.abort()
        chatControler.setTtsDelegete(null)
        chatControler.unregisterListener(this)
        // Stop comes before release. After release, the player cannot be used again.
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    /**
     * isPause is set only if music was actually playing, so a player still preparing is left to
     * its prepared listener.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            isPause = true
        }
    }

    /**
     * Resumes music paused by onPause, or music whose preparation finished while the screen was
     * not resumed.
     */
    override fun onResume() {
        super.onResume()
        if (isPause) {
            mediaPlayer.start()
            isPause = false
        }

    }

    /**
     * The caller's speaker is ignored in favour of topic.role_name. Text, id, speed and the
     * completion callback are passed through.
     */
    override fun process(text: String, id: String, speaker: String, speed: String, onEnd: (String) -> Unit) {
        chatControler.tts.process(text, id, topic.role_name, speed) {
            onEnd(it)
        }
    }

    override fun processStream(
        text: String,
        status: ITtsProcesser.Status,
        id: String,
        speaker: String,
        speed: String,
        onEnd: (String) -> Unit
    ) {
        // This follows the same substitution for streamed chunks, with the stream status forwarded
        // unchanged.
        chatControler.tts.processStream(text, status, id, topic.role_name, speed) {
            onEnd(it)
        }
    }

    /**
     * Raw audio bytes handed to this delegate are ignored.
     */
    override fun processBytes(bytes: ByteArray, status: ITtsProcesser.Status) {

    }

    /**
     * Rows match by type and dialogId, not by identity, and only the first match is removed. The
     * removal happens in dataList at once. The notifyItemRemoved with that index is posted; with
     * no match, nothing changes.
     */
    fun removeItem(chatData: ChatData<*>) {
            val idx = adapter.dataList.indexOfFirst {
                it.type == chatData.type && it.dialogId == chatData.dialogId
            }
            if (idx >= 0) {
                adapter.dataList.removeAt(idx)
            } else {
                return
            }
            binding.root.post {
                adapter.notifyItemRemoved(idx)
            }
    }
    /**
     * Either half of the pair may be null. The chat bean is handled before the status bean.
     */
    override fun accept(beanPair: Pair<ChatBean, StatusBean>) {
        LogUtil.i(TAG, "accept() it: $beanPair")
        beanPair.first?.let {
            chatConsumer.accept(it)
        }
        beanPair.second?.let {
            statusConsumer.accept(it)
        }
    }
}
