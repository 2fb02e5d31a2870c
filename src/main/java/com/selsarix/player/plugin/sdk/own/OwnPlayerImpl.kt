/*
 * Adapts a DraraLixView video player to the ISkyMoviePlayer plugin interface and forwards the
 * view's IPlayerListener callbacks to the host's state listener. Before any load can play, init
 * must store the contexts and video container. load and switchPlayerResolution both go through
 * playUrl, which creates and attaches the view on first use. loadPlayVideo then fetches
 * play-address data on a background thread and builds the resolution list, and playVideo starts
 * playback on the UI thread. Repeated buffering schedules carltonRunnable on the main handler,
 * which can reload the item on the non-pcdn path and record that switch in a process-wide flag.
 * mStopped is set by stop and release and cleared by init and load, and it suppresses late
 * playback and retries.
 */
package com.selsarix.player.plugin.sdk.own

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import bolts.Task
import com.selsarix.player.plugin.api.CcMoviePlayerDisplayMode
import com.selsarix.player.plugin.api.CcMoviePlayerResolution
import com.selsarix.player.plugin.api.CcMoviePlayerState
import com.selsarix.player.plugin.api.ISkyMoviePlayer
import com.selsarix.player.plugin.api.bean.PluginPlayData
import com.selsarix.player.plugin.api.listen.CcPluginAdListener
import com.selsarix.player.plugin.api.listen.CcPluginCallbackListener
import com.selsarix.player.plugin.api.listen.CcPluginSdkListener
import com.selsarix.player.plugin.api.listen.CcPluginStateListener
import com.selsarix.player.plugin.api.util.PluginMsgApi
import com.selsarix.player.plugin.api.util.toBundle
import com.selsarix.player.plugin.sdk.own.api.PlayUrlApi
import com.selsarix.player.plugin.sdk.own.api.PlayUrlApi.UrlRes
import com.selsarix.player.plugin.sdk.own.util.PlayerSdk
import com.selsarix.player.sdk.core.player.IPlayerListener
import com.selsarix.player.sdk.core.view.DraraLixView
import app.net2.HeaderStore
import app.playback.PlaybackSpeed
import app.playback.PlaybackState
import app.playback.PlayerError
import app.playback.PlayerType
import app.player.util2.PlayerLog
import app.player.util2.PlayerUtil
import app.player.util2.PrefsUtil

/**
 * Implements the host-facing plugin API and IPlayerListener, so the DraraLixView created in
 * playUrl reports its events back into this instance.
 */
class OwnPlayerImpl : ISkyMoviePlayer(), IPlayerListener {

    /**
     * Main-looper handler that carltonRunnable is posted to and removed from; stop, release and
     * onPlayerBufferEnd all cancel it through this same instance.
     */
    private val handler = Handler(Looper.getMainLooper())

    // region Property
    ////////////////////////////////////////////////////////////////////////////////////////////////

    //插件Context
    private var mPluginContext: Context? = null
    //宿主Context
    private var mHostContext: Context? = null
    //视频容器
    private var mVideoLayout: ViewGroup? = null
    //原来的播放器
    private var mPlayer: DraraLixView? = null
    //能力
    private val mAbility = PluginHostApi()
    //当前放的视频数据
    private var mItem: PluginPlayData? = null
    //播放分辨率列表
    private val mResolutionList = ArrayList<CcMoviePlayerResolution>()
    //当前播放清晰度
    private var mCurrentResolution: CcMoviePlayerResolution? = null
    //当前播放状态
    private var mState: PlaybackState? = null
    //当前播放地址信息
    private var mPlayUrlData: UrlRes? = null
    //播放状态监听
    private var mListener: CcPluginStateListener? = null
    //广告状态
    private var mAdListener: CcPluginAdListener? = null
    //当前播放地址
    private var mCurPlayUrl: String? = null
    //本次播放起始时间
    private var mRecTime = 0L

    //是否被停止了 -- 优化多次重试逻辑
    @Volatile
    private var mStopped = false

    //卡顿次数
    private var carltonCount = 0

    //    是否因为seek 原因带来的卡顿 -- 碰到seek 原因直接跳过 加入这个字段
    @Volatile
    private var isSeekCarlton = false

