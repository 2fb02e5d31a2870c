/*
 * Stores chat messages in a Room database and rebuilds typed chat items from the rows. insert
 * turns a ChatData into a ChatHistory row by serializing its data to JSON. The read paths fetch
 * rows through the DAO, filtered by agent name and user id, and pass each row through
 * parseHistory. parseHistory uses the stored type code to pick the item class and a matching
 * TypeToken to decode the JSON. Some types also refresh live state while loading: alarms query
 * Reminder, unfinished skit tasks are handed to a picture presenter, and AI answers get their
 * Markdown pre-rendered.
 */
package com.selsarix.agent.butler.chat.history

import android.content.Context
import androidx.room.withTransaction
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.AIBean
import com.selsarix.agent.butler.bean.UserAudioBean
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.aiability.t2i.v2.AIPicturePresenter2
import com.selsarix.agent.butler.chat.itemdata.AiVideoData
import com.selsarix.agent.butler.chat.itemdata.AlarmData
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.itemdata.AskDialogData
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.DeviceChoiceData
import com.selsarix.agent.butler.chat.itemdata.EduMarkDownItemData
import com.selsarix.agent.butler.chat.itemdata.FaceDiagnosisData
import com.selsarix.agent.butler.chat.itemdata.FirstTitleData
import com.selsarix.agent.butler.chat.itemdata.ForecastData
import com.selsarix.agent.butler.chat.itemdata.HomeworkData
import com.selsarix.agent.butler.chat.itemdata.ImagesData
import com.selsarix.agent.butler.chat.itemdata.IntroduceData
import com.selsarix.agent.butler.chat.itemdata.MoviePlayListData
import com.selsarix.agent.butler.chat.itemdata.MovieRecData
import com.selsarix.agent.butler.chat.itemdata.MusicItemData
import com.selsarix.agent.butler.chat.itemdata.QuestionAnswerData
import com.selsarix.agent.butler.chat.itemdata.SkitsResultData
import com.selsarix.agent.butler.chat.itemdata.TVHistoryData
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
import com.selsarix.agent.butler.utils.Reminder
import com.ralvifen.cooui.component.event.LiveDataBus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.player.log.Logger2
import markdown.latex.LatexParserHolder

/**
 * Each instance gets its database handle from ChatHistoryDatabase.getDatabase using the given
 * context.
 */
class ChatHistoryRepository(context: Context) {

    companion object {
        const val TAG = "ChatHistoryRepository"
        /**
         * Event key posted on LiveDataBus after clearHistory empties the table.
         */
        const val EVENT_HISTORY_CLEAR = "EVENT_HISTORY_CLEAR"
    }

    private val database = ChatHistoryDatabase.getDatabase(context)

    private val dao = database.chatHistoryDao()

    /**
     * Raw DAO result for all rows, exposed without the type-based parsing that the other read
     * methods apply.
     */
    val allHistory = dao.getAllHistory()

    /**
     * Serializes inserts coming from concurrent coroutines; it is created on the first insert.
     */
    private val mutex by lazy { Mutex() }

    /**
     * Rows are tagged with agentName and userId, the same keys getHistoryByType and
     * getHistoryByPage filter on, so a row written under one pair is not returned by reads for
     * another pair.
     */
    suspend fun insert(agentName: String, userId: String, chatData: ChatData<*>) {
        Logger2.i(TAG, "toChatHistory: data: ${chatData.data}")
        // Only the data payload is turned into JSON; type and text go into their own columns,
        // which parseHistory switches on and copies back.
        val jsonData = JsonUtil.toJSONString(chatData.data)
        Logger2.i(TAG, "toChatHistory: jsonData: $jsonData")
        val chatHistory = ChatHistory(
            dialogId = chatData.dialogId,
            type = chatData.type,
            text = chatData.text,
            data = jsonData,
            agentName = agentName,
            userId = userId
        )

        mutex.withLock {
            dao.insert(chatHistory)
        }
    }

    /**
     * Removes rows matching the item's dialogId, timestamp and type together, so other items in
     * the same dialog with another type or time are kept.
     */
    suspend fun delete(chatData: ChatData<*>) {
        dao.deleteByDialogIdTimestampAndType(chatData.dialogId, chatData.timestamp, chatData.type)
    }

    suspend fun delete(chatDataList: List<ChatData<*>>) {
        // Wrapping the loop in one transaction makes the batch all-or-nothing: if one delete
        // throws, the earlier deletes in this call are rolled back.
        database.withTransaction {
            chatDataList.forEach {
                dao.deleteByDialogIdTimestampAndType(it.dialogId, it.timestamp, it.type)
            }
        }
    }

    suspend fun clearHistory() {
        // The table is emptied before the event is posted, so listeners reacting to
        // EVENT_HISTORY_CLEAR read a history that is already empty.
        dao.clearHistory()
        LiveDataBus.get().with(EVENT_HISTORY_CLEAR, Unit::class.java).postValue(Unit)
        // Resets the persisted hasShowIntroduce flag to false together with the history.
        ISharedPersistence.default.putBoolean("hasShowIntroduce", false)
    }

