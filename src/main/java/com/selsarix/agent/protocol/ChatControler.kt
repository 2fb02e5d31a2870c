/*
 * Runs the chat client as one shared object. It copies connection settings into SocketTransfer,
 * takes user input and fetches the opening content and extra video data. It hands every chat and
 * status bean to the registered listeners. Input marked isSend is sent: abort() stops all running
 * work, then a new coroutine runs sendInput. Other input is only shown locally and becomes the
 * current session. currentUuid and currentInput are the state that the input, opening and abort
 * paths share and overwrite. Most entry points call checkMainThread, so that state and the
 * listener list are changed from the main thread.
 */
package com.selsarix.agent.protocol

import android.annotation.SuppressLint
import androidx.core.util.Consumer
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.ext.checkMainThread
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.network.NetInitializer
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.obbetia.ai.ourex.nlu.message.responese.commonlayout.LayoutCard
import app.player.log.Logger2
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Job
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * There is one instance per process, so every caller shares the jobs, session fields and listeners
 * below.
 */
object  ChatControler: IChatControler {

    const val NATIVE_AEC = false;

    private const val tag = "ChatControler"

    /**
     * 监听器
     */
    internal val listeners=ArrayList<Consumer<Pair<ChatBean,StatusBean>>>()

    /**
     * 当前任务
     */
    private var inputJob: Job? = null

    /**
     * 媒体任务
     */
    private var pendingMediaJob: Job? = null

    /**
     * 当前会话
     */
    internal var currentUuid: String = ""


    /**
     * 当前输入
     */
    internal var currentInput: InputBean = InputBean()

    /**
     * Built only on first use. The lambda adds the pair (userTypeKey, "active") to the collection
     * that activeCreateService passes in.
     */
    internal val activeServiceLazy = lazy { activeCreateService<Service>("", tagInterceptor = { it.add(userTypeKey,"active") }) }


    private val userGuideServiceLazy = lazy { userGuideCreateService<Service>() }


    /**
     * Created on the first loadMore call and reused after that.
     */
    private val videoServiceLazy = lazy { videoCreateService<Service>() }


    /**
     * Created on the first opening call; both opening paths use this one instance.
     */
    private val recommendServiceLazy = lazy { agentCreateService<Service>() }

    /**
     * tts 代理
     */
    internal var ttsDelegate:ITtsProcesser? = null

    /**
     * The default ttsSwitchCallback reads this field on every call, so changing it takes effect
     * until a custom callback replaces the lambda.
     */
    internal var defaultEnabled = true


    /**
     * tts开关回调
     */
    var ttsSwitchCallback: () -> Boolean = { defaultEnabled }
        /**
         * Gives the setter a different JVM name. Without it, the setter would have the same JVM
         * signature as setTtsSwitchCallback below, and the two would clash.
         */
        @JvmName("ttsSwitch") set

    /**
     *  会话回调
     */
    // ChatEventConsumer(2) keeps the current session's beans only, starts the spoken answer (the
    // TTS delegate when set) and hands each bean to the listeners as a pair with the other side
    // null.
    @Suppress("UNCHECKED_CAST")
    internal val chatCallback = ChatEventConsumer(2) as Consumer<ChatBean>
    /**
     * 状态回调
     */
    @Suppress("UNCHECKED_CAST")
    internal val statusCallback = ChatEventConsumer(3) as Consumer<StatusBean>

    /**
     * Runs once, on first access to the object. From then on every middleware event reaches the
     * listeners through the callbacks above.
     */
    init {
        AgentMiddleware.setCallback(chatCallback)
        AgentMiddleware.setStatusCallback(statusCallback)
    }

    /**
     * A random id made on first read and kept for the life of the process.
     */
    private val context by lazy { UUID.randomUUID().toString() }

    /**
     * first 为 encryString，second 为 cSessionRandom
     */
    private val sessionPairLazy = lazy { createSessionPair() }

