package com.selsarix.agent.butler.chat

import android.text.format.Formatter
import androidx.core.util.Consumer
import bitmap.BitmapUtils
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.UserApkBean
import com.selsarix.agent.butler.bean.UserImageBean
import com.selsarix.agent.butler.chat.aiability.HomeworkPresenter
import com.selsarix.agent.butler.chat.aiability.t2i.v2.AIPicturePresenter2
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.itemdata.HomeworkData
import com.selsarix.agent.butler.chat.itemdata.IntroduceData
import com.selsarix.agent.butler.chat.itemdata.SkitsResultData
import com.selsarix.agent.butler.chat.itemdata.SongCreationData
import com.selsarix.agent.butler.chat.itemdata.TellingStoryData
import com.selsarix.agent.butler.chat.itemdata.TextToImageData
import com.selsarix.agent.butler.chat.itemdata.UserApkData
import com.selsarix.agent.butler.chat.itemdata.UserFileData
import com.selsarix.agent.butler.chat.itemdata.UserImagesData
import com.selsarix.agent.butler.chat.itemdata.UserItemData
import com.selsarix.agent.butler.chat.opening.OpeningDataHelper
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.utils.ApkParser
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.Directive
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.IntroduceBean
import com.selsarix.agent.protocol.Media
import com.selsarix.agent.protocol.MediaType
import com.selsarix.agent.protocol.RecommendRespBean
import com.selsarix.agent.protocol.StatusBean
import com.selsarix.agent.protocol.TYPE
import com.obbetia.ai.ourex.nlu.message.responese.tvtask.AsyncTask
import com.obbetia.ai.ourex.nlu.message.responese.video.SearchVideo
import kotlin.text.StringsKt
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import log.Logger2

// This is one part of ChatPresenter. It holds the companion flows and tip lists,
// the dispatch of incoming chat beans and pairs, and the handling of async tasks.
// Members used here but declared in other parts of the class:
//   private val directiveFlowDelegate: Lazy<MutableSharedFlow<Pair<String, Directive>>>
//   private val streamDownFlowDelegate: Lazy<MutableSharedFlow<String>>
//   private val streamingFLowDelegate: Lazy<MutableSharedFlow<Pair<String, String>>>
//   private val imgTipsDelegate: Lazy<List<String>>
//   private val musicTipsDelegate: Lazy<List<String>>
//   private fun dealLayoutCard(payload: String?, dialogId: String?, isSaveHistory: Boolean = ...)
//   private fun dealSkitsCreation(payload: String?, dialogId: String?)
//   val layout: ChatLayout
//   private val statusConsumer: Consumer<StatusBean>
//   fun setDataAndSave(data: ChatData<*>, isSave: Boolean = ...)
class ChatPresenter : LifecycleHolder(), AgentUseApi.IAccountChangeListener {

    var agentType = ""

    private var name: String = ""

    /**
     * IChatControler.get() runs only when the controller is first used.
     */
    private val chatControler: IChatControler by lazy { IChatControler.get() }

