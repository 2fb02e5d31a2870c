package com.selsarix.player.sdk.media.apm

import com.selsarix.player.sdk.base.data.DataSource

/**
 * APM 需要监听的 API 相关信息
 */
interface IPlayerApmListener {
    /**
     * API 相关播放来源信息
     */
    fun getPlaySource(): DataSource?

    /**
     * [返回读取时长]
     * 获得 播放器视频连播有效缓冲读取时长 数值
     * (播放过程中有效)
     * percent = false 获取时长数值
     * percent = true  获取占比数值
     * total = false 获取单次数值
     * total = true  获取总计数值
     */
    fun getPlayBufferedTime(percent: Boolean = false, total: Boolean = false): Long

    /**
     * [返回缓冲次数]
     * 获得 播放器视频连播有效缓冲次数 数值
     * (播放过程中有效)
     * total = false 获取单次数值
     * total = true  获取总计数值
     */
    fun getPlayBufferCount(total: Boolean = false): Int

    /**
     * [返回渲染时长]
     * 获得 播放器视频连播渲染时间 数值
     * (播放过程中有效)
     * percent = false 获取时长数值
     * percent = true  获取占比数值
     * fromAction = false 从视频加载获取
     * fromAction = true  从点击播放获取
     */
    fun getPlayRenderTime(percent: Boolean = false, fromAction: Boolean = false): Long

    /**
     * [获得准备时长]
     * 获得 播放器视频开始到连播视频渲染 数值[ms]
     * (播放过程中有效)
     * percent = false 获取时长数值
     * percent = true  获取占比数值
     * fromAction = false 从视频加载获取
     * fromAction = true  从点击播放获取
     */
    fun getPlayPreparedTime(percent: Boolean = false, fromAction: Boolean = false): Long

    /**
     * [获取播放时长]
     * 获得 播放器视频连播播放时长 数值
     * (播放过程中有效)
     * total = false 获取单次数值
     * total = true  获取总计数值
     * percent = false 获取时长数值
     * percent = true  获取占比数值
     */
    fun getPlayPlayedTime(percent: Boolean = false, total: Boolean = false): Long

    /**
     * [获取暂停时长]
     * 获得 播放器视频播放过程中暂停时长 数值
     * (播放过程中有效)
     * percent = false 获取时长数值
     * percent = true  获取占比数值
     * total = false 获取单次数值
     * total = true  获取总计数值
     */
    fun getPlayPausedTime(percent: Boolean = false, total: Boolean = false): Long

    /**
     * [获取播放次数]
     * 获得 播放器视频连播播放次数 数值
     * (播放过程中有效)
     * total = false 获取单次数值
     * total = true  获取总计数值
     */
    fun getPlayPlayCount(total: Boolean = false): Int

    /**
     * [播放错误次数]
     * 获得 播放器视频连播播放错误次数 数值
     * (播放过程中有效)
     * total = false 获取单次数值
     * total = true  获取总计数值
     */
    fun getPlayErrorCount(total: Boolean = false): Int
}