    /**
     * Stops everything in progress: both coroutines, playback, middleware events and listening. It
     * then clears currentUuid, so no session is current until the next input or opening sets one.
     */
    override fun abort() {

        checkMainThread()

        // Cancellation is cooperative, so each job stops at its next suspension point rather than
        // at once.
        this.inputJob?.cancel()
        this.pendingMediaJob?.cancel()

        //停止播放
        tts.stop()
        //停止事件
        AgentMiddleware.abort()
        //停止监听
        asr.stop(true)

        currentUuid = ""

    }

    /**
     * Stops no job and no playback. It only sends a CANCEL status for the given uuid down the same
     * path as the middleware status events.
     */
    override fun cancel(uuid: String) {
        checkMainThread()
        statusCallback.accept(StatusBean(STAUTS.CANCEL,uuid))
    }

    override val asr: IAsrProcesser
        get() = AsrProcesser
    /**
     * Always returns the built-in TtsProcesser, even when a ttsDelegate is set.
     */
    override val tts: ITtsProcesser
        get() = TtsProcesser
    override val vad: IVadProcesser
        get() = VadProcesser

    /**
     * Each string argument is applied only when it is non-empty, so an empty argument keeps
     * whatever SocketTransfer already holds.
     */
    override fun  init(wsUrl: String,
               appKey: String,
               appSecret: String,
               clientId: String,
               agentName: String,
               mac: String,
               clientEnv: String,
               cmmc: String,
               openIdProvoder: suspend () -> UserInfo?,
               locationProvider: suspend () -> Pair<String, String>?,
    )  {


        checkMainThread()


        if(wsUrl.isNotEmpty()){
            SocketTransfer.WS_URL = wsUrl
        }else{
            // An empty wsUrl keeps the current URL on a test or pre-release server. On any other
            // server it switches to WS_URL_RELEASE.
            SocketTransfer.WS_URL =  if (HomeServerEntry.isTestServer() || HomeServerEntry.isPreReleaseServer()){
                SocketTransfer.WS_URL
            }else{
                SocketTransfer.WS_URL_RELEASE
            }
        }

        if(appKey.isNotEmpty()){
            SocketTransfer.APP_KEY = appKey
        }

        if(appSecret.isNotEmpty()){
            SocketTransfer.APP_SECRET = appSecret
        }

        if(clientId.isNotEmpty()){
            SocketTransfer.CLIENT_ID = clientId
        }

        if(mac.isNotEmpty()){
            SocketTransfer.MAC = mac
        }

        if(clientEnv.isNotEmpty()){
            SocketTransfer.CLIENT_ENV = clientEnv
        }

        if(cmmc.isNotEmpty()){
            SocketTransfer.PUBLIC_KEY_CMMC = cmmc
        }

        if(agentName.isNotEmpty()){
            SocketTransfer.AGENT_NAME = agentName
        }

        // Both providers are replaced unconditionally. loadMore and opening call them later to
        // read the openId and group fields.
        SocketTransfer.openIdProvoder  = openIdProvoder
        SocketTransfer.locationProvider = locationProvider

    }

    /**
     * A convenience overload that builds an InputBean without medias and forwards it to
     * input(inputBean).
     */
    override fun input(
        text: String,
        uuid: String,
        isSend: Boolean,
        isVirtual: Boolean,
        isActiveServiceRequest: Boolean) {

        checkMainThread()

        input(InputBean(text, uuid, isSend, isVirtual, isActiveServiceRequest))
    }

