package com.selsarix.agent.butler.chat

import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.util.CcJSONUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.AIBean
import com.selsarix.agent.butler.bean.AskDialogBean
import com.selsarix.agent.butler.bean.DeviceChoiceBean
import com.selsarix.agent.butler.bean.ForecastBean
import com.selsarix.agent.butler.bean.ImagesBean
import com.selsarix.agent.butler.bean.MetaInfo
import com.selsarix.agent.butler.bean.QuestionAnswersBean
import com.selsarix.agent.butler.bean.QuestionAnswersParseBean
import com.selsarix.agent.butler.bean.TodayWeatherBean
import com.selsarix.agent.butler.chat.aiability.localability.MusicAndMusicQuery
import com.selsarix.agent.butler.chat.itemdata.AlarmData
import com.selsarix.agent.butler.chat.itemdata.AlarmPayload
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.itemdata.AskDialogData
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.DeviceChoiceData
import com.selsarix.agent.butler.chat.itemdata.ForecastData
import com.selsarix.agent.butler.chat.itemdata.ImagesData
import com.selsarix.agent.butler.chat.itemdata.PermissoinData
import com.selsarix.agent.butler.chat.itemdata.QuestionAnswerData
import com.selsarix.agent.butler.chat.itemdata.RecWordsData
import com.selsarix.agent.butler.chat.itemdata.TodayWeatherData
import com.selsarix.agent.butler.push.SendPush
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.utils.Reminder
import com.selsarix.agent.protocol.Directive
import com.selsarix.agent.protocol.IChatControler
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.obbetia.ai.ourex.nlu.message.responese.commonagent.SwitchSuggest
import com.obbetia.ai.ourex.nlu.message.responese.commonscene.CommonGptScene
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.Agent1stTitle
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.AgentConversationTab
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.AgentRoleSwitch
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessage
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessageDone
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.DefaultChatgpt
import com.obbetia.ai.ourex.nlu.message.responese.scenesinfo.TerminalDataAcquisition
import com.obbetia.ai.ourex.nlu.message.responese.systemcontrol.Go
import com.obbetia.ai.ourex.nlu.message.responese.video.SearchVideo
import kotlinx.coroutines.flow.MutableSharedFlow
import log.Logger2
import bean.RemindBean
import java.util.UUID

class ChatPresenter : LifecycleHolder(), AgentUseApi.IAccountChangeListener {

    val agentName: String = ""
    /**
     * Holds the namespace and name of the last directive that is not a streaming chunk or tab/role
     * update; see the filter in onDirective.
     */
    private var nameSpace = ""
    private var name = ""