    /**
     * Kept as a String because it goes straight into the stall report map; onPlayerBufferStart
     * sets it just before scheduling carltonRunnable.
     */
    private var isLongCarlton = "false"

    init {
        PlayerLog.i("create $this version:1.1.27/1010027/1.1.27")
    }
    // endregion

    // region Config
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun isSupportDisplayMode(): Boolean {
        // Lets the host call setPlayerDisplayMode and getCurrentDisplayMode, which act only once a
        // player view exists.
        return true
    }

    override fun isSupportHeaderTrailer(): Boolean {
        return false
    }

    override fun getConfig(cmd: String?, args: Bundle?): Bundle? {
        //第一个用来判断是否支持视频渲染回调
        if (cmd == "isSupportVideoRenderCallback") {
            return true.toBundle()
        }
        PlayerLog.i("getConfig $cmd $args")
        return null
    }

    override fun getConfigAsync(cmd: String?, args: Bundle?, callback: CcPluginCallbackListener?): Boolean {
        return false
    }

    override fun setConfig(cmd: String?, args: Bundle?): Boolean {
        PlayerLog.i("setConfig $cmd $args")
        return false
    }

    override fun setConfigAsync(cmd: String?, args: Bundle?, callback: CcPluginCallbackListener?): Boolean {
        return false
    }

    /**
     * Returns true for every command without acting on it.
     */
    override fun execute(cmd: String?, args: Bundle?): Boolean {
        return true
    }

    override fun executeAsync(cmd: String?, args: Bundle?, callback: CcPluginCallbackListener?): Boolean {
        return false
    }

    // endregion

    // region initialize
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun initSDK(hostContext: Context?, pluginContext: Context?, listener: CcPluginSdkListener?, abilityList: List<String>?, extraParam: Bundle?) {
        PlayerLog.i("initSDK $hostContext $pluginContext $listener $abilityList $extraParam")
        // The 4K support flag is set from the ability list even when initialisation then fails for
        // a null plugin context.
        PlayerUtil.set4kResolutionSupport(abilityList)
        if (pluginContext != null) {
            // The SDK is initialised with the application context of the plugin context, not the
            // host context.
            PlayerSdk.initSdk(pluginContext.applicationContext)
            listener?.onSuccess()
        } else {
            listener?.onFailed("初始化失败，Context为空")
        }
    }

    override fun init(hostContext: Context?, pluginContext: Context?, videoLayout: FrameLayout?, extraParam: Bundle?) {
        PlayerLog.i("init $hostContext $pluginContext $videoLayout $extraParam")
        // Cleared so that fetches started by this session are not dropped as already stopped.
        mStopped = false
        // disable lives in the companion, so the module check runs once per process and later
        // instances reuse the answer.
        if(disable==null) disable = isSupportModule(DISABLE)
        //因是静态变量,当整个app进程未被杀时,再次进入教育,isPCDNToCDN的值不会被初始化
        if(disable != true){
            // Read from preferences only when still null; once true, isPcdnFirst is false for
            // every later load in the process.
            if(isPCDNToCDN == null) isPCDNToCDN = PrefsUtil.getBoolean(hostContext,"edu_carlton_is_pcdn_to_cdn",false)
            PlayerLog.i("init() isPCDNToCDN : $isPCDNToCDN,disable : $disable")
        }
        // Contexts and container are stored only when all three are non-null; otherwise load and
        // playUrl do nothing, because they require mPluginContext and mVideoLayout.
        if (hostContext != null && pluginContext != null && videoLayout != null) {
            mPluginContext = pluginContext
            mHostContext = hostContext

            mVideoLayout = videoLayout

            // onInitDone reaches the host only if setPlayStateListener was called before init.
            mListener?.onInitDone()
        }
    }

    override fun setHostCommonAPI(hostCommonAPI: PluginMsgApi?) {
        super.setHostCommonAPI(hostCommonAPI)
        // PluginHostApi later supplies the headers, RPC and movie hosts, keys, user ids and the
        // exo-support answer used when fetching and choosing a core.
        mAbility.setHostApi(hostCommonAPI)
    }

    override fun setAdListener(listener: CcPluginAdListener?) {
        PlayerLog.i("setAdListener $listener")
        mAdListener = listener
    }

