/*
 * Defines the contract between a host app and a video player plugin. The plugin subclasses this
 * class and implements the abstract playback, query and key-handling methods. The concrete members
 * reach the host through the PluginMsgApi stored in hostApi, using string-keyed calls: reads go
 * through getConfig and are converted by asMap, asString, asStringList or asBoolean, writes go
 * through setConfig, and actions such as toasts go through execute. The host must call
 * setHostCommonAPI before any host-backed member can reach it; until then every such call sees a
 * null hostApi.
 */
package com.selsarix.player.plugin.api

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout

import com.selsarix.player.plugin.api.bean.PluginPlayData
import com.selsarix.player.plugin.api.listen.CcPluginAdListener
import com.selsarix.player.plugin.api.listen.CcPluginSdkListener
import com.selsarix.player.plugin.api.listen.CcPluginStateListener
import com.selsarix.player.plugin.api.util.asBoolean
import com.selsarix.player.plugin.api.util.asMap
import com.selsarix.player.plugin.api.util.asString
import com.selsarix.player.plugin.api.util.asStringList
import com.selsarix.player.plugin.api.util.toBundle
import com.selsarix.player.plugin.api.util.PluginMsgApi

/**
 * Also implements PluginMsgApi, the same interface whose getConfig, setConfig and execute it calls
 * on the host.
 */
abstract class ISkyMoviePlayer : PluginMsgApi {
    /**
     * Public and mutable, so it can also be assigned directly. Every host-backed getter reads it
     * again on each call, so a replacement takes effect at once, and no host answer is cached
     * here.
     */
    var hostApi: PluginMsgApi? = null
    /**
     * Nullable, like getCurrentResolution and getPlayerState, so callers must handle a player that
     * reports no value.
     */
    abstract fun getCurrentDisplayMode(): CcMoviePlayerDisplayMode?
    abstract fun getCurrentPosition(): Long
    abstract fun getCurrentResolution(): CcMoviePlayerResolution?
    abstract fun getDuration(): Long

    /**
     * 获取播放器支持的码率列表
     */
    abstract fun getPlayerResolutionList(): List<CcMoviePlayerResolution>?

    abstract fun getPlayerState(): CcMoviePlayerState?
    abstract fun getVideoHeight(): Int
    abstract fun getVideoSpeedValue(): Float
    abstract fun getVideoWidth(): Int

    /**
     * 判断是否是dolby音轨
     */
    abstract fun isDolbyAudio(): Boolean
    /**
     * Separate from isPlayingAd, which returns false unless a subclass overrides it.
     */
    abstract fun isPlaying(): Boolean
    abstract fun isSupportChangePlaySpeed(): Boolean

    /**
     * 是否支持切换画幅比例
     * @return
     */
    abstract fun isSupportDisplayMode(): Boolean

    /**
     * 是否支持片头
     * @return
     */
    abstract fun isSupportHeaderTrailer(): Boolean

    /**
     * 是否正在播放广告
     * @return
     */
    open val isPlayingAd: Boolean
        get() = false

    /**
     * Open: an override that never assigns hostApi, for example by not calling super, leaves every
     * host-backed member below working against null.
     */
    open fun setHostCommonAPI(hostCommonAPI: PluginMsgApi?) {
        // A null argument clears the link. After that, getters return whatever their as* helper
        // yields for a null reply, and setProperty returns false because null == true is false.
        hostApi = hostCommonAPI
    }

    /**
     * 从宿主获取请求头
     */
    val header: Map<String, String>
        get() = hostApi?.getConfig("getHeader").asMap()

    /**
     * 从宿主获取指定域名对应的地址列表
     */
    fun getHost(host: String): ArrayList<String> =
        hostApi?.getConfig("getHost", host.toBundle()).asStringList()

    /**
     * 从宿主读取属性
     */
    fun getProperty(key: String): String =
        hostApi?.getConfig("getProperty", key.toBundle()).asString()

    /**
     * 向宿主写入属性
     */
    fun setProperty(key: String, value: String): Boolean =
        hostApi?.setConfig("setProperty", Pair(key, value).toBundle()) == true

    /**
     * 从宿主获取指定key对应的文案
     */
    fun getTextByKey(key: String): String =
        hostApi?.getConfig("getTextByKey", key.toBundle()).asString()