    /**
     * Routes a directive by its namespace and name to the matching chat item,
     * alarm, device or permission handling.
     */
    suspend fun onDirective(dialogId: String, directive: Directive) {
        Logger2.d("ChatPresenter", "directive: $directive")
        val ns = directive.header.namespace
        val nm = directive.header.name
        // Runs for every directive before the namespace dispatch, so a tip answer is shown and
        // saved ahead of any card the branch adds. A payload that is not JSON or has no string
        // "resourcePackage" only logs a warning and dispatch still goes on.
        runCatching {
            val resourcePackage = JsonParser().parse(directive.payload).asJsonObject.get("resourcePackage").asString
            JsonParser().parse(resourcePackage)?.let {
                // tipsReply wins over ttsText; if both are absent the text is empty and no answer
                // item is added.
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
            Logger2.w("ChatPresenter", "onDirective: 没有 tipsReply。")
        }
        // Streaming chunks, the done marker, tab lists and role switches must not overwrite
        // nameSpace/name, so these keep the last other directive. The check is case-sensitive,
        // unlike the case-insensitive dispatch below.
        if (nm != "ChatgptMessage" && nm != "ChatgptMessageDone" && nm != "AgentConversationTab" && nm != "AgentRoleSwitch") {
            nameSpace = ns
            name = nm
        }
        Logger2.i("ChatPresenter", "onDirective: namespace: $ns name: $nm")
        // Only the first matching branch runs, so order matters. "tv_system_control" with name
        // "Go" is caught by the Go branch before the LearningImageAnswer branch is tested.
        when {
            ns.equals("CommonAgent", true) || ns.equals("common_agent", true) -> {
                Logger2.i("ChatPresenter", "onDirective: SwitchSuggest name : $nm")
                if (nm.equals("SwitchSuggest", true)) {
                    val json = directive.payload
                    // Every branch parses the same way: a null or empty payload gives null without
                    // parsing, and a Gson failure is logged and turned into null. The branch then
                    // does nothing or shows a partial item.
                    val data = if (json.isNullOrEmpty()) null else runCatching {
                        CcJSONUtil.GSON.fromJson(json, SwitchSuggest::class.java)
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
                    CcJSONUtil.GSON.fromJson(json, CommonGptScene::class.java)
                }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
            }
            (ns.equals("SystemControl", true) || ns.equals("system_control", true) || ns.equals("tv_system_control", true)) && "Go" == nm -> {
                Logger2.i("ChatPresenter", "onDirective: directive.payload: " + directive.payload)
                val json = directive.payload
                val data = if (json.isNullOrEmpty()) null else runCatching {
                    CcJSONUtil.GSON.fromJson(json, Go::class.java)
                }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                data?.let { go ->
                    go.name?.let {
                        // onDirectiveGoBlock runs in a separate coroutine; a Go without a name
                        // does nothing.
                        launch { onDirectiveGoBlock(it) }
                    }
                }
            }
            ns.equals("CommonLayout", true) || ns.equals("common_layout", true) -> {
                when {
                    nm.equals("LayoutCard", true) -> {
                        // tool_name is only logged, and dealLayoutCard gets the whole payload. A
                        // parse error here is not caught in this branch.
                        val jsonObject = JsonParser().parse(directive.payload).asJsonObject.get("tool_name")
                        Logger2.i("ChatPresenter", "dealLayoutCard: tool_name: ${jsonObject?.asString}")
                        dealLayoutCard(directive.payload, dialogId)
                    }
                }
            }
            (ns.equals("CustomBotControl", true) || ns.equals("custom_bot_control", true)) -> {
                when {
                    nm.equals("ChatgptMessage", true) -> {
                        val data = CcJSONUtil.parseObject(directive.payload, object : TypeToken<ChatgptMessage>() {}.type) as ChatgptMessage?
                        Logger2.i("ChatPresenter", "onDirective: ChatgptMessage: $data")
                        // A null processType, the literal string "null", an empty string and
                        // "task_list" all take the task-list path below. Unlisted types fall
                        // through with nothing shown.
                        when (data?.processType) {
                            "reply" -> {
                                // Chunks are joined with no separator, so ["你", "好"] becomes "你好".
                                // The reply chunk is only passed to layout.setData and not saved
                                // here. ChatgptMessageDone later hands its processType to
                                // saveAfterDown.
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
                                data?.dataList?.joinToString("")?.let {
                                    val metaInfo = CcJSONUtil.parseObject(it, object : TypeToken<MetaInfo>() {}.type) as MetaInfo?
                                    val itemData2 = AnswerItemData(dialogId)
                                    val aiData2 = AIBean()
                                    // metaInfo may be null when the joined text does not parse; it
                                    // is still passed on and the item saved.
                                    aiData2.addMateInfo(metaInfo)
                                    itemData2.data = aiData2
                                    itemData2.timestamp = System.currentTimeMillis()
                                    setDataAndSave(itemData2)
                                }
                            }
                            "reply_thinking" -> {
                                data?.dataList?.joinToString("")?.let {
                                    val itemData = AnswerItemData(dialogId)
                                    val aiBean = AIBean()
                                    aiBean.setThinking(it)
                                    itemData.data = aiBean
                                    itemData.timestamp = System.currentTimeMillis()
                                    layout.setData(itemData)
                                }
                            }
                            "1st_title" -> {
                                // nothing to do
                            }
                            "thinking_start", "thinking_end" -> {
                                data?.dataList?.joinToString("")?.let {
                                    val itemData = AnswerItemData(dialogId)
                                    val aiBean = AIBean()
                                    aiBean.setThinkingTitle(it)
                                    // thinking_start and thinking_end share this path; only
                                    // thinking_end marks the thinking as finished. Both are saved,
                                    // unlike the reply and reply_thinking chunks.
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
                                data?.dataList?.joinToString("")?.let {
                                    layout.setTaskListData(dialogId, it)?.let {
                                        setDataAndSave(it)
                                    }
                                    // Here `it` is still the joined task-list string. The inner
                                    // let's `it` (the item from setTaskListData) is out of scope,
                                    // so the block gets the raw text even when setTaskListData
                                    // returns null.
                                    launch { onDirectiveTaskListBlock(dialogId, it) }
                                }
                            }
                            "edu_markdown" -> {
                                data?.dataList?.joinToString("")?.let {
                                    Logger2.i("ChatPresenter", "onDirective: edu markdown: $it")
                                    // Same as task_list except for the extra argument. This path
                                    // does not launch onDirectiveTaskListBlock.
                                    layout.setTaskListData(dialogId, it, 28)?.let {
                                        setDataAndSave(it)
                                    }
                                }
                            }
                        }
                        // Returns straight out of onDirective after any processType. Code added
                        // after the outer when would never run for ChatgptMessage.
                        return
                    }
                    nm == "Agent1stTitle" -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            CcJSONUtil.GSON.fromJson(json, Agent1stTitle::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        Logger2.i("ChatPresenter", "onDirective: 1st_title: ${data?.content}")
                        val firstTitle = data?.content
                        val itemData = AnswerItemData(dialogId)
                        val aiBean = AIBean()
                        // The item is shown even when the payload is missing or unparsed, and then
                        // firstTitle is null.
                        aiBean.firstTitle = firstTitle
                        itemData.data = aiBean
                        itemData.timestamp = System.currentTimeMillis()
                        layout.setData(itemData)
                    }
                    nm.equals("ChatgptMessageDone", true) -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            CcJSONUtil.GSON.fromJson(json, ChatgptMessageDone::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        Logger2.i("ChatPresenter", "onDirective: ChatgptMessageDone parseObject?.processType: ${data?.processType}")
                        saveAfterDown(dialogId, data?.processType)
                    }
                    nm.equals("ChatgptError", true) -> {
                    }
                    nm.equals("DefaultChatgpt", true) -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            CcJSONUtil.GSON.fromJson(json, DefaultChatgpt::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        Logger2.i("ChatPresenter", "onDirective: parseObject")
                    }
                    nm.equals("AgentConversationTab", true) -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            CcJSONUtil.GSON.fromJson(json, AgentConversationTab::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        Logger2.i("ChatPresenter", "onDirective: parseObject: $data")
                        // An empty tab_list is treated like a missing one, so no recommendation
                        // item is shown.
                        val tabList = data?.tab_list?.let { if (it.isEmpty()) null else it }
                        tabList?.let {
                            val itemData = RecWordsData(dialogId)
                            itemData.timestamp = System.currentTimeMillis()
                            itemData.data = it
                            layout.setData(itemData)
                        }
                    }
                    nm.equals("AgentSetAlarm", true) -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            CcJSONUtil.GSON.fromJson(json, AlarmPayload::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        Logger2.i("ChatPresenter", "onDirective: parseObject: $data")
                        data?.let {
                            // A negative value from addRemind means the reminder was not stored. A
                            // permission card for calendar access is shown instead of the alarm
                            // item.
                            val timestamp = it.addRemind()
                            if (timestamp >= 0) {
                                val record = RemindBean(0, timestamp, it.startTime, it.text, it.desc, it.rRule)
                                val id = Reminder.addRecord(record)
                                Logger2.i("ChatPresenter", "addRemind() insert: $id")

                                val itemData = AlarmData(dialogId)
                                itemData.timestamp = System.currentTimeMillis()
                                itemData.data = AlarmData.ItemBean(it, timestamp, it.text, it.desc)
                                setDataAndSave(itemData)
                            } else {
                                // The permission card gets a random id rather than dialogId and is
                                // not saved. It carries the original directive in its ItemBean.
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
                            CcJSONUtil.GSON.fromJson(json, AgentRoleSwitch::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        data?.agentName?.let {
                            // This writes a global role on IChatControler, so it affects
                            // everything that reads AGENT_ROLE, not just this dialog.
                            IChatControler.AGENT_ROLE = it
                        }
                    }
                    nm == "AgentConfirmTab" -> {
                        try {
                            val jsonObject = JsonParser().parse(directive.payload).asJsonObject
                            Logger2.i("ChatPresenter", "onDirective: AgentConfirmTab: $jsonObject")
                            val id = UUID.randomUUID().toString()
                            val data = AskDialogData(id)
                            val askBean = jsonObject.run {
                                // get(...).asString throws on a missing key. The catch below then
                                // drops the whole confirm dialog instead of showing it partly
                                // filled.
                                val desc = get("desc").asString
                                val tabList = get("tab_list").asJsonArray.map { it.asString }
                                val cancelQuery = get("default").asString
                                val interval = get("interval").asString
                                // Only the leading digits of interval count: "15s" gives 15, while
                                // "s15", "" or a non-digit string give 0.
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
                            // Only "gps" produces a card; other categories are ignored silently.
                            // All four keys must be present, because a missing one throws before
                            // this point and only gets logged.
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
                when {
                    nm.equals("AsyncTask", true) -> {
                        dealAsyncTask(directive, dialogId)
                    }
                }
            }
            nm.equals("LearningImageAnswer", true) && ns.equals("tv_system_control", true) -> {
                val data = JsonParser().parse(directive.payload).asJsonObject
                val toolName = data.get("toolName")?.asString
                Logger2.i("ChatPresenter", "onDirective: toolName: $toolName")
                // Both the directive name and the payload's toolName must match. Otherwise the
                // directive is dropped without output.
                if (!toolName.isNullOrEmpty() && toolName == "learning_image_answer") {
                    val answerData = data.get("data")?.asString
                    Logger2.l("ChatPresenter", "onDirective: answerData: $answerData")
                    // A null bean, from missing or unparsable data, shows nothing. A non-empty
                    // error gives a fixed "please retake the photo" answer instead of the answer
                    // card.
                    val bean = CcJSONUtil.parseObject(answerData, object : TypeToken<QuestionAnswersParseBean>() {}.type) as QuestionAnswersParseBean?
                    if (bean != null) {
                        if (bean.error.isNullOrEmpty()) {
                            val itemData = QuestionAnswerData(dialogId)
                            itemData.timestamp = System.currentTimeMillis()
                            val aiBean = QuestionAnswersBean(bean, answerData)
                            itemData.data = aiBean
                            setDataAndSave(itemData)
                            // Launched after the item is saved, so onDirective does not wait for
                            // the question block.
                            launch { onDirectiveQuestionBlock(bean, answerData) }
                        } else {
                            val itemData = AnswerItemData(dialogId)
                            itemData.text = "这个图片好像看不清呢，重新再拍一张吧！"
                            itemData.timestamp = System.currentTimeMillis()
                            setDataAndSave(itemData)
                        }
                    }
                }
            }
            ns.equals("video_on_demand_raw_intent", true) -> {
                when {
                    nm.equals("SearchVideo", true) -> {
                        val json = directive.payload
                        val data = if (json.isNullOrEmpty()) null else runCatching {
                            CcJSONUtil.GSON.fromJson(json, SearchVideo::class.java)
                        }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                        Logger2.i("ChatPresenter", "onDirective: SearchVideo ${data}")
                        // data?.videoData may be null when the payload is empty or unparsable; it
                        // is passed on as is.
                        dealLayoutCard(data?.videoData, dialogId)
                    }
                }
            }
            ns.equals("ScenesInfo", true) && nm.equals("TerminalDataAcquisition", true) -> {
                val json = directive.payload
                val data = if (json.isNullOrEmpty()) null else runCatching {
                    CcJSONUtil.GSON.fromJson(json, TerminalDataAcquisition::class.java)
                }.onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }.getOrNull()
                // Both a non-empty device list for the current open id and a botStateId are
                // needed; otherwise the case is only logged.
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
                            // Only the first result is used. A missing "results" array or a
                            // missing directive/payload makes the lookups throw, and the catch
                            // turns that into a log line with no card.
                            val array = JsonParser().parse(directive.payload).asJsonObject.getAsJsonArray("results")
                            Logger2.i("ChatPresenter", "onDirective: array: $array")
                            if (array.size() > 0) {
                                val data = array[0].asJsonObject.get("directive").asJsonObject.get("payload").asJsonObject
                                val forecast = data.getAsJsonArray("forecast")
                                // If forecast has entries, the card is a multi-day forecast.
                                // Without it, a single-day card is built from the top-level
                                // payload fields instead.
                                if (forecast != null && forecast.size() > 0) {
                                    Logger2.i("ChatPresenter", "onDirective: forecast: $forecast")
                                    val itemData = ForecastData(dialogId)
                                    itemData.timestamp = System.currentTimeMillis()
                                    // Temperatures for the headline day come from the first
                                    // forecast entry, while air quality, description, location and
                                    // weatherId come from the top-level payload.
                                    val jsonObject = forecast[0]?.asJsonObject
                                    val airQualityDesc = data.get("airQualityDesc")?.asString
                                    val weatherDescription = data.get("weatherDescription")?.asString
                                    val metaMin = jsonObject?.get("highTemperature")?.asString ?: ""
                                    val metaMax = jsonObject?.get("lowTemperature")?.asString ?: ""
                                    val weatherLoc = data.get("weatherLoc")?.asString
                                    // weatherId is -1 when the payload has none.
                                    val weatherId = data.get("weatherId")?.asInt ?: -1
                                    val todayBean = TodayWeatherBean(airQualityDesc, "", metaMin, metaMax, weatherDescription, "", "", weatherLoc, "", null, weatherId)
                                    val forecastBeans = forecast.map {
                                        val jsonObject1 = it.asJsonObject
                                        val airQualityDesc1 = jsonObject1.get("airQualityDesc")?.asString
                                        val temp = jsonObject1.get("currentTemperature")?.asString
                                        val date = jsonObject1.get("dateDesc")?.asString
                                        val metaMin1 = jsonObject1.get("highTemperature")?.asString
                                        val metaMax1 = jsonObject1.get("lowTemperature")?.asString
                                        // Only forecast entries carry a date; the headline bean
                                        // passes null there.
                                        TodayWeatherBean(airQualityDesc1, temp, metaMin1, metaMax1, "", "", "", "", "", date)
                                    }
                                    val forecastBean = ForecastBean(todayBean, forecastBeans)
                                    itemData.data = forecastBean
                                    setDataAndSave(itemData)
                                } else {
                                    val itemData = TodayWeatherData(dialogId)
                                    itemData.timestamp = System.currentTimeMillis()
                                    val bean = run {
                                        val airQualityDesc = data.get("airQualityDesc")?.asString
                                        val temp = data.get("currentTemperature")?.asString
                                        val metaMin = data.get("highTemperature")?.asString
                                        val metaMax = data.get("lowTemperature")?.asString
                                        val humidity = data.get("weatherDescription")?.asString
                                        val windDescription = data.get("windDes")?.asString
                                        val uvDescription = data.get("ultravioletDesc")?.asString
                                        val location = data.get("weatherLoc")?.asString
                                        val humidityPercentage = data.get("humidityPercentage")?.asString
                                        val weatherId = data.get("weatherId")?.asInt ?: -1
                                        TodayWeatherBean(airQualityDesc, temp, metaMin, metaMax, humidity, windDescription, uvDescription, location, humidityPercentage, null, weatherId)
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
                        // Runs in its own coroutine, so onDirective returns before the TTS, save,
                        // push and hideLoading steps finish. random() throws on an empty tip
                        // array.
                        launch {
                            val itemData = AnswerItemData(dialogId)
                            itemData.timestamp = System.currentTimeMillis()
                            itemData.text = imgTips.random()
                            chatControler.tts.process(itemData.text)
                            setDataAndSave(itemData)
                            // The payload is forwarded to the TV as is, without parsing.
                            SendPush.sendTVMsg("tv_img_view", directive.payload)
                            layout.hideLoading()
                        }
                    }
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
                            MusicAndMusicQuery.imgQuery(directive.payload, nm)
                            layout.hideLoading()
                        }
                    }
                    // Not launched, so TTS and saving happen inside onDirective. The fixed reply
                    // is marked down at once because no stream follows it.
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

    companion object {
        /**
         * With the default MutableSharedFlow() there is no replay and no buffer. A value emitted
         * while nobody collects is lost, and emit suspends until all current collectors take it.
         */
        val directiveFlow by lazy { MutableSharedFlow<Pair<String, Directive>>() }
        val streamingFLow by lazy { MutableSharedFlow<Pair<String, String>>() }
        val streamDownFlow by lazy { MutableSharedFlow<String>() }
        /**
         * Read from resources on first use, so AppEnv.mContext must be set before any image or
         * music directive arrives. The list is kept for the life of the process.
         */
        val imgTips by lazy {
            AppEnv.mContext.resources.getStringArray(R.array.mylink_image_tips).toList()
        }
        val musicTips by lazy {
            AppEnv.mContext.resources.getStringArray(R.array.mylink_music_tips).toList()
        }
    }
}