    override fun setPlayStateListener(listener: CcPluginStateListener?) {
        PlayerLog.i("setPlayStateListener $listener")
        mListener = listener
        if (listener != null) {
            // Routes the SDK's exo-support query and its log events through this instance; the log
            // events go on to the current state listener.
            PlayerSdk.initListener(object : PlayerSdk.Listener {
                override fun supportExoPlayer(): Boolean {
                    return mAbility.supportExoPlayer()
                }

                override fun submitLog(eventId: String, data: Map<String, Any>) {
                    mListener?.onPlayerLogSubmit(eventId, data)
                }
            })
        } else {
            // A null state listener also clears the listener held by PlayerSdk.
            PlayerSdk.initListener(null)
        }
    }

    // endregion

    // region Ability
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun isPlaying(): Boolean {
        // False whenever no player view has been created yet.
        return mPlayer?.isPlaying() == true
    }

    override fun isSupportChangePlaySpeed(): Boolean {
        // Speed changes are offered only when the host reports exo support.
        return mAbility.supportExoPlayer()
    }

    override fun hasDolbyAudio(): Boolean {
        return false
    }

    override fun isDolbyAudio(): Boolean {
        return false
    }

    override fun switchAudioType(audioType: Int): Boolean {
        PlayerLog.i("switchAudioType $audioType")
        return false
    }

    /**
     * Key events are never consumed here, so the host keeps handling them.
     */
    override fun onKeyDown(event: KeyEvent?): Boolean {
        return false
    }

    // endregion