    /**
     * T is not checked against the stored type, because the cast in parseHistory is unchecked
     * under erasure. Callers must choose a T that matches the item class built for that type code.
     * Rows whose type has no branch are skipped, so an unhandled type gives an empty list.
     */
    suspend fun <T> getHistoryByType(agentName: String, userId: String, type: Int): List<T> {
        val list = dao.getHistoryByType(agentName, userId, type)
        val emptyList = mutableListOf<T>()
        list.forEach { item ->
            val parseHistory = parseHistory<T>(item)
            parseHistory?.let { emptyList.add(it) }
        }
        return emptyList
    }

    suspend fun getHistoryByPage(agentName: String, userId: String, page: Int, pageSize: Int): List<ChatData<*>> {
        // page is 1-based: page 3 with pageSize 20 gives offset 40, which skips the first two
        // pages.
        val offset = (page - 1) * pageSize
        val list = dao.getHistoryByPage(agentName, userId, pageSize, offset)
        val emptyList = mutableListOf<ChatData<*>>()
        // The DAO page is reversed before parsing, so items come back in the opposite order to the
        // query. Rows that parse to null are dropped, so a page can hold fewer than pageSize
        // items.
        list.asReversed().forEach { item ->
            val parseHistory = parseHistory<ChatData<*>>(item)
            parseHistory?.let { emptyList.add(it) }
        }
        return emptyList
    }

    /**
     * Chooses the concrete item class from entity.type, copies the timestamp (and the text where
     * that type uses it), and decodes data with the TypeToken for that type. Type codes with no
     * branch give null.
     */
    private suspend fun <T> parseHistory(entity: ChatHistory): T? {
        val item: Any? = when (entity.type) {
            ChatData.TYPE_USER -> {
                UserItemData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.text = entity.text
                }
            }

            ChatData.TYPE_AI -> {
                AnswerItemData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.text = entity.text
                    it.data = JsonUtil.parseObject(entity.data, AnswerTypeToken().type)
                    // Markdown is rendered while history is loading, so the answer already has a
                    // spanned value when it is shown.
                    precomputeAiSpanned(it.data, entity.text)
                }
            }