    override suspend fun loadMore(uuid: String): ChatBean {

        // The provider is called here before the main-thread check, and called again when the
        // request bean is built.
        val userinfo = SocketTransfer.openIdProvoder()

        Logger2.i(tag,"loadMore()  start $userinfo")

        checkMainThread()

        // The running input and media jobs, playback and listening are stopped before the request.
        // currentUuid is also cleared.
        abort()

        val mac = SocketTransfer.MAC
        // The switch defaults to true. When it is off, "000000" replaces the openId in the
        // request.
        val use_personal_rec = ISharedPersistence.default.getBoolean("personal_rec_switch", true)

        // Works on a mutable copy of the header map. put overwrites any header that has the same
        // key as one of the four layout keys.
        val extraInfo = NetInitializer.getTVHeader().toMutableMap().apply {
            put("extraInfo", "")
            put("layoutWidth", "x2")
            put("widgetVersion", "2000000")
            put("Resolution", "")
        }

        val clientBean = Bean(userId = CcSystemUtil.vaid, openId = if (!use_personal_rec) "000000" else SocketTransfer.openIdProvoder()?.openId.orEmpty() , source = "tencent", cPkg = "com.elraro.movieplatform", devInfo = extraInfo)

        // Nothing here catches errors, so a failed request ends loadMore with the exception.
        val response =videoServiceLazy.value.getVideoMoreData(clientBean)


        Logger2.i(tag,"loadMore() videoMoreData: " + response.data)

        // response.data is set on a new LayoutCard and serialized to JSON. The result is wrapped
        // with a LayoutCard/CommonLayout header and a fresh messageId, and kept out of the
        // history.
        return ChatBean(
            TYPE.CUSTOM,
            uuid,
            customBean = CustomBean(name = "custom_search_video", payload = Directive( JsonUtil.toJSONString( LayoutCard().apply { setData(response.data) }),
                Header("LayoutCard","CommonLayout", messageId = UUID.randomUUID().toString()))

            ),
            isSaveHistory = false
        )
    }