    /**
     * Each token and user getter here makes a fresh getConfig call with no arguments on every
     * read. The key string must be one the host answers. The raw reply becomes a String through
     * asString, so a missing host shows up only as that helper's result for null.
     */
    val tpToken: String
        get() = hostApi?.getConfig("getTpToken").asString()

    val tpYkToken: String
        get() = hostApi?.getConfig("getTpYkToken").asString()

    val userExtendInfo: String
        get() = hostApi?.getConfig("getUserExtendInfo").asString()

    val userInfo: String
        get() = hostApi?.getConfig("getUserInfo").asString()

    val userOpenId: String
        get() = hostApi?.getConfig("getUserOpenId").asString()

    val userThirdOpenId: String
        get() = hostApi?.getConfig("getUserThirdOpenId").asString()

    val userToken: String
        get() = hostApi?.getConfig("getUserToken").asString()

    /**
     * 宿主是否开启了片头片尾
     */
    val isHeaderTrailerOpen: Boolean
        get() = hostApi?.getConfig("isHeaderTrailerOpen").asBoolean()

    /**
     * 宿主是否支持指定模块
     */
    fun isSupportModule(module: String): Boolean =
        hostApi?.getConfig("isSupportModule", module.toBundle()).asBoolean()

    /**
     * 通过宿主弹出toast
     */
    fun showToast(message: String) {
        // The execute result is discarded, so the caller cannot tell whether the toast was shown.
        // With no host, the safe call makes this do nothing.
        hostApi?.execute("toast", message.toBundle())
    }

    /**
     * 初始化播放器
     * @param hostContext   host调起插件的context
     * @param pluginContext 插件自有的context
     * @param videoLayout   放置播放view的layout
     */
    abstract fun init(
        hostContext: Context?,
        pluginContext: Context?,
        videoLayout: FrameLayout?,
        extraParam: Bundle? = null
    )

    /**
     * 初始化SDK，一般放置于插件application oncreate中
     * @param hostContext
     * @param pluginContext
     * @param listener
     * @param abilityList 透传增强列表
     */
    abstract fun initSDK(
        hostContext: Context?,
        pluginContext: Context?,
        listener: CcPluginSdkListener?,
        abilityList: List<String>?,
        extraParam: Bundle? = null
    )

    /**
     * 加载并播放指定视频
     * @param item  视频播放参数，详情见[PluginPlayData]
     * @return
     */
    abstract fun load(item: PluginPlayData?): Boolean

    /**
     * 释放播放器
     * @return
     */
    abstract fun release(): Boolean

    /**
     * 开始播放（播放前必须先加载视频播放源）
     * @return
     */
    abstract fun start(): Boolean

    /**
     * 暂停播放
     * @return
     */
    abstract fun pause(): Boolean

    /**
     * 停止播放
     * @return
     */
    abstract fun stop(): Boolean

    /**
     * 跳播（播放前必须先加载视频播放源）
     * @param ms  需跳转的位置，毫秒
     * @return
     */
    abstract fun seekTo(ms: Long): Boolean

    /**
     * 切换目标音轨（播放前必须先加载视频播放源）
     * @param audioType 音轨类型
     * @return
     */
    abstract fun switchAudioType(audioType: Int): Boolean

    /**
     * 切换清晰度
     * @param resolution
     * @return
     */
    abstract fun switchPlayerResolution(resolution: CcMoviePlayerResolution?): Boolean

    /**
     * 设置视频播放速度
     * @param speed 播放速度
     */
    abstract fun setPlaySpeed(speed: Float): Boolean

    /**
     * 设置视频画幅比例
     * @param displayMode 画幅比例
     */
    abstract fun setPlayerDisplayMode(displayMode: CcMoviePlayerDisplayMode): Boolean

    /**
     * 设置播放状态回调监听
     * @param listener
     */
    abstract fun setPlayStateListener(listener: CcPluginStateListener?)

    /**
     * 设置广告回调监听
     * @param listener
     */
    abstract fun setAdListener(listener: CcPluginAdListener?)

    /**
     * 事件传递，具体事件类型可查看[KeyEvent]
     * @param event
     * @return 当返回true的时候，表示这个事件被插件消费掉了，不需要宿主被继续处理，否则，该事件还须宿主处理
     */
    abstract fun onKeyDown(event: KeyEvent?): Boolean

    /**
     * 判断是否支持Dolby
     */
    abstract fun hasDolbyAudio(): Boolean
}
