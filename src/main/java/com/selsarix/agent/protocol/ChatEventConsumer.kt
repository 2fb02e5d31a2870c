/*
 * Handles callback values according to kind. Kinds 0 and 1 write recognition results into
 * ArsRecorder.text. Kind 2 routes a ChatBean for the current conversation to text-to-speech and to
 * ChatControler.listeners, and any other kind forwards a StatusBean to those listeners. Each value
 * is cast unchecked to the type its kind expects, so a mismatched value throws ClassCastException.
 * Every TTS step uses ChatControler.ttsDelegate if set, else ChatControler.tts only when
 * defaultEnabled is true; otherwise speech is skipped without error.
 */
package com.selsarix.agent.protocol

import android.util.Base64
import androidx.core.util.Consumer
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2

class ChatEventConsumer(
    val kind: Int
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val t = value as Triple<*, *, *>
                // After a resume, the new result is appended to the text saved at pause, while
                // kind 1 replaces the text outright.
                val text = ArsRecorder.pausedText + t.first
                ArsRecorder.text = text
                Logger2.i("ArsRecorder", "resume() text: $text")
            }
            1 -> {
                val t = value as Triple<*, *, *>
                val text = t.first as String
                ArsRecorder.text = text
                Logger2.i("ArsRecorder", "startRecord() text: $text")
            }
            2 -> {
                val chatBean = value as ChatBean
                Logger2.i("ChatControler", "accept() chatBean: $chatBean, currentId: ${ChatControler.currentUuid}")
                // A bean whose uuid differs from currentUuid, or any bean while currentUuid is
                // empty, is dropped: it gets no TTS and no listener notification.
                if (chatBean.uuid == ChatControler.currentUuid && ChatControler.currentUuid.isNotEmpty()) {
                    chatBean.inputBean = ChatControler.currentInput
                    if (chatBean.type == TYPE.OUTPUT) {
                        // An OUTPUT bean without a directive stops here, so it never reaches the
                        // listeners either.
                        val directiveBean = chatBean.directive ?: return
                        if (directiveBean.header.namespace == "common_agent" && directiveBean.header.name == "DialogAgent") {
                            // defaultEnabled is refreshed from ttsSwitchCallback at each
                            // DialogAgent directive, so the switch state read here governs later
                            // ChatgptMessage and TtsResult handling until the next DialogAgent.
                            ChatControler.defaultEnabled = ChatControler.ttsSwitchCallback.invoke()
                            Logger2.i("ChatControler", "consumer() istTtsEnable: ${ChatControler.defaultEnabled}")
                            val tts = ChatControler.ttsDelegate ?: if (ChatControler.defaultEnabled) ChatControler.tts else null
                            tts?.processStream("", ITtsProcesser.Status.START, "", "zh_female_tianmeitaozi_mars_bigtts")
                        }
                        if (directiveBean.header.namespace == "custom_bot_control") {
                            val jsonPayload = directiveBean.payload
                            val customPayload: ChatgptPayload? = if (!jsonPayload.isNullOrEmpty()) {
                                // Malformed JSON is logged and treated as no payload instead of
                                // throwing.
                                runCatching { JsonUtil.GSON.fromJson(jsonPayload, ChatgptPayload::class.java) }
                                    .onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }
                                    .getOrNull()
                            } else {
                                null
                            }
                            if (directiveBean.header.name == "ChatgptMessage") {
                                val type = customPayload?.processType
                                // A null or empty processType counts as a reply, but with a null
                                // payload there is no dataList, so nothing is spoken; any other
                                // processType is skipped.
                                if (type == "reply" || type == "reply_thinking_title" || customPayload?.processType.isNullOrEmpty()) {
                                    customPayload?.dataList?.forEach { data ->
                                        if (data.isNotEmpty()) {
                                            val tts = ChatControler.ttsDelegate ?: if (ChatControler.defaultEnabled) ChatControler.tts else null
                                            tts?.processStream(data, ITtsProcesser.Status.SPEAKING, "", "zh_female_tianmeitaozi_mars_bigtts")
                                        }
                                    }
                                }
                            }
                            if (directiveBean.header.name == "ChatgptMessageDone") {
                                // Only "reply" or an empty processType sends END, which includes a
                                // payload that failed to parse, so "reply_thinking_title" text
                                // gets no END of its own here.
                                if (customPayload?.processType == "reply" || customPayload?.processType.isNullOrEmpty()) {
                                    val tts = ChatControler.ttsDelegate ?: if (ChatControler.defaultEnabled) ChatControler.tts else null
                                    tts?.processStream("", ITtsProcesser.Status.END, "", "zh_female_tianmeitaozi_mars_bigtts")
                                }
                            }
                        }
                        if (directiveBean.header.namespace == "tts" && directiveBean.header.name == "TtsResult") {
                            val jsonPayload = directiveBean.payload
                            val customPayload: ChatControler.TtsPayload? = if (!jsonPayload.isNullOrEmpty()) {
                                runCatching { JsonUtil.GSON.fromJson(jsonPayload, ChatControler.TtsPayload::class.java) }
                                    .onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }
                                    .getOrNull()
                            } else {
                                null
                            }
                            // A TtsResult with no parsable payload returns early, which also skips
                            // listener notification.
                            customPayload ?: return
                            // Until speech is finished, each Base64 chunk is decoded and passed as
                            // SPEAKING bytes; null or empty content is ignored.
                            if (!customPayload.speechFinished) {
                                val content = customPayload.content
                                if (content != null && content.isNotEmpty()) {
                                    val decode = Base64.decode(content, Base64.DEFAULT)
                                    val tts = ChatControler.ttsDelegate ?: if (ChatControler.defaultEnabled) ChatControler.tts else null
                                    tts?.processBytes(decode, ITtsProcesser.Status.SPEAKING)
                                }
                            } else {
                                val tts = ChatControler.ttsDelegate ?: if (ChatControler.defaultEnabled) ChatControler.tts else null
                                // Audio carried by the final result is played before the end mark.
                                customPayload.content?.takeIf { it.isNotEmpty() }?.let {
                                    tts?.processBytes(Base64.decode(it, Base64.DEFAULT), ITtsProcesser.Status.SPEAKING)
                                }
                                // END is always sent with an empty array, even when the final
                                // result had no content.
                                tts?.processBytes(byteArrayOf(), ITtsProcesser.Status.END)
                            }
                        }
                    }
                    if (chatBean.type == TYPE.CUSTOM && chatBean.customBean?.reply?.isNotEmpty() == true) {
                        val tts = ChatControler.ttsDelegate ?: if (ChatControler.defaultEnabled) ChatControler.tts else null
                        tts?.process(chatBean.customBean?.reply ?: "")
                    }
                    // 丢弃不需要保存历史的INPUT类型消息
                    if (chatBean.type != TYPE.INPUT || chatBean.isSaveHistory) {
                        // Chat messages reach listeners with the status side of the pair set to
                        // null.
                        ChatControler.listeners.forEach { l ->
                            l.accept((chatBean to null) as Pair<ChatBean, StatusBean>)
                        }
                    }
                }
            }
            else -> {
                // Reached for every kind except 0, 1 and 2.
                val statusBean = value as StatusBean
                Logger2.i("ChatControler", "statusConsumer() status: $statusBean")
                // Status updates go to every listener with the chat side null, whatever
                // currentUuid holds.
                ChatControler.listeners.forEach { l ->
                    l.accept((null to statusBean) as Pair<ChatBean, StatusBean>)
                }
            }
        }
    }
}