    // region Carlton
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //判断是否有其他的地址进行播放
    private fun checkPcdnNextUrlPlay(): Boolean {
        // Moves to the next address in mPlayUrlData.playUrl after the current one. With list [a,
        // b, c] and current b (index 1), 1 < 2 holds, so c is played; with current c, or a current
        // URL that is not in the list (index -1), nothing happens. It returns true only when a new
        // URL was given to the player, and onPlayerError then suppresses the error.
        try {
            val playList = mPlayUrlData?.playUrl ?: emptyList()
            if (playList.size > 1 && mCurPlayUrl?.isNotEmpty() == true) {
                val index = playList.indexOf(mCurPlayUrl)
                PlayerLog.i("current play url index:$index playList:${playList.size} stopped:$mStopped")
                if (index >= 0 && index < playList.size - 1 && !mStopped) {
                    val nextIndex = index + 1
                    val nextUrl = playList.getOrNull(nextIndex)
                    if (nextUrl?.isNotEmpty() == true) {
                        PlayerLog.i("has next url to play index:$nextIndex $nextUrl")
                        mCurPlayUrl = nextUrl
                        // Resumes about one second before the current position; when that is over
                        // one second it is flagged as a seek, so the buffering that follows is not
                        // counted as a stall.
                        val startPosition = getStartPosition(mItem)
                        if (startPosition > 1 * 1000) isSeekCarlton = true
                        // The start position is set before the new source is given, so playback
                        // begins there.
                        mPlayer?.setPlayWhenReady(true, startPosition)
                        mPlayer?.playUrl(nextUrl)
                        return true
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception yields false, so onPlayerError goes on to report the error.
            PlayerLog.w("checkPcdnNextUrlPlay", ex)
        }
        return false
    }

    //卡顿时切换到cdn播放，并上报卡顿信息
    internal val carltonRunnable = Runnable {
        try {
            // Resetting the count makes the next stalls start a fresh count, whether or not the
            // reload happens.
            carltonCount = 0
            PlayerLog.i("carltonRunnable isPCDNToCDN : $isPCDNToCDN, disable : $disable")

        // When the module is disabled, or playback has already been switched, the stall is only
        // reported and nothing is reloaded.
        if (disable == true||isPCDNToCDN == true){
            val map = HashMap<String, String>().apply {
                put("is_long_carlton", isLongCarlton)
                put("is_pcdn_to_cdn", "false")
                put("is_pcdn_or_cdn", "cdn")
                put("result_title", mItem?.title ?: "")
                put("url", mPlayUrlData?.playUrl?.getOrNull(0) ?: "")
                put("serve_name", mPlayUrlData?.playUrl?.getOrNull(0)?.let { Uri.parse(it).host } ?: "")
            }
            mListener?.onPlayerLogSubmit("EduPlayerIsCarlton", map)
            return@Runnable
        }

            // Setting and persisting the flag before load makes load compute isPcdnFirst as false
            // and fetch through getPlayUrl; the saved value is read back by init in a later
            // process.
            isPCDNToCDN = true
            PrefsUtil.setBoolean(mHostContext,"edu_carlton_is_pcdn_to_cdn",isPCDNToCDN==true)

            showToast("正在为您网络加速中")

            // Copies the current position into the item so the reload resumes there; it is 0 when
            // there is no player.
            mItem?.startPosition = getCurrentPosition()
            // load resets the stall counters, the seek flag and the fetched address data before
            // fetching again.
            load(mItem) //加载当前资源走cdn

            //上报数据
            val map = hashMapOf<String, String>().apply {
                put("is_long_carlton", isLongCarlton)
                put("is_pcdn_to_cdn", "true")
                put("is_pcdn_or_cdn", "pcdn")
                put("result_title", mItem?.title ?: "")
                put("url", mPlayUrlData?.playUrl?.getOrNull(0) ?: "")
                put("serve_name", mPlayUrlData?.playUrl?.getOrNull(0)?.let { Uri.parse(it).host } ?: "")
            }
            mListener?.onPlayerLogSubmit("EduPlayerIsCarlton", map)
        } catch (t: Throwable) {
            t.printStackTrace()
            PlayerLog.i("carltonRunnable onFailure:${Unit}")
        }
    }

    // endregion

    // region Basic Interface
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun load(item: PluginPlayData?): Boolean {
        PlayerLog.i("load $item")
        // Per-session state is reset; clearing mPlayUrlData keeps checkPcdnNextUrlPlay from using
        // the previous item's address list until the new fetch completes.
        carltonCount = 0
        isSeekCarlton = false
        mItem = item
        mPlayUrlData = null
        mStopped = false
        // Returns true even when nothing is started because the item, plugin context or container
        // is missing.
        if (item != null && mPluginContext != null && mVideoLayout != null) {
            val isPcdnFirst = (item.extraParams?.getString("bussiness_type")=="1" && isPCDNToCDN != true) //pcdn加速渠道优先
            // The definition comes from the item's default resolution, and validType is taken from
            // its extras.
            playUrl(item.playUrl, item.startPosition, PlayerUtil.getDefinition(item.defaultResolution), isPcdnFirst, getValidType(item))
        }
        return true
    }

    override fun stop(): Boolean {
        PlayerLog.i("stop")
        // mStopped is set first, so a background fetch that finishes after this call does not
        // start playback; a pending stall runnable is cancelled too.
        mStopped = true
        handler.removeCallbacks(carltonRunnable)
        if (mPlayer != null) {
            mPlayer?.stopPlay()
            return true
        }
        return false
    }

    override fun pause(): Boolean {
        PlayerLog.i("pause")
        if (mPlayer != null) {
            mPlayer?.pause()
            return true
        }
        return false
    }

    override fun start(): Boolean {
        PlayerLog.i("start")
        if (mPlayer != null) {
            mPlayer?.start()
            return true
        }
        return false
    }

    override fun seekTo(ms: Long): Boolean {
        PlayerLog.i("seekTo $ms")
        if (mPlayer != null) {
            //seek回来的
            isSeekCarlton = true
            mPlayer?.seekTo(ms)
            return true
        }
        return false
    }

    override fun release(): Boolean {
        PlayerLog.i("release")
        // Same steps as stop; mPlayer is not cleared, so a later load reuses the same view.
        mStopped = true
        handler.removeCallbacks(carltonRunnable)
        if (mPlayer != null) {
            mPlayer?.stopPlay()
            return true
        }
        return false
    }

    override fun getDuration(): Long {
        // Getters fall back to 0 when there is no player view.
        return mPlayer?.getDuration() ?: 0L
    }

    override fun getCurrentPosition(): Long {
        return mPlayer?.getCurrentPosition() ?: 0L
    }

    override fun getVideoWidth(): Int {
        return mPlayer?.getVideoWidth() ?: 0
    }

    override fun getVideoHeight(): Int {
        return mPlayer?.getVideoHeight() ?: 0
    }

    override fun getPlayerState(): CcMoviePlayerState {
        // mState is updated only in onPlayerStateChanged, so it stays null until the first state
        // change.
        return formatState(mState)
    }

    private fun formatState(playerState: PlaybackState?): CcMoviePlayerState {
        return PlayerUtil.formatState(playerState)
    }

    override fun setPlaySpeed(speed: Float): Boolean {
        PlayerLog.i("setPlaySpeed $speed")
        try {
            if (mPlayer != null) {
                // The float is mapped to a PlaybackSpeed; the toast is shown only if the player
                // accepted the new speed.
                val sp = PlayerUtil.formatSpeed(speed)
                val result = mPlayer?.setPlaySpeed(sp) ?: false
                if (result) showToast("正在为您${sp.speed}倍速播放")
                return result
            }
        } catch (ex: Exception) {
            PlayerLog.w("setPlaySpeed", ex)
        }
        return false
    }

    override fun getVideoSpeedValue(): Float {
        try {
            // Reports normal speed with no player, and 1f if reading or converting throws.
            val playerSpeed = mPlayer?.getPlaySpeed() ?: PlaybackSpeed.PlaybackSpeedNormal
            return PlayerUtil.formatSpeed(playerSpeed)
        } catch (ex: Exception) {
            PlayerLog.w("getVideoSpeedValue", ex)
        }
        return 1f
    }
    // endregion

    // region 分辨率
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun getCurrentResolution(): CcMoviePlayerResolution? {
        return mCurrentResolution
    }

    override fun getPlayerResolutionList(): MutableList<CcMoviePlayerResolution> {
        // Returns the live internal list, which initResolution clears and refills in place.
        return mResolutionList
    }

    /**
     * Runs on the background fetch thread. It builds resolutions from definitionList, skipping
     * null entries and empty definitions, and takes as current the entry whose definition equals
     * urlRes.definition. If nothing usable is produced, the previous list and current resolution
     * are kept.
     */
    private fun initResolution(urlRes: UrlRes) {
        val items = arrayListOf<CcMoviePlayerResolution>()
        var current: CcMoviePlayerResolution? = null
        urlRes.definitionList?.forEach { def ->
            if (def != null && def.definition?.isNotEmpty() == true) {
                val resolution = PlayerUtil.getResolution(def)
                resolution?.let { res ->
                    items += res
                }
                if (def.definition == urlRes.definition) {
                    // Can be set to null when the matching entry cannot be converted to a
                    // resolution.
                    current = resolution
                }
            }
        }
        if (items.isNotEmpty()) {
            mResolutionList.clear()
            mResolutionList.addAll(items)
            if (mResolutionList.size > 1) {
                // Sorted from highest to lowest definition by ResolutionComparator.
                mResolutionList.sortWith(ResolutionComparator())
            }

            mCurrentResolution = current
        }

        PlayerLog.i("initResolution $mCurrentResolution $mResolutionList")
    }

    override fun switchPlayerResolution(resolution: CcMoviePlayerResolution?): Boolean {
        try {
            val item = mItem
            PlayerLog.i("switchPlayerResolution $resolution $mItem")
            if (resolution != null && item != null) {
                // Uses the resolution's own "url" extra, or the item's original playUrl when that
                // is null or empty.
                val playUrl = resolution.extraParam?.getString("url").let { if (it.isNullOrEmpty()) item.playUrl else it }
                // Resumes one second before the current position when playback has passed one
                // second.
                val startPosition = getStartPosition(item)
                val definition = PlayerUtil.getDefinition(resolution)
                PlayerLog.i("switchPlayerResolution $definition -> $playUrl $startPosition")
                // isPcdnFirst is evaluated again, so after a switch the new resolution is fetched
                // through the plain path.
                playUrl(playUrl, startPosition, definition, isPcdnFirst(item), getValidType(item))
                return true
            }
        } catch (ex: Exception) {
            PlayerLog.w("switchPlayerResolution", ex)
        }
        return false
    }

    /**
     * Computed once per instance. A property value of exo, soc or media forces that core; any
     * other value leaves it null, and the core is then chosen from host ability.
     */
    private val mForcePlayerCore: PlayerType? by lazy {
        var type: PlayerType? = null
        val core = getProperty("persist.get.global.own.core")
        when (core) {
            "exo" -> type = PlayerType.exoPlayer
            "soc" -> type = PlayerType.socPlayer
            "media" -> type = PlayerType.mediaPlayer
        }
        PlayerLog.i("force own player core $type")
        type
    }

    private fun isPcdnFirst(item: PluginPlayData?): Boolean {
        // True only for business type "1" while playback has not been switched away from pcdn.
        return (item?.extraParams?.getString("bussiness_type")=="1" && isPCDNToCDN != true) //pcdn加速渠道优先
    }

    private fun playUrl(playUrl: String, startPosition: Long, definition: String?, pcdnFirst: Boolean, validType: String?) {
        PlayerLog.i("playUrl $playUrl pos:$startPosition def:$definition pcdnFirst:$pcdnFirst validType:$validType")
        if (mPluginContext != null && mVideoLayout != null) {
            // mRecTime is the reference time for every "@...ms" timing log until the next playUrl
            // call.
            mRecTime = SystemClock.uptimeMillis()
            // Stops any current playback and reports Idle to the listener before the new source is
            // prepared.
            mPlayer?.stopPlay()
            onPlayerStateChanged(PlaybackState.Idle)
            // The view is created once per instance, so the core chosen here applies to every
            // later load.
            if (mPlayer == null) {
                mPlayer = DraraLixView(mPluginContext!!)
                mPlayer?.setListener(this)
                val player = mForcePlayerCore ?: if (mAbility.supportExoPlayer()) PlayerType.exoPlayer else PlayerType.mediaPlayer
                PlayerLog.i("set player core $player")
                mPlayer?.setPlayerCore(player)
            }
            // The item's default display mode is reapplied on every load.
            mPlayer?.setDisplayMode(PlayerUtil.formatDisplayMode(mItem?.defaultDisplayMode))
            PlayerLog.i("create player ${mPlayer} @${SystemClock.uptimeMillis() - mRecTime}ms")
            //将播放器添加到界面
            if (mPlayer?.parent == null && mPlayer != null) {
                mVideoLayout?.removeAllViews()
                mVideoLayout?.addView(mPlayer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER))
                PlayerLog.i("add player ${mPlayer}")
            }
            loadPlayVideo(playUrl, startPosition, definition, pcdnFirst, validType)
        }
    }

    //加载播放
    private fun loadPlayVideo(playUrl: String, startPosition: Long, definition: String?, pcdnFirst: Boolean, validType: String?) {
        // Header setup, the network fetch and initResolution run off the main thread; mPlayUrlData
        // is written from here.
        Task.callInBackground {
            try {
                PlayerLog.i("loadPlayVideo @${SystemClock.uptimeMillis() - mRecTime}ms")
                HeaderStore.setHeader(mAbility.getHeader())
                PlayerLog.i("set header end @${SystemClock.uptimeMillis() - mRecTime}ms")
                // The pcdn request also sends the movie host, its key and validType; a null
                // definition is sent as an empty string.
                val urlRes = if (pcdnFirst) PlayUrlApi.getPcdnPlayUrl(mAbility.getRpcHost(), mAbility.getRpcHostKey(), mAbility.getMovieHost(), mAbility.getMovieHostKey(), playUrl, definition ?: "", mAbility.getUserOpenId(), mAbility.getUserThirdOpenId(), mAbility.getUserExtendInfo(), validType) else PlayUrlApi.getPlayUrl(mAbility.getRpcHost(), mAbility.getRpcHostKey(), playUrl, definition ?: "", mAbility.getUserOpenId(), mAbility.getUserThirdOpenId(), mAbility.getUserExtendInfo())
                mPlayUrlData = urlRes
                PlayerLog.i("get url end $urlRes @${SystemClock.uptimeMillis() - mRecTime}ms")
                //是否包含多个清晰度
                initResolution(urlRes)
                PlayerLog.i("init resolution end stopped:$mStopped")
                // A stop or release during the fetch makes its result skipped, although the
                // resolution list has already been updated.
                if (!mStopped) {
                    //播放视频
                    playVideo(urlRes, startPosition)
                } else {
                    PlayerLog.i("loadPlayVideo ignored for already stopped")
                }
            } catch (ex: Exception) {
                PlayerLog.w("loadPlayVideo", ex)
                // Any failure in the fetch is reported as an Error state plus onError with codes
                // -1.
                onPlayerStateChanged(PlaybackState.Error)
                mListener?.onError("获取播放串失败", -1, -1)
            }
        }
    }

    private fun playVideo(urlRes: UrlRes, startPosition: Long) {
        // Runs on the UI thread through Task.UI_THREAD_EXECUTOR, where the view calls have to
        // happen.
        Task.call({
            try {
                // Only the first address is played; the rest stay in mPlayUrlData for
                // checkPcdnNextUrlPlay.
                val playUrl = urlRes.playUrl?.getOrNull(0)
                if (playUrl?.isNotEmpty() == true) {
                    // A preview limit goes to the listener as preViewTime; -1 tells it there is no
                    // preview.
                    if (urlRes.isPreview && urlRes.preViewTime > 0) {
                        mListener?.onPreview(urlRes.preViewTime.toLong())
                        PlayerLog.i("player preview time ${urlRes.preViewTime}s")
                    } else {
                        mListener?.onPreview(-1)
                        PlayerLog.i("player no preview")
                    }
                    // Starting beyond one second is treated as a seek, so its initial buffering is
                    // not counted as a stall.
                    if (startPosition > 1 * 1000) isSeekCarlton = true
                    mPlayer?.setPlayWhenReady(true, startPosition)
                    PlayerLog.i("player play ${urlRes.playUrl}/$playUrl @${SystemClock.uptimeMillis() - mRecTime}ms")
                    // Recorded before playback so onPlayerError can find index 0 and try the next
                    // address.
                    mCurPlayUrl = playUrl
                    mPlayer?.playUrl(playUrl)
                } else { //播放串为空
                    onPlayerStateChanged(PlaybackState.Error)
                    // A no_login_error result goes to the VIP preview callback instead of onError.
                    if (urlRes.error == "no_login_error") { //vip影片要弹登陆界面
                        mListener?.onPlayerVipPreviewError("no_login_error")
                    } else { //播放串错误了
                        PlayerLog.i("player error empty url ${urlRes.error}")
                        val error = urlRes.error
                        // Any other empty result reports the server's error text, or the default
                        // message when it is null.
                        mListener?.onError(error ?: "播放串为空", -1, -1)
                    }
                }
            } catch (ex: Exception) {
                PlayerLog.w("playVideo", ex)
                onPlayerStateChanged(PlaybackState.Error)
                mListener?.onError("启动播放失败", -1, -1)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun getValidType(item: PluginPlayData?): String? {
        // The valid_type extra is sent only with the pcdn request.
        return item?.extraParams?.getString("valid_type")
    }

    /**
     * Prefers the live position: with the item at 0 and the player at 65000 ms this returns 64000;
     * with the player at 800 ms it returns the item's startPosition. It returns 0 if anything
     * throws.
     */
    private fun getStartPosition(item: PluginPlayData?): Long {
        try {
            var pos = item?.startPosition ?: 0L
            val player = mPlayer?.getCurrentPosition() ?: 0L
            if (player > 1 * 1000) {
                pos = player - 1000
            }
            return pos
        } catch (ex: Exception) {
            PlayerLog.w("getStartPosition", ex)
        }
        return 0
    }
    // endregion

    // region 显示模式
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun setPlayerDisplayMode(displayMode: CcMoviePlayerDisplayMode): Boolean {
        PlayerLog.i("setPlayerDisplayMode $displayMode")
        try {
            if (mPlayer != null) {
                // Converted to the player's display-mode type by PlayerUtil.
                mPlayer?.setDisplayMode(PlayerUtil.formatDisplayMode(displayMode))
                return true
            }
        } catch (ex: Exception) {
            PlayerLog.w("setPlayerDisplayMode", ex)
        }
        return false
    }

    override fun getCurrentDisplayMode(): CcMoviePlayerDisplayMode? {
        // Null when no player view exists.
        return mPlayer?.let { player ->
            PlayerUtil.formatDisplayMode(player.getDisplayMode())
        }
    }

    // endregion

    // region 播放器回调
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    //播放状态变更
    override fun onPlayerStateChanged(playerState: PlaybackState) {
        PlayerLog.i("onPlayerStateChanged $playerState")
        // Records the state for getPlayerState; Started and Paused also get their own callbacks
        // before the generic state-change callback.
        mState = playerState
        if (playerState == PlaybackState.Started) {
            mListener?.onStarted()
        } else if (playerState == PlaybackState.Paused) {
            mListener?.onPaused()
        }
        mListener?.onPlayerStateChangeDone(formatState(playerState))
    }

    //播放器准备播放
    override fun onPlayerPrepared() {
        PlayerLog.i("onPlayerPrepared @${SystemClock.uptimeMillis() - mRecTime}ms")
        mListener?.onVideoPrepared()
    }

    override fun onPlayerVideoRender() {
        super.onPlayerVideoRender()
        // Reported as extra info, matching the render-callback support declared in getConfig.
        mListener?.onExtraInfo("OnVideoRender")
        PlayerLog.i("onPlayerVideoRender @${SystemClock.uptimeMillis() - mRecTime}ms")
    }

    //播放器正在准备
    override fun onPlayerPreparing() {
        PlayerLog.i("onPlayerPreparing @${SystemClock.uptimeMillis() - mRecTime}ms")
        mListener?.onVideoPreparing()
    }

    //seek完成
    override fun onPlayerSeekCompleted() {
        PlayerLog.i("onPlayerSeekCompleted")
        mListener?.onSeekComplete()
    }

    //停止播放
    override fun onPlayerStopped() {
        PlayerLog.i("onPlayerStopped")
        mListener?.onStopped()
    }

    //循环播放完成 replay
    override fun onPlayerLoopCompleteReplay() {
        // Nothing beyond the superclass behaviour; the host is not notified here.
        super.onPlayerLoopCompleteReplay()
    }

    //播放完成
    override fun onPlayerCompleted() {
        // Completion is forwarded without logging.
        mListener?.onCompletion()
    }

    //播放缓冲开始
    override fun onPlayerBufferStart() {
        // The host is always told that buffering started, even when the stall is not counted.
        mListener?.onBufferStart("")
        // Seek-caused buffering is neither counted nor able to trigger a switch.
        if (isSeekCarlton) return
        // With counts 1, 2, 3, 4: the first does nothing, the second and third schedule the
        // runnable after 8000 ms, and the fourth posts it at once. onPlayerBufferEnd cancels any
        // delayed runs.
        carltonCount++
        PlayerLog.i("onPlayerBufferStart() carltonCount : $carltonCount")

        //频繁卡顿
        if (carltonCount > 3) {
            isLongCarlton = "false"
            handler.post(carltonRunnable)
        } else if (carltonCount > 1) {
            isLongCarlton = "true"
            //8s内未恢复则走加速逻辑
            handler.postDelayed(carltonRunnable, 8000)
        }
    }

    //播放缓冲结束
    override fun onPlayerBufferEnd() {
        PlayerLog.i("onPlayerBufferEnd()")
        // Clears the seek mark so the next buffering is counted, and cancels pending switch runs
        // because playback recovered.
        isSeekCarlton = false
        handler.removeCallbacks(carltonRunnable)
        mListener?.onBufferEnd("")
    }

    override fun onPlayerError(error: PlayerError?) {
        PlayerLog.i("onPlayerError $error stopped:$mStopped")
        // The next address is tried only while not stopped; when a retry starts, the error is not
        // forwarded.
        if (!mStopped && checkPcdnNextUrlPlay()) {
            PlayerLog.i("onPlayerError but retry next url play again")
            return //出错重试
        }

        if (mListener != null) {
            // A missing error gives the default message and codes 0.
            val msg = error?.msg ?: "播放失败啦"
            val what = error?.detail?.what?.toLong() ?: 0L
            val extra = error?.detail?.extra?.toLong() ?: 0L
            mListener?.onError(msg, what, extra)
        }
    }

    // endregion

    companion object {
        /**
         * Companion values are shared by every instance in the process; init fills disable and
         * isPCDNToCDN only while they are still null.
         */
        private val DISABLE = "edu_carlton_cdn_disable"
        private var disable:Boolean? = null//禁用加速通道 即不对卡顿逻辑进行处理

        private var isPCDNToCDN: Boolean? = null //从P2P切到CDN播放

    }

}
