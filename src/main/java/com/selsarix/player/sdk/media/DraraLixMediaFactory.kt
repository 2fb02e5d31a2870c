package com.selsarix.player.sdk.media

import android.content.Context

/**
 * 视频播放器相关统计上报内容工厂实现接口
 */
interface DraraLixMediaFactory {
    /**
     * Listener:实现播放器统计接口的监听器
     *
     */
    fun build(context: Context): DraraLixMediaListener
}
