/*
 * Receives player lifecycle callbacks covering init, video and ad preparation, buffering, seeking,
 * completion, state changes, errors, VIP preview errors and log events. Each short overload with a
 * body forwards to its fuller variant, filling null for missing extras and 0 for missing error
 * codes, so an implementer who overrides the full forms gets every call.
 */
package com.selsarix.player.plugin.api.listen

import android.os.Bundle
import com.selsarix.player.plugin.api.CcMoviePlayerState

interface CcPluginStateListener {
    fun onInitDone()

    fun onVideoPreparing()

    fun onVideoPrepared()

    fun onAdPreparing()

    /**
     * ”广告”准备完成
     * @param adType 广告类型
     */
    fun onAdPrepared(adType: String? = null)

    fun onCompletion()

    /**
     * 错误信息
     * @param msg 描述信息
     * @param code 错误码
     * @param extraCode 额外错误码
     * @param extraParam 额外参数，包含额外的结构化数据
     */
    fun onError(msg: String?, code: Long = 0, extraCode: Long = 0, extraParam: Bundle? = null)

    @Deprecated("废弃")
    fun onStopped()

    /**
     * Forwards with null extras, so only the two-argument form needs overriding.
     */
    fun onExtraInfo(info: String?) {
        onExtraInfo(info, null)
    }

    fun onExtraInfo(info: String?, extraParams: Bundle? = null)

    @Deprecated("废弃")
    fun onPaused()

    /**
     * 播放器状态变更回调
     * @param state 播放器状态
     */
    fun onPlayerStateChangeDone(state: CcMoviePlayerState?)

    /**
     * VIP试看错误
     * @param error 错误信息
     * @param extraError 额外参数，包含额外的结构化数据
     */
    fun onPlayerVipPreviewError(error: String?, extraError: Bundle? = null)

    fun onPlayerLogSubmit(eventId: String, data: Map<String, Any>)
    fun onPreview(time: Long)

    @Deprecated("废弃")
    fun onStarted()

    fun onSeekComplete()

    /**
     * 缓冲开始
     * @param extra 额外信息
     */
    fun onBufferStart(extra: String? = null)

    /**
     * 缓冲结束
     * @param extra 额外信息
     */
    fun onBufferEnd(extra: String? = null)

    /**
     * A call without adType resolves here rather than to the defaulted form, and passes null on.
     */
    fun onAdPrepared() {
        onAdPrepared(null)
    }

    fun onBufferStart() {
        onBufferStart(null)
    }

    fun onBufferEnd() {
        onBufferEnd(null)
    }

    fun onPlayerVipPreviewError(error: String?) {
        onPlayerVipPreviewError(error, null)
    }

    /**
     * Missing error codes become 0 and extras null, matching the full form's defaults.
     */
    fun onError(msg: String?, code: Long, extraCode: Long) {
        onError(msg, code, extraCode, null)
    }

    fun onError(msg: String?, code:Long) {
        onError(msg, code, 0, null)
    }

    fun onError(msg: String?) {
        onError(msg, 0, 0, null)
    }
}
