package com.selsarix.agent.butler.chat

import android.content.Context
import android.content.Intent
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.ralvifen.cooui.component.LifecycleHolder
import com.selsarix.agent.butler.activity.MainViewModel
import com.selsarix.agent.butler.chat.audio.UserAudioPLayer
import com.selsarix.agent.butler.dialog.ShareDialog
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.view.overscroll.IOverScrollStateListener
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.Directive
import com.selsarix.agent.protocol.StatusBean
import kotlinx.coroutines.flow.MutableSharedFlow

class ChatPresenter(
    internal val context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: MainViewModel
) :
    LifecycleHolder(lifecycleOwner), AgentUseApi.IAccountChangeListener {

    companion object {
        const val TAG = "ChatPresenter"

        const val GPT_TYPE_TITLE_FIRST = "1st_title"
        const val GPT_TYPE_TITLE_SECOND = "2nd_title"

        const val GPT_TYPE_REPLY_THINKING_TITLE = "reply_thinking_title"
        const val GPT_TYPE_REPLY = "reply"
        const val GPT_TYPE_REPLY_META_INFO = "meta_info"
        const val GPT_TYPE_REPLY_THINKING = "reply_thinking"
        const val GPT_TYPE_THINKING_START = "thinking_start"
        const val GPT_TYPE_THINKING_END = "thinking_end"
        const val GPT_TYPE_THINKING = "thinking"
        const val EVENT_CHAT_ITEM_CLICK = "EVENT_CHAT_ITEM_CLICK"
        const val EVENT_DIRECTIVE = "EVENT_DIRECTIVE"
        const val EVENT_ALARM_LIST_SWITCH = "EVENT_ALARM_LIST_SWITCH"
        const val EVENT_ALARM_ITEM_SWITCH = "EVENT_ALARM_ITEM_SWITCH"
        const val EVENT_ALARM_SHOW = "EVENT_ALARM_SHOW"
        const val EVENT_PREMISION = "EVENT_PREMISION"
        const val EDU_MARKDOWN = "edu_markdown"
        const val TASK_LIST = "task_list"
        const val AGENT_SET_ALARM = "AgentSetAlarm"

        /**
         * These flows live in the companion, so every presenter shares them. With no replay or
         * buffer, emit suspends until each collector takes the value, and values sent with no
         * collector are lost.
         */
        val streamingFLow: MutableSharedFlow<Pair<String, String>> by lazy {
            MutableSharedFlow<Pair<String, String>>()
        }
        val streamDownFlow: MutableSharedFlow<String> by lazy {
            MutableSharedFlow<String>()
        }
        val directiveFlow: MutableSharedFlow<Pair<String, Directive>> by lazy {
            MutableSharedFlow<Pair<String, Directive>>()
        }
        val imgTips: List<String> by lazy {
            val imgDraw = "https://cdn.example/agent-butler-assets/image_resources/chat_input_drawable_menu.webp"
            val imgGen = "https://cdn.example/agent-butler-assets/image_resources/chat_input_image_menu.webp"
            val imgWidth = "https://cdn.example/agent-butler-assets/image_resources/chat_input_widget_menu.webp"
            listOf(imgDraw, imgGen, imgWidth)
        }

        /**
         * Resolved once on first read and then kept, so a later language change does not refresh
         * these texts.
         */
        val musicTips: List<String> by lazy {
            listOf(
                TextUtils.getLocalTextKtx(CCOSLocalKeyConst.AGENT_MUSIC_TIPS_MENU_1),
                TextUtils.getLocalTextKtx(CCOSLocalKeyConst.AGENT_MUSIC_TIPS_MENU_2),
                TextUtils.getLocalTextKtx(CCOSLocalKeyConst.AGENT_MUSIC_TIPS_MENU_3),
                TextUtils.getLocalTextKtx(CCOSLocalKeyConst.AGENT_MUSIC_TIPS_MENU_4)
            )
        }
    }

    private lateinit var userAudioPLayer: UserAudioPLayer

    var shareDialog: ShareDialog? = null

    private var handleIntent = false

    private var loading = false

    private var targetPushId: String? = null

    private val layout by lazy {
        ChatLayout(context)
    }

    private val historyRepository by lazy {
        ChatHistoryRepository(context)
    }

    private var page = 1

    private val chatControler: IChatControler by lazy {
        ChatControler()
    }

    private val agentName = "personal_adult_agent"

    /**
     * Created on first access and started at once, which also builds onShakeListener. Until
     * something reads this property, shaking does nothing.
     */
    val shakeDetector by lazy {
        ShakeDetector(context).apply {
            setOnShakeListener(onShakeListener)
            start()
        }
    }

    private val onShakeListener by lazy {
        object : ShakeDetector.OnShakeListener {
            override fun onShake() {
                // userAudioPLayer is lateinit, so stop() throws if it was never assigned.
                // runCatching swallows that, and the activity still opens.
                kotlin.runCatching {
                    userAudioPLayer.stop()
                }
                ActivityUtils.startActivity(Intent(context, TraceMessageActivity::class.java))
            }
        }
    }

    private val consumer = Consumer<Pair<ChatBean, StatusBean>> {
        // When the page is inactive, the pair is buffered in pendingConsumers instead of being
        // dropped. When active, the chat bean reaches the layout before its status.
        if (pageActive) {
            chatConsumer.accept(it.first)
            statusConsumer.accept(it.second)
        } else {
            pendingConsumers.add(it)
        }
    }

    private val chatConsumer by lazy {
        Consumer<ChatBean> { chat -> layout.onChat(chat) }
    }

    private val statusConsumer by lazy {
        Consumer<StatusBean> { status -> layout.onStatus(status) }
    }

    /**
     * 当前 Agent 类型
     */
    private var agentType = ""

    /**
     * 当前 Agent 类型 准备回复的消息
     */
    private var outputText = ""
    private var widgetType: String = "Text"

    private var name: String = ""

    private var fromLoadMore = false

    private var nameSpace: String = ""

    private val overScrollStateListener: IOverScrollStateListener by lazy {
        object : IOverScrollStateListener {
            override fun observe(state: OverScrollState) {
                when (state) {
                    // Reaching the bottom loads the next history page
                    is BottomState.Idle -> {
                        // page starts at 1, so reaching the bottom does nothing until page is 2 or
                        // more.
                        if (page < 2) return
                        getData()
                    }

                    is TopState.Over -> {
                        // Pulling past the top closes this screen instead of refreshing.
                        finish()
                    }

                    else -> {}
                }
            }
        }
    }

    private val itemMenuListener by lazy {
        ChatItemMenuListener(this)
    }
}