    /**
     * 首次进入首页
     */
    override suspend fun opening(hasChatHistory:Boolean, info:OpeningRequestExtraInfo?) {
        // One id serves the whole call: the introduction bean, or the LOADING/COMPELETE pair and
        // any query injected with it.
        val uuid = UUID.randomUUID().toString()

       // When hasChatHistory is false the introduction card is shown. When it is true the active
       // recommendation is requested instead.
       if (!hasChatHistory){
           Logger2.i(tag,"opening() activeFirstTimeUserGuide: ")

           // Two cases fall back to the built-in text: any exception during the request or
           // parsing, and a reply whose introduction list is null or empty. Either way the
           // introduction list is non-empty when first() reads it.
           val introduceResData =try {
               // Both values come from one lazy pair, so this request and the recommendation
               // request share the same session values.
               val resString = recommendServiceLazy.value.getActiveFirstTimeUserGuide(
                   mapOf("deviceType" to "phone",
                   "encryString" to sessionPairLazy.value.first,
                   "cSessionRandom" to sessionPairLazy.value.second)
               ).data

                   JsonUtil.parseObject<IntroduceRes>(
                       resString,
                       typeTokenOf<IntroduceRes>()
                   ).apply {
                       Logger2.i(
                           tag,
                           "opening: : getActiveFirstTimeUserGuide parseObject: ${this}"
                       )
                   }
           }catch (throwable:Throwable){
               Logger2.e(tag,"opening: ",throwable)
               null
           }?.takeIf { !it.userGuideData?.introduction.isNullOrEmpty() } ?: IntroduceRes(
               userGuideData = IntroduceResBean(
                   func_str_list = arrayListOf(
                       "生成一张有趣的图片",
                       "帮我推荐一些科幻电影",
                       "存多少钱可以靠利息生活？",
                       "分析一下未来五年可能的风口",
                       "有没有快速减肥的方法？",
                       "推荐一些健身时适合听的音乐",
                       "萝卜炖牛腩怎么做好吃？",
                       "最近有什么好看的电视剧?",
                       "今天天气如何?",
                       "最近国内外有什么大事？",
                       "讲个笑话让我开心一下",
                       "帮忙设计一个独特的游戏ID"
                   ),
                   introduction = arrayListOf(
                       "很高兴认识你，我是小星助手！✨ 从答疑解惑到工作学习，甚至随时随地的闲聊，我都可以是你的贴心伙伴。有什么我可以帮你的吗？")
               )
           )

           Logger2.i(tag, "opening() activeFirstTimeUserGuide: $introduceResData")
           val bean = ChatBean(
               TYPE.CUSTOM,
               uuid,
               customBean =  CustomBean(
                    name = "custom_introduce",
                    reply = introduceResData.userGuideData.introduction.first(),
                    payload = IntroduceBean(
                        introduceResData.userGuideData.introduction.first(),
                        introduceResData.userGuideData.func_str_list
                    )
               )
           )

           // The introduction passes the session filter as the current session; a question asked
           // before it arrived stays the current session afterwards, so its answer still shows.
           val asked = currentUuid to currentInput
           // Example: a question "q1" is current, and the introduction gets "i1". currentUuid
           // becomes "i1" for the accept call, then goes back to "q1" with its input. If nothing
           // was current, "i1" stays current with an empty InputBean.
           currentUuid = bean.uuid
           currentInput = InputBean()

           chatCallback.accept(bean)
           if (asked.first.isNotEmpty()) { currentUuid = asked.first; currentInput = asked.second }

           // The flag is set even when the built-in fallback introduction was shown.
           ISharedPersistence.default.putBoolean("hasShowIntroduce", true)

       }  else{

           // LOADING is always followed by COMPELETE, because the catch below swallows every
           // failure. Listeners therefore always get a closing status.
           statusCallback.accept(StatusBean(STAUTS.LOADING,uuid,""))

           try {

               val use_personal_rec = ISharedPersistence.default.getBoolean("personal_rec_switch", true)
               val now = Date()
               val cal = Calendar.getInstance().apply { time = now }
               val year = cal.get(Calendar.YEAR)
               val month = cal.get(Calendar.MONTH)
               val date = cal.get(Calendar.DAY_OF_MONTH)

               val service = recommendServiceLazy.value
               // With the switch off, vaid, distinctId, openId, groupId and groupRoleId are all
               // "000000". With it on, vaid and distinctId both take the MAC. The provider is
               // called once for each of the three id fields.
               val requestBody = RecommendReqBean(
                   vaid = if (!use_personal_rec) "000000" else SocketTransfer.MAC,
                   distinctId = if (use_personal_rec) SocketTransfer.MAC else "000000",
                   openId = if (!use_personal_rec) "000000" else SocketTransfer.openIdProvoder()?.openId.orEmpty(),
                   groupId = if (!use_personal_rec) "000000" else SocketTransfer.openIdProvoder()?.groupId.orEmpty(),
                   groupRoleId = if (!use_personal_rec) "000000" else SocketTransfer.openIdProvoder()?.groupRoleId.orEmpty(),
                   deviceType = "phone",
                   scene = "AiosHomePage",
                   action = "StartUp",
                   level = 1,
                   cSessionRandom =  sessionPairLazy.value.second,
                   encryString = sessionPairLazy.value.first,
                   extraInfo = mapOf("lastUsedDatePlaylet" to (info?.lastUsedDatePlaylet ?:"") ,
                   "lastUsedDateAnnualSummary" to (info?.lastUsedDateAnnualSummary ?:"") ,
                   "role" to (info?.role ?:"") ,
                   "dailyLaunchTimes" to (info?.dailyLaunchTimes ?:"") )
               )
               // Unlike the other calls, this response is read directly and is not wrapped in
               // HttpResult.
               val result = service.activateRecommendNew(requestBody)

               Logger2.i(tag, "opening() activateRecommendNew: $result")

               // Nothing is shown unless isDisplay is true. The extraInfo check then chooses
               // between sending the first query text and showing a card.
               if(result.isDisplay){
                   val query= result.queryTexts.firstOrNull()
                   val extraInfo = result.extraInfo
                   if (extraInfo.isNullOrEmpty()){
                       if (!query.isNullOrEmpty()){
                           // A sent input goes through input(inputBean), so it first runs abort()
                           // and then launches sendInput with this uuid.
                           input(query, uuid, isSend = true, isVirtual = true)
                       }
                   }else{
                       // As with the introduction, a question asked meanwhile stays the current session.
                       val asked = currentUuid
                       currentUuid = uuid

                       // For the "AiPlaylet" type the whole response is serialized as the payload.
                       // Any other type uses the extraInfo string as the payload.
                       val directive = if (result.type =="AiPlaylet"){
                           Directive(JsonUtil.toJSONString(result), Header("ai_skits_creation","ai_skits_creation"))
                       }else{
                           Directive(extraInfo, Header("movie_viewing_report","movie_viewing_report"))
                       }
                       chatCallback.accept( ChatBean(
                           TYPE.CUSTOM,
                           uuid,
                           customBean =  CustomBean(name = "custom_search_video", payload = directive) ,
                           isSaveHistory = false
                       )
                       )
                       if (asked.isNotEmpty()) currentUuid = asked
                   }
               }
           }catch (throwable:Throwable){
               Logger2.e(tag,"opening()",throwable)
           }
           statusCallback.accept(StatusBean(STAUTS.COMPELETE,uuid,""))
       }

    }


