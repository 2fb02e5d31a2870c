/*
 * Runs a voice-call screen with an agent role. The voice listener passes each final utterance to
 * the chat controller, and the controller's events come back through accept, where reply fragments
 * are merged into caption bubbles keyed by dialog id. The activity registers itself as the TTS
 * delegate, so every spoken reply uses the current role's name, and the end of playback returns
 * the screen to listening. Three flags, isMute, isAnswering and isShowCaption, decide which of the
 * tip text, wave animation and abort button are shown. The delegate, listener and voice input are
 * set up in the init methods and released in onDestroy.
 */
package com.selsarix.agent.butler.call

import android.view.View

import androidx.core.util.Consumer

import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.http.IRetrofit
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.ActivityCallBinding
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.Directive
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.ITtsProcesser
import com.selsarix.agent.protocol.InputBean
import com.selsarix.agent.protocol.StatusBean
import com.selsarix.agent.protocol.TYPE
import com.selsarix.engine.ext.getDp
import com.google.gson.reflect.TypeToken
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessage

import app.player.log.Logger2
import net.lorrivex.RequestTraceInterceptor
import app.ui.util.setPreIcon

import java.util.UUID

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * 与智能体角色的语音通话页面。
 */
class CallActivity : BaseVBActivity<ActivityCallBinding>(), ITtsProcesser, Consumer<Pair<ChatBean, StatusBean>> {

    companion object {
        private const val TAG = "CallActivity"
        // The empty init steps ScheduledTask(0) and ScheduledTask(1) run.
        @JvmStatic fun noOpInitListener() {}
        @JvmStatic fun noOpInit() {}
        // The members the Java listener classes (CallActivityClickListener, ...) call.
        @JvmStatic fun onAbortTipClick(a: CallActivity, v: View?) = a.abort(v)
        @JvmStatic fun onAbortClick(a: CallActivity, v: View?) = a.abort(v)
        @JvmStatic fun onMuteClick(a: CallActivity, v: View) = a.onMuteClick(v)
        @JvmStatic fun onCaptionClick(a: CallActivity, v: View) = a.onCaptionClick(v)
        @JvmStatic fun onListenResult(a: CallActivity, t: Triple<String, String, Boolean>) = a.onListenResult(t)
        /**
         * Adds the same lazily created interceptor instance that the service's HTTP client uses.
         */
        @JvmStatic fun configureHttpClient(a: CallActivity, b: okhttp3.OkHttpClient.Builder) = b.addInterceptor(a.PROFILER)
        @JvmStatic fun onStreamEnd(a: CallActivity, id: String): Any = a.onProcessEnd(id)
        @JvmStatic fun onProcessEnd(a: CallActivity, id: String): Any = a.onProcessEnd(id)
        /**
         * Switches the active role and speaks its opening remark through TTS, adding a non-mine
         * caption bubble under the same random id. The empty hint is hidden even when captions are
         * off.
         */
        @JvmStatic fun onSpeakerSelected(a: CallActivity, it: AgentRoleBean) = with(a) {
            Logger2.i(TAG, "showSpeaker() it: $it")
            roleBean = it
            binding.tvSwitch.text = roleBean.roleName
            val uuid = UUID.randomUUID().toString()
            chatControler.tts.process(roleBean.openRemark, uuid, roleBean.roleName)
            adapter.datas.add(CallMessageBean(it.openRemark, false, uuid))
            binding.tvEmpty.visibility = View.GONE
            adapter.notifyItemInserted(adapter.datas.lastIndex)
            binding.recyclerview.scrollToPosition(adapter.datas.lastIndex)
        }
    }

    /**
     * The shared controller instance: input, abort, TTS, voice detection and event listeners all
     * go through it.
     */
    private val chatControler = IChatControler.get()
    private val adapter by lazy {
        CallAdapter()
    }

    /**
     * Starts as a default role until one is picked. Its roleCode goes with each input and its
     * roleName is the TTS speaker.
     */
    private var roleBean = AgentRoleBean()

    /**
     * Stays empty unless the fetched config has roles, and is handed to SpeakerDialog as the
     * choices.
     */
    private var roles = mutableListOf<AgentRoleBean>()

    private var isMute: Boolean = false
    private var isShowCaption: Boolean = false
    /**
     * Set when a final utterance is sent and cleared by abort or by the end of playback.
     * onMuteClick reads it to choose the UI shown on unmute.
     */
    private var isAnswering: Boolean = false

    private val PROFILER by lazy {
        RequestTraceInterceptor()
    }
    /**
     * Created on first use, which is the getConfig call inside initData's coroutine. Responses are
     * parsed with JsonUtil.GSON.
     */
    private val service: Service by lazy {
        // The call server's address is a setting (system property butler.call.server); runs point
        // it at this machine.
        val client = IRetrofit.getDefault().getOrCreateRetrofit(System.getProperty("butler.call.server", "http://10.245.1.29:8080/"), {
            addConverterFactory(GsonConverterFactory.create(JsonUtil.GSON))
        }) {
            addInterceptor(PROFILER)
        }.create(Service::class.java)
        client
    }

