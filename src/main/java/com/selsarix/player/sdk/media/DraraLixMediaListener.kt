package com.selsarix.player.sdk.media

/**
 * 视频播放器相关统计上报内容工厂具体实现接口
 */
interface DraraLixMediaListener {
    /**
     * 提交Log数据
     */
    fun submitLog(eventId: String, data: Map<String, Any?>)

    /**
     * 获取默认播放器内核类型  true使用ExoPlayer false:使用MediaPlayer
     */
    fun supportExoPlayer(): Boolean
}
