package com.selsarix.agent.butler.chat

import androidx.core.util.Consumer
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.Container
import com.selsarix.agent.butler.bean.MainData
import com.selsarix.agent.butler.bean.Message
import com.selsarix.agent.butler.bean.ShareAudioMedia
import com.selsarix.agent.butler.bean.ShareDirective
import com.selsarix.agent.butler.bean.ShareQueryPayload
import com.selsarix.agent.butler.bean.ShareTargetDevice
import com.selsarix.agent.butler.bean.UserAudioBean
import com.selsarix.agent.butler.bean.WaterFallBean
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.bean.WidgetHolder
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.itemdata.AlarmData
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.HomeworkData
import com.selsarix.agent.butler.chat.itemdata.MoviePlayListData
import com.selsarix.agent.butler.chat.itemdata.MovieRecData
import com.selsarix.agent.butler.chat.itemdata.MovieReviewDayData
import com.selsarix.agent.butler.chat.itemdata.MovieReviewYearData
import com.selsarix.agent.butler.chat.itemdata.SkitsResultData
import com.selsarix.agent.butler.chat.itemdata.TellingStoryData
import com.selsarix.agent.butler.chat.itemdata.TextToImageData
import com.selsarix.agent.butler.chat.itemdata.TodayWeatherData
import com.selsarix.agent.butler.chat.itemdata.UserApkData
import com.selsarix.agent.butler.chat.itemdata.UserAudioData
import com.selsarix.agent.butler.chat.itemdata.UserFileData
import com.selsarix.agent.butler.chat.itemdata.UserImagesData
import com.selsarix.agent.butler.chat.itemdata.UserItemData
import com.selsarix.agent.butler.chat.itemdata.UserVideoData
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.Header
import com.obbetia.ai.ourex.nlu.message.responese.commonlayout.LayoutCard
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessage
import com.obbetia.ai.ourex.nlu.message.responese.tvtask.AsyncTask
import java.util.ArrayList

class ChatPresenter : LifecycleHolder(), AgentUseApi.IAccountChangeListener {