    override fun registerListener(listener: Consumer<Pair<ChatBean,StatusBean>>) {
        checkMainThread()
        // ArrayList allows duplicates, so adding the same listener twice delivers each event to it
        // twice.
        listeners.add(listener)
    }

    /**
     * Has no main-thread check. Passing null clears the delegate.
     */
    override fun setTtsDelegete(delegete: ITtsProcesser?) {
        this.ttsDelegate = delegete
    }

    override fun setTtsSwitchCallback(callback: () -> Boolean) {
        ttsSwitchCallback = callback
    }

    override fun unregisterListener(listener: Consumer<Pair<ChatBean,StatusBean>>) {
        checkMainThread()
        // Removes only the first matching entry, so a listener added twice stays registered once.
        listeners.remove(listener)
    }

    /**
     * 输入
     * @param uuid 会话id 为空时使用系统生成的uuid；
     * @param text 文本内容
     * @param tts 是否播放结果语音
     * @param virtual 是否显示在会话中
     * @param medias 媒体 url
     *
     */
    override fun input(
        text: String,
        uuid: String,
        medias: List<Media>,
        isSend: Boolean,
        agentType: String?,
        isVirtual: Boolean,
        isActiveServiceRequest: Boolean
    ) {

        checkMainThread()

        // The medias are assigned to the new bean after it is built, and the other fields come
        // from the arguments.
        val inputBean = InputBean(text, uuid, isSend, isVirtual, isActiveServiceRequest, agentType = agentType).also { it.medias= medias  }

        input(inputBean)

    }