    override fun initData() {
        chatControler.setTtsDelegete(this)
        // Results go to onListenResult and the second callback calls abort(). The remaining two
        // callbacks do nothing.
        chatControler.vad.startListen(::onListenResult, { abort() }, {}, {})
        // Captions start hidden because isShowCaption begins false.
        binding.recyclerview.visibility = if (isShowCaption) View.VISIBLE else View.GONE
        binding.wave.startAnimation()
        binding.recyclerview.adapter = adapter
        launch {
            val config = service.getConfig()
            Logger2.i(TAG, "initData() config: $config")
            // With an empty role list the switch controls stay hidden, so the role cannot be
            // changed.
            if (config.value.isNotEmpty()) {
                roles = config.value.toMutableList()
                binding.ivSwitch.visibility = View.VISIBLE
                binding.tvSwitch.visibility = View.VISIBLE
                binding.ivChat.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        binding.tvCaption.setOnClickListener(::onCaptionClick)
        binding.tvTip.setOnClickListener(::abort)
        binding.ivAbort.setOnClickListener(::abort)
        binding.ivMute.setOnClickListener(::onMuteClick)
        // From here on, controller events reach accept until onDestroy unregisters this activity.
        chatControler.registerListener(this)
    }

    override fun initView() {
        binding.tvCaption.setPreIcon(res = R.drawable.ic_call_caption, width = getDp(20), height = getDp(20))
        binding.recyclerview.isVerticalFadingEdgeEnabled = true
        binding.recyclerview.itemAnimator = null
        binding.tvSwitch.text = roleBean.roleName
    }

    private fun onCaptionClick(view: View) {
        isShowCaption = !isShowCaption
        // The empty hint appears only when captions are turned on and there is no message yet.
        if (adapter.datas.isEmpty() && isShowCaption)
            binding.tvEmpty.visibility = View.VISIBLE
        else
            binding.tvEmpty.visibility = View.GONE
        binding.tvCaption.text = " 字幕"
        binding.tvCaption.setPreIcon(res = if (isShowCaption) R.drawable.ic_call_caption_on else R.drawable.ic_call_caption,
            width = getDp(20), height = getDp(20))
        binding.recyclerview. visibility = if (isShowCaption) View.VISIBLE else View.GONE
        // ivHuli and the caption list swap visibility, so exactly one of them is shown.
        binding.ivHuli.visibility = if (isShowCaption) View.GONE else View.VISIBLE
    }

    /**
     * The view defaults to null so the voice callback can call this without one. It returns the UI
     * to the listening or muted state, then stops the controller's current reply.
     */
    internal fun abort(view: View?=null) {
        isAnswering = false
        binding.tvTip.text = if (isMute) "你已静音" else "正在听..."
        if (isMute) binding.wave.stopAnimation() else binding.wave.startAnimation()
        binding.wave.visibility = View.VISIBLE
        binding.ivAbort.visibility = View.GONE
        chatControler.abort()
    }

    private fun onMuteClick(view: View) {
        isMute = !isMute
        binding.ivMute.setImageResource(if (isMute) R.drawable.ic_mute_off else R.drawable.ic_mute_on)
        chatControler.vad.setMicrophoneMute(isMute)
        // Three cases: muted shows the stopped wave; unmuted during an answer shows the interrupt
        // tip and abort button; otherwise it returns to listening.
        if (isMute) {
            binding.ivAbort.visibility = View.GONE
            binding.tvTip.text = "你已静音"
            binding.wave.stopAnimation()
            binding.wave.visibility = View.VISIBLE
        } else if (isAnswering) {
            binding.tvTip.text = "说话或点击打断"
            binding.ivAbort.visibility = View.VISIBLE
            binding.wave.stopAnimation()
            binding.wave.visibility = View.GONE
        } else {
            binding.ivAbort.visibility = View.GONE
            binding.tvTip.text = "正在听..."
            binding.wave.startAnimation()
            binding.wave.visibility = View.VISIBLE
        }
    }

    private fun onListenResult(triple: Triple<String, String, Boolean>) {
        Logger2.i(TAG, "initData() startListen $triple")
        // The triple holds text, id and a final flag. ("hi", id, false) and ("", id, true) are
        // both ignored; only ("hi", id, true) is sent, tagged with the role code and agent type
        // "call".
        if (triple.third && triple.first.isNotEmpty()) {
            binding.tvEmpty.visibility = View.GONE
            isAnswering = true
            binding.tvTip.text = "说话或点击打断"
            binding.ivAbort.visibility = View.VISIBLE
            binding.wave.stopAnimation()
            binding.wave.visibility = View.GONE
            chatControler.input(InputBean(text =triple.first, uuid =triple.second, agentRole =roleBean.roleCode, agentType ="call"))
        }
    }

    override fun accept(beanPair: Pair<ChatBean, StatusBean>) {
        Logger2.i(TAG, "accept() it: $beanPair")
        // A null chat bean ends handling with no UI change.
        val bean = beanPair.first?:return
        when(bean.type) {
            TYPE.INPUT -> {
                // A user input is shown as a mine bubble whose text is bean.extra.
                adapter.datas.add(CallMessageBean(bean.extra, true, bean.uuid))
                adapter.notifyItemInserted(adapter.datas.lastIndex)
                binding.recyclerview.scrollToPosition(adapter.datas.lastIndex)
            }
            TYPE.OUTPUT-> {
                kotlin.run {
                    // return@run leaves only this block, so an output without a directive is
                    // simply skipped.
                    val directive = bean.directive?:return@run
                    onDirective(bean.uuid, directive)
                }
            }
            else -> {
            }
        }
    }

    private fun onDirective(dialogId: String, directive: Directive) {
        Logger2.i(TAG, "onDirective() dialogId: $dialogId, directive: $directive")
        val namespace = directive.header.namespace
        val name = directive.header.name
        // Both namespace spellings are accepted, case-insensitive, and only ChatgptMessage
        // directives are handled.
        if (("CustomBotControl".equals(namespace, ignoreCase = true) || "custom_bot_control".equals(namespace, ignoreCase = true))
            && name.equals("ChatgptMessage", ignoreCase = true)) {
            val src = directive.payload
            val type = object : TypeToken<ChatgptMessage>() {}.type
            val message: ChatgptMessage? = JsonUtil.parseObject(src, type)

            // Only reply and reply_thinking_title messages are shown; a failed parse gives null
            // and falls through.
            if ("reply" == message?.processType || "reply_thinking_title" == message?.processType) {
                val replyText = message.dataList?.joinToString("")
                if (replyText != null) {
                    // Finds the first non-mine bubble with this dialog id and appends the joined
                    // fragments to it. Example: bubble "Hel" with dataList ["lo", "!"] becomes
                    // "Hello!". With no match, a new bubble is added.
                    var findIndex = -1
                    adapter.datas.forEachIndexed { index, bean ->
                        if (findIndex < 0 && dialogId == bean.uuid && !bean.isMine) {
                            findIndex = index
                        }
                    }
                    if (findIndex >= 0) {
                        val oldBean = adapter.datas.get(findIndex)
                        val newBean = CallMessageBean(oldBean.text + replyText, false, dialogId)
                        // The bubble is replaced by a new bean rather than edited in place, then
                        // only that row is redrawn.
                        adapter.datas[findIndex] = newBean
                        adapter.notifyItemChanged(findIndex)
                        // Scrolls to the last row, not to the changed one.
                        binding.recyclerview.scrollToPosition(adapter.datas.lastIndex)
                    } else {
                        adapter.datas.add(CallMessageBean(replyText, false, dialogId))
                        adapter.notifyItemInserted(adapter.datas.lastIndex)
                        binding.recyclerview.scrollToPosition(adapter.datas.lastIndex)
                    }
                }
            }
        }
    }

    override fun process(text: String, id: String, speaker: String, speed: String, onEnd: (id: String) -> Unit) {
        // Speaks with the current role's name instead of the given speaker and routes completion
        // to onProcessEnd, so the UI leaves the answering state when playback ends.
        chatControler.tts.process(text, id, roleBean.roleName, speed, ::onProcessEnd)
    }

    override fun processStream(text: String, status: ITtsProcesser.Status, id: String, speaker: String, speed: String, onEnd: (id: String) -> Unit) {
        chatControler.tts.processStream(text, status, id, roleBean.roleName, speed, ::onProcessEnd)
    }

    /**
     * The id is not used: any finished playback resets the UI to listening or muted.
     */
    private fun onProcessEnd(id: String) {
        // 播报结束，回到收听状态
        binding.tvTip.text = if (isMute) "你已静音" else "正在听..."
        binding.ivAbort.visibility = View.GONE
        if (isMute) binding.wave.stopAnimation() else binding.wave.startAnimation()
        binding.wave.visibility = View.VISIBLE
        isAnswering = false
    }

    override fun processBytes(bytes: ByteArray, status: ITtsProcesser.Status) {
    }


    override fun stop() {
        super.stop()
    }

    /**
     * Stops any reply before closing the screen; onDestroy then releases the voice listener and
     * the controller hooks.
     */
    fun hangup(view: View) {
        chatControler.abort()
        finish()
    }

    fun showSpeaker(view: View) {
        // If the config has not loaded, roles is still empty when the dialog opens.
        SpeakerDialog.show(supportFragmentManager, roles, roleBean) { onSpeakerSelected(this, it) }
    }

    /**
     * Undoes initData and initListener so the shared controller keeps no reference to this
     * finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        chatControler.vad.stopListen()
        chatControler.setTtsDelegete(null)
        chatControler.unregisterListener(this)
    }

    /**
     * A single GET returning a ConfigBean whose value list holds the selectable roles.
     */
    interface Service {
        @GET("api/configs/redis/selsarix_agent_calling_role_config")
        suspend fun getConfig(): com.selsarix.agent.butler.call.ConfigBean
    }
}