    /**
     * Created on first use. TYPE.INPUT and TYPE.CUSTOM beans are handled synchronously on the
     * calling thread, while TYPE.OUTPUT is handed to a coroutine. Other types are ignored.
     */
    private val chatConsumer: Consumer<ChatBean> by lazy {
        Consumer<ChatBean> { chatBean ->
            Logger2.d(TAG, "consumer ${chatBean.type.name}")

            when (chatBean.type) {
                TYPE.INPUT -> {
                    val pendingMediaPath = chatBean.pendingMediaPath
                    // Each pending path becomes an IMAGE Media with an empty url and 0f.
                    // identifyPush is true only for the two recognition agent types.
                    if (!pendingMediaPath.isNullOrEmpty()) {
                        val media = pendingMediaPath.map { localPath ->
                            Media("", localPath, MediaType.IMAGE, 0f)
                        }

                        UserImagesData(chatBean.uuid).also { userImagesData ->
                            userImagesData.data = UserImageBean(media).also {
                                it.identifyPush =
                                    (chatBean.inputBean.agentType == "taskVideoImgRecognition" || chatBean.inputBean.agentType == "taskMusicImgRecognition")
                            }
                            setDataAndSave(userImagesData)
                        }
                    } else if (chatBean.extra.isNotEmpty()) {
                        Logger2.d(TAG, "consumer Text: ${chatBean.extra}")
                        UserItemData(chatBean.uuid).also { item ->
                            item.text = chatBean.extra
                            item.timestamp = System.currentTimeMillis()
                            setDataAndSave(item)
                        }
                    }
                    // This scroll runs even when neither branch added an item.
                    layout.scroll()
                }

                TYPE.OUTPUT -> {
                    // The consumer returns before this output is handled.
                    launch {
                        chatOutputCoroutine(chatBean, ::showVideoCard)
                    }
                }

                TYPE.CUSTOM -> {
                    layout.hideLoading()
                    // Unknown custom names are ignored. A payload of the wrong class is dropped
                    // through as? without any log.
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
                        // A payload that is not a Directive exits the whole consumer silently.
                        val directive = (chatBean.customBean?.payload as? Directive) ?: return@Consumer
                        val namespace = directive.header.namespace
                        // This local name shadows the presenter's own name property inside this
                        // branch.
                        val name = directive.header.name
                        when {
                            // Two namespace spellings lead to the same layout-card handling.
                            StringsKt.w("CommonLayout", namespace) || StringsKt.w("common_layout", namespace) -> {
                                when {
                                    StringsKt.w(name, "LayoutCard") -> {
                                        Logger2.i(TAG, "onDirective: : it.isSaveHistory: ${chatBean.isSaveHistory}")
                                        dealLayoutCard(directive.payload, chatBean.uuid, chatBean.isSaveHistory)
                                    }
                                }
                            }

                            StringsKt.w("video_on_demand_raw_intent", namespace) -> {
                                if (StringsKt.w("SearchVideo", name)) {
                                    val payload = directive.payload
                                    // If the payload is null, empty or fails to parse, video is
                                    // null. dealLayoutCard is still called, with a null payload.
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

                            StringsKt.r(namespace, "movie_viewing_report") -> {
                                Logger2.i(TAG, "movie_viewing_report payload: ${directive.payload}")
                                // Viewing reports are shown but kept out of saved history.
                                dealLayoutCard(directive.payload, chatBean.uuid, isSaveHistory = false)
                                Logger2.i(TAG, "movie_viewing_report payload: ${directive.payload}")
                            }
                            StringsKt.r(namespace, "ai_skits_creation") -> {
                                dealSkitsCreation(directive.payload, chatBean.uuid)
                            }
                        }
                    } else if (chatBean.customBean?.name == "custom_image") {
                        // A payload that is not a List, or an empty list, ends the consumer with
                        // nothing added to the chat.
                        val mediaList =
                            (chatBean.customBean?.payload as? List<Media>)?.takeIf { it.isNotEmpty() } ?: return@Consumer
                        // The first item's type decides how the whole list is shown. A list that
                        // mixes types is treated entirely as that first type.
                        val media = mediaList[0]
                        if (media.type == MediaType.AUDIO) {
                            Logger2.i(TAG, "AUDIO: $media")
                            // runBlocking holds the consumer's calling thread until audioMediaChat
                            // finishes.
                            runBlocking { audioMediaChat(mediaList, chatBean, media) }
                            return@Consumer
                        } else if (media.type == MediaType.VIDEO) {
                            // The same blocking applies here. The calling thread waits for
                            // videoMediaChat.
                            runBlocking { videoMediaChat(media, mediaList, chatBean) }
                            return@Consumer
                        } else if (media.type == MediaType.DOCUMENT) {
                            UserFileData(chatBean.uuid).also { userFile ->
                                userFile.data = mediaList
                                userFile.timestamp = System.currentTimeMillis()
                                setDataAndSave(userFile)
                            }
                        } else if (media.type == MediaType.APK) {
                            val apkInfo = ApkParser.apkInfo(media.localPath)
                            val icon =
                                BitmapUtils.bmpToByteArray(BitmapUtils.drawableToBitmap(apkInfo.icon))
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
                            UserImagesData(chatBean.uuid).also { userImagesData ->
                                userImagesData.data = UserImageBean(mediaList).also {
                                    it.identifyPush =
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
     * Both halves of the pair are handled independently, and either may be null.
     */
    private fun onConsumerPair(pair: Pair<ChatBean?, StatusBean?>) {

        pair.first?.also {
            // Chat beans for the "screenplay" agent never reach chatConsumer. A bean with a null
            // inputBean is still consumed.
            if(it.inputBean?.agentType!="screenplay") {
                chatConsumer.accept(it)
            }
        }
        pair.second?.also {
            // A status that arrives while the lifecycle is not resumed is skipped, not queued.
            if (isLifecycleResume()) {
                statusConsumer.accept(it)
            }
        }
    }

    /**
     * Each getter reads a Lazy, so the value is built on first access and reused after that.
     */
    companion object {
        private const val TAG = "ChatPresenter"

        val imgTips: List<String> get() = imgTipsDelegate.value

        val musicTips: List<String> get() = musicTipsDelegate.value

        val directiveFlow: MutableSharedFlow<Pair<String, Directive>> get() = directiveFlowDelegate.value

        val streamDownFlow: MutableSharedFlow<String> get() = streamDownFlowDelegate.value

        val streamingFLow: MutableSharedFlow<Pair<String, String>> get() = streamingFLowDelegate.value
    }

    /**
     * A null or empty payload, a parse failure, or an unknown taskType ends this call without
     * adding anything.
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
        when (task.taskType) {
            "painting_creation" -> {
                // The task type is passed separately, so one builder serves painting, short play,
                // song and story tasks.
                val aigcResult = AsyncTaskResultBuilder.buildAIGCData(task, task.taskType, dialogId)
                Logger2.i(TAG, "dealAsyncTask: $aigcResult")
                // An item is saved and the picture query started only when the result list is
                // non-empty.
                if (aigcResult.result?.isNotEmpty() == true) {
                    TextToImageData(dialogId).also {
                        it.data = aigcResult
                        it.timestamp = System.currentTimeMillis()
                        setDataAndSave(it)
                    }
                    // A new AIPicturePresenter2 is created for every finished result.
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

                    // Every homework result gets its own HomeworkPresenter. It is added as an
                    // observer of this presenter before its query starts.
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
                }
                // This update runs even when the short-play result is empty, unlike the other task
                // types.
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


}