    /**
     * When isSend is false, the input is only displayed: it gets a uuid and becomes the current
     * session. When isSend is true, all running work is aborted and the bean is sent in a new
     * coroutine, and currentUuid is not set here.
     */
    override fun input(inputBean: InputBean) {


        Logger2.i(tag,"input() inputBean: $inputBean")

        Logger2.i(tag,"input() inputBean medias: ${inputBean.medias}")

        checkMainThread()

        var uuid = inputBean.uuid

        // A new list is taken, so later changes to inputBean.medias do not affect what this call
        // displays or processes.
        val medias = inputBean.medias.toList()

        if(!inputBean.isSend){

            if(uuid.isEmpty()){
                // An empty uuid gets a random one, so every displayed input has a session id.
                uuid = UUID.randomUUID().toString()
            }
            // The id is written back so that currentInput carries the same uuid as currentUuid.
            inputBean.uuid = uuid

            currentInput = inputBean
            currentUuid = uuid

            if (medias.isNotEmpty()) {

                val userText = inputBean.text

                val agentType = inputBean.agentType

                Logger2.i(tag,"dealPendingMedia: medias: $medias")

                // The input is shown at once with the local media paths, before the media job
                // runs.
                val bean =  ChatBean(
                    TYPE.INPUT,
                    uuid,
                    userText,
                    pendingMediaPath =  medias.map { it.localPath },
                )

                //显示输入
                chatCallback.accept(bean)

                // The job is stored so that abort() can cancel it.
                pendingMediaJob = launch { dealPendingMedia(medias,inputBean,userText, uuid, agentType) }
            } else {
                // Virtual inputs are displayed but not saved in history.
                chatCallback.accept(
                    ChatBean(
                        TYPE.INPUT,
                        uuid,
                        inputBean.text,
                        isSaveHistory = !inputBean.isVirtual
                    )
                )
            }

        }else{



            //停止播放
            abort()

            // The job started here is the one the next abort() cancels.
            inputJob = launch {
                sendInput(inputBean,medias)
            }

        }
    }

    /**
     * The request body for activateRecommend.
     */
    data class RecommendBean(
        val vaid:String = "",
        val distinctId:String = "",
        val scene:String = "默认"
    ): Serializable


    /**
     * The request body for activateRecommendNew. opening fills every field, putting four
     * launch-history strings in extraInfo and "" for any missing value.
     */
    data class RecommendReqBean(
        val vaid:String = "",

        val distinctId:String = "",


        val openId: String = "",

        val groupRoleId: String = "",

        val groupId: String = "",

        val deviceType:String = "",

        val scene:String = "",

        val action:String = "",

        val level:Int = 1,


        val cSessionRandom:String = "",

        val encryString:String = "",

        val extraInfo:Map<String,String> = emptyMap()

    ): Serializable


    data class TtsPayload(
        val containHeader: Boolean = false,
        val speechFinished: Boolean = false,
        val contentId: String ="",
        val content: String = "",
        val taskId: String = ""
    ): Serializable


    /**
     * opening reads userGuideData with a safe call, so a parsed reply that left it null still
     * reaches the fallback.
     */
    data class IntroduceRes(
        var userGuideData:IntroduceResBean = IntroduceResBean(),
    ): Serializable
    data class IntroduceResBean(

        val func_str_list:List<String> = emptyList(),

        val introduction:List<String> = emptyList()

    ): Serializable





    /**
     * The request body that loadMore sends to getVideoMoreData.
     */
    data class Bean(val userId: String = "", val openId:String = "", val source:String = "", val cPkg:String = "", val devInfo: Map<String, String> = emptyMap()):
        Serializable

    data class ClientInfoBean(val clientInfo: SocketTransfer.ClientInfo = SocketTransfer.ClientInfo()):
        Serializable

    /**
     * A Retrofit interface. The paths are relative to the base URL of each service made from it.
     * Each suspend call throws when the request fails.
     */
    interface Service{

        @POST("xiaowei/ws/restapi/activateRecommend")
        suspend fun activateRecommend(@Body body: RecommendBean): HttpResult<RecommendRespBean>

        @POST("open-api/terminal/active/trigger-data")
        suspend fun activateRecommendNew(@Body body: RecommendReqBean): RecommendResNewpBean


        @POST("open-api/terminal/active/agent-first-time-user-guide")
        suspend fun getActiveFirstTimeUserGuide(@Body body: Map<String, String>): HttpResult<String>


        @POST("open-api/terminal/aios-v2/homepage/personal-data")
        suspend fun getVideoMoreData(@Body clientInfo: Any): HttpResult<String>
    }




    /**
     * The generic reply wrapper. loadMore and opening read only data, not code or msg.
     */
    @SuppressLint("GsonBeanDetector")
    data class HttpResult<T>(
        val msg: String = "",
        val code: Int = 0,
        val data: T
    ) : Serializable
}