    /**
     * Converts chat items into messages carrying a share directive; items without a
     * matching directive are left out.
     */
    private fun buildShareDirective(chatList: List<ChatData<*>>): List<Message> {
        // Output keeps the order of chatList. Any branch that yields null drops that item, so
        // unsupported types and items missing required data never reach the share history.
        val historyList = chatList.mapNotNull {
            when (it) {
                is UserItemData -> {
                    Message(
                        "user",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                ShareQueryPayload(it.text),
                                Header("UserQueryMessage", "user_query", dialogId = it.dialogId)
                            )
                        )
                    )
                }

                is AnswerItemData -> {
                    val chatgptMessage = ChatgptMessage()
                    // A null streamContents leaves dataList null. processType is always "reply"
                    // for replayed answers.
                    chatgptMessage.dataList = it.data?.streamContents
                    chatgptMessage.processType = "reply"

                    Message(
                        "assistant",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                chatgptMessage,
                                Header("ChatgptMessage", "CustomBotControl", dialogId = it.dialogId)
                            )
                        )
                    )
                }

                is HomeworkData, is SkitsResultData, is TellingStoryData, is TextToImageData -> {
                    Message(
                        "assistant",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                AsyncTask().apply {
                                    // Both fields stay null when data is not an AigcTaskResult,
                                    // and the task message is still emitted.
                                    taskType = (it.data as? AigcTaskResult)?.asyncType
                                    taskId = (it.data as? AigcTaskResult)?.asyncTaskId
                                },
                                Header("AsyncTask", "tv_task", dialogId = it.dialogId)
                            )
                        )
                    )
                }

                is MoviePlayListData, is MovieRecData -> {
                    Message(
                        "assistant",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                LayoutCard().apply {
                                    // The card's data is itself a JSON string, so the layout ends
                                    // up JSON-encoded inside the outer directive JSON and must be
                                    // parsed twice on the receiving side.
                                    data = JsonUtil.toJSONString(
                                        MainData().apply {
                                            contents = mutableListOf(
                                                Container().apply {
                                                    // A single Container holds all block containers, and
                                                    // entries without one are skipped. When data is not
                                                    // a WaterFallBean, contents is null rather than
                                                    // empty.
                                                    contents =
                                                        ((it.data as? WaterFallBean)?.dataList?.mapNotNull { it.blockContainer })?.toMutableList()
                                                }
                                            )
                                        }
                                    )
                                },
                                Header("LayoutCard", "common_layout", dialogId = it.dialogId)
                            )
                        )
                    )
                }

                is MovieReviewYearData, is MovieReviewDayData -> {
                    // Holds at most one widget. If the holder or its widget is missing, the card
                    // is still sent with an empty contents list.
                    val widgetList = ArrayList<WidgetBean>()
                    (it.data as? WidgetHolder)?.widgetBean?.let { widgetBean ->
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
                                Header("LayoutCard", "common_layout", dialogId = it.dialogId)
                            )
                        )
                    )
                }

                is UserAudioData, is UserVideoData -> {
                    // Duration falls back to 0 when data or its duration is null. The else arm
                    // cannot be reached inside this branch.
                    val duration = when (it) {
                        is UserAudioData -> it.data?.duration ?: 0
                        is UserVideoData -> it.data?.duration ?: 0
                        else -> 0
                    }

                    // When data is not a UserAudioBean both lists are null, but the message is
                    // still emitted with null fileList and displayList.
                    val (urlList, targetDeviceList) = (it.data as? UserAudioBean)?.let {
                        (it.urlList?.map {
                            // Every media entry gets the same item-level duration, so two URLs on
                            // a 30 s item are both sent with 30.
                            ShareAudioMedia(
                                it.url,
                                it.localPath,
                                it.type,
                                it.progress,
                                duration
                            )
                        }) to (it.targetDeviceList?.map { ShareTargetDevice(it) })
                    } ?: (null to null)

                    Message(
                        "user",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                ShareQueryPayload(fileList = urlList, displayList = targetDeviceList),
                                Header("UserFileList", "user_query", dialogId = it.dialogId)
                            )
                        )
                    )
                }

                is UserFileData -> {
                    // Only the first file is shared, so three files become a one-element fileList.
                    // When data is null the whole item is dropped, not sent with an empty list.
                    it.data?.take(1)?.let { fileList ->
                        Message(
                            "user",
                            JsonUtil.toJSONString(
                                ShareDirective(
                                    ShareQueryPayload(fileList = fileList),
                                    Header("UserFileList", "user_query", dialogId = it.dialogId)
                                )
                            )
                        )
                    }
                }

                is UserApkData -> {
                    Message(
                        "user",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                ShareQueryPayload(fileList = listOfNotNull(it.data)),
                                Header("UserFileList", "user_query", dialogId = it.dialogId)
                            )
                        )
                    )
                }

                is UserImagesData -> {
                    Message(
                        "user",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                ShareQueryPayload(fileList = it.data?.images),
                                Header("UserFileList", "user_query", dialogId = it.dialogId)
                            )
                        )
                    )
                }

                is TodayWeatherData -> {
                    // The item is skipped when data, widgetBean or blockContainer is null, unlike
                    // the review cards, which are sent empty.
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
                                    Header("LayoutCard", "common_layout", dialogId = it.dialogId)
                                )
                            )
                        )
                    }
                }

                is AlarmData -> {
                    // The payload may be null here. The message is still emitted, carrying only
                    // the header.
                    Message(
                        "assistant",
                        JsonUtil.toJSONString(
                            ShareDirective(
                                it.data?.payload,
                                Header(
                                    "AgentSetAlarm",
                                    "custom_bot_control",
                                    dialogId = it.dialogId
                                )
                            )
                        )
                    )
                }

                else -> {
                    // Returning null makes mapNotNull drop this item.
                    null
                }
            }
        }

        return historyList
    }

    /**
     * By lazy, the consumer is built on first access and the same instance is returned afterwards.
     */
    private val chatConsumer by lazy {
        // Types with no matching arm fall through to onDefaultMsgResult, so a new message type
        // must be added above else to get its own handler.
        Consumer<Any> { data ->
            when (data) {
                is UserSpeakData -> onSpeakResult(data)
                is AIMsgData -> onAIMsgResult(data)
                is AIStreamingMsgData -> onAIStreamingMsgResult(data)
                is UserImageData -> onUserImageMsgResult(data)
                is AIStreamTextData -> onAIStreamTextResult(data)
                is AIStreamWidgetData -> onAIStreamWidgetResult(data)
                is AIStreamOverData -> onAIStreamOverMsgResult(data)
                else -> onDefaultMsgResult(data)
            }
        }
    }

}