            ChatData.TYPE_AI_REC -> {
                MovieRecData(entity.dialogId).also {
                    Logger2.i(TAG, "getHistoryByPage: ${entity.data}")
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, WaterFallTypeToken().type)
                }
            }

            // Only the timestamp is restored for this type and for TYPE_TAKE_PHOTO; any stored
            // data JSON is ignored.
            ChatData.TYPE_TV_HISTORY -> {
                TVHistoryData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                }
            }

            ChatData.TYPE_TODAY_WEATHER -> {
                TodayWeatherData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(
                        entity.data,
                        TodayWeatherTypeToken().type
                    )
                }
            }

            ChatData.TYPE_FORECAST -> {
                ForecastData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, ForecastTypeToken().type)
                }
            }

            ChatData.TYPE_MUSIC -> {
                MusicItemData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, MusicTypeToken().type)
                }
            }

            ChatData.TYPE_QUESTION_ANSWERS -> {
                QuestionAnswerData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, QuestionAnswersTypeToken().type)
                }
            }

            ChatData.TYPE_USER_IMAGES -> {
                UserImagesData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, UserImageTypeToken().type)
                }
            }

            ChatData.TYPE_TAKE_PHOTO -> {
                TakePhotoData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                }
            }

            ChatData.TYPE_TASK_LSIT -> {
                TaskListData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, TaskListTypeToken().type)
                }
            }

            ChatData.TYPE_FACE_DIAGNOSIS -> {
                FaceDiagnosisData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, FaceDiagnosisTypeToken().type)
                }
            }

            ChatData.TYPE_TONGUE_DIAGNOSIS -> {
                TongueDiagnosisData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, TongueDiagnosisTypeToken().type)
                }
            }

            ChatData.TYPE_MOVIE_PLAY_LIST -> {
                MoviePlayListData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, MoviePlayListTypeToken().type)
                }
            }

            ChatData.TYPE_TEXT_TO_IMAGE -> {
                TextToImageData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, TextToImageTypeToken().type)
                }
            }

            ChatData.TYPE_FIRST_TITLE -> {
                FirstTitleData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.text = entity.text
                }
            }

            ChatData.TYPE_USER_FILE -> {
                UserFileData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, UserFileTypeToken().type)
                }
            }

            ChatData.TYPE_TELLING_STORY -> {
                TellingStoryData(entity.dialogId).also { // 听AI讲故事
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, TellingStoryTypeToken().type)
                }
            }

            ChatData.TYPE_USER_AUDIO -> {
                UserAudioData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    val json = entity.data
                    // Null or empty JSON gives null data without calling Gson. A parse error is
                    // logged and also gives null, so one bad row does not abort the whole page.
                    it.data = if (json.isNullOrEmpty()) null else runCatching {
                        JsonUtil.GSON.fromJson(json, UserAudioBean::class.java)
                    }.onFailure { e ->
                        Logger2.e("CcJSONUtil", "parseObject()", e)
                    }.getOrNull()
                }
            }

            ChatData.TYPE_USER_VIDEO -> {
                UserVideoData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    val json = entity.data
                    // Uses the same null-or-empty and failure handling as the audio branch above.
                    it.data = if (json.isNullOrEmpty()) null else runCatching {
                        JsonUtil.GSON.fromJson(json, UserAudioBean::class.java)
                    }.onFailure { e ->
                        Logger2.e("CcJSONUtil", "parseObject()", e)
                    }.getOrNull()
                }
            }

            ChatData.TYPE_HOMEWORK -> {
                HomeworkData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, HomeworkTypeToken().type)
                }
            }

            ChatData.TYPE_INTRODUCE -> {
                IntroduceData(entity.dialogId).also {
                    it.text = entity.text
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, IntroduceTypeToken().type)
                }
            }

            ChatData.TYPE_EDU_MARKDOWN -> {
                EduMarkDownItemData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, EduMarkDownTypeToken().type)
                }
            }

            ChatData.TYPE_DEVICE_CHOICE -> {
                DeviceChoiceData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, DeviceChoiceTypeToken().type)
                }
            }

            ChatData.TYPE_IMAGES -> {
                ImagesData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, ImagesTypeToken().type)
                }
            }

            ChatData.TYPE_USER_APK -> {
                UserApkData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, UserApkTypeToken().type)
                }
            }

            ChatData.TYPE_ASK_DIALOG -> {
                AskDialogData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, AskDialogTypeToken().type)
                }
            }

            ChatData.TYPE_ALARM -> {
                AlarmData(entity.dialogId).also {
                    it.text = entity.text
                    it.timestamp = entity.timestamp
                    // The alarm flags are recomputed rather than read from the stored JSON.
                    // isChecked becomes true when Reminder.queryRemind returns any entries for the
                    // eventID, and isRemoved becomes true when queryRecord finds no record. A null
                    // parse result skips both queries.
                    it.data = JsonUtil.parseObject<AlarmData.ItemBean>(entity.data, AlarmTypeToken().type)?.apply {
                        isChecked = Reminder.queryRemind(eventID).isNotEmpty()
                        isRemoved = Reminder.queryRecord(eventID) == null
                    }
                }
            }

            ChatData.TYPE_AI_VIDEO -> {
                AiVideoData(entity.dialogId).also {
                    it.text = entity.text
                    it.timestamp = entity.timestamp
                    it.data = JsonUtil.parseObject(entity.data, AiVideoTypeToken().type)
                }
            }

            ChatData.TYPE_SKITS_RESULT -> {
                SkitsResultData(entity.dialogId).also {
                    it.timestamp = entity.timestamp
                    val modelData =
                        JsonUtil.parseObject<AigcTaskResult<String>>(entity.data, SkitsResultTypeToken().type)

                    modelData?.apply {
                        // Any first-result status other than "2" or "-1" starts a query through
                        // AIPicturePresenter2. An empty or null result list gives a null status,
                        // which also differs from both values, so the query runs in that case too.
                        // The same modelData object is then stored on the item.
                        if (result?.getOrNull(0)?.taskStatus != "2" && result?.getOrNull(0)?.taskStatus != "-1") {
                            AIPicturePresenter2().queryPicture(this)
                        }
                    }
                    it.data = modelData
                }
            }

            else -> null
        }

        // Every handled branch builds a non-null item, so null here comes only from the else
        // branch. Because T is erased, the cast itself does not reject a mismatched type.
        return item as? T
    }

    /**
     * 预计算 AI 消息的 spanned（取第一段流式内容做 Markdown 渲染），已有 spanned 时跳过。
     */
    private fun precomputeAiSpanned(bean: AIBean?, entityText: String?) {
        bean ?: return
        if (bean.spanned != null) return
        // Only the first stream segment is rendered. With an empty list the text is empty, and the
        // method returns before the renderer is touched.
        val contextMd = if (bean.streamContentList.isNotEmpty()) bean.getStreamContentStr(0) else ""
        if (contextMd.isEmpty()) return
        // Catching Throwable stops a rendering failure from aborting history loading; the item is
        // returned with spanned still null.
        try {
            // A null markwon or a null result leaves spanned unset, so a later call will try
            // again.
            val spanned = LatexParserHolder.defaultParser.markwon?.toMarkdown(contextMd)
            if (spanned != null) {
                bean.spanned = spanned
            }
        } catch (e: Throwable) {
            Logger2.e(TAG, "precomputeAiSpanned failed", e)
        }
    }
}
