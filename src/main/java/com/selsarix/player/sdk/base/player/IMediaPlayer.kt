package com.selsarix.player.sdk.base.player

import android.content.Context
import android.net.Uri
import android.view.Surface
import android.view.SurfaceHolder
import com.selsarix.player.sdk.base.data.DataSource
import app.playback.PlaybackSpeed

/**
 * 播放器接口
 * 仅提供播放器基础能力
 */
interface IMediaPlayer {

    /* 准备资源数据 */

    /**
     * 设置播放数据源
     * 按 url、uri、rawResId、assetFileName、localFilePath 的顺序选取第一个非空的数据源，全部为空时抛出异常
     * @param context Context
     * @param dataSource DataSource
     */
    @Throws(Exception::class)
    fun setDataSource(context: Context, dataSource: DataSource) {
        // Only the first non-null field is used. A DataSource with several fields set plays the
        // url and ignores the rest, even if they are valid.
        if (dataSource.url != null) {
            // Each branch dispatches to this player's own setDataSourceXxx, so implementations
            // only need to handle one source kind per call.
            player().setDataSourceUrl(context, dataSource.url)
        } else if (dataSource.uri != null) {
            player().setDataSourceUri(context, dataSource.uri)
        } else if (dataSource.rawResId != null) {
            player().setDataSourceRaw(context, dataSource.rawResId)
        } else if (dataSource.assetFileName != null) {
            player().setDataSourceAssets(context, dataSource.assetFileName)
        } else if (dataSource.localFilePath != null) {
            player().setDataSourceFile(context, dataSource.localFilePath)
        } else {
            // Reached only when all five fields are null. Callers must expect an exception here
            // rather than a silent no-op.
            throw Exception("setDataSource error for invalid data source")
        }
    }

    /**
     * 异步准备数据资源
     */
    @Throws(Exception::class)
    fun preparedAsync()

    /* 播放控制 */

    /**
     * Start playback.
     */
    fun start(): Boolean

    /**
     * 停止播放
     */
    fun stop(): Boolean

    /**
     * Pause playback.
     */
    fun pause(): Boolean

    /**
     * 重置播放器(必须重新赋值数据源)
     */
    fun reset(): Boolean

    /**
     * 结束播放,释放播放器对象
     */
    fun release(): Boolean

    /**
     * 播放跳转
     * 单位：ms
     * @param time Long
     * @return Boolean
     */
    fun seekTo(time: Long): Boolean

    /**
     * 设置循环播放
     *
     * @param isLooping true 单个视频循环 false 不开启单个视频循环
     */
    fun setLooping(isLooping: Boolean)


    /* 播放器基础属性 */

    /**
     * 设置显示窗口
     * @param surfaceHolder SurfaceHolder?
     */
    fun setDisplay(surfaceHolder: SurfaceHolder?)

    /**
     * 设置显示方式
     * @param surface Surface?
     */
    fun setSurface(surface: Surface?)

    /**
     * 设置媒体播放的音量
     * @param volume Float
     */
    fun setVolume(volume: Float)

    /**
     * 设置媒体播放的播放倍速
     * @param playSpeed PlaybackSpeed
     */
    fun setSpeed(playSpeed: PlaybackSpeed): Boolean

    /* 数据状态获取 */

    /**
     * 获取视频总时长
     */
    fun getDuration(): Long

    /**
     * 判断是否正在播放
     */
    fun isPlaying(): Boolean

    /**
     * 获取当前媒体播放进度
     */
    fun getCurrentPosition(): Long

    /**
     * 获取媒体播放视频宽度
     */
    fun getVideoWidth(): Int

    /**
     * 获取媒体播放视频高度
     */
    fun getVideoHeight(): Int

    /**
     * 获取当前媒体播放速度
     * @return PlaybackSpeed
     */
    fun getSpeed(): PlaybackSpeed

    /* 数据源设置YY  */

    /**
     * 设置媒体播放的URL
     * @param context Context
     * @param url String
     */
    @Throws(Exception::class)
    fun setDataSourceUrl(context: Context, url: String)

    /**
     * 设置媒体播放的Uri
     * @param context Context
     * @param uri Uri
     */
    @Throws(Exception::class)
    fun setDataSourceUri(context: Context, uri: Uri)

    /**
     * 设置媒体播放的RawRes
     * @param context Context
     * @param rawResId Int
     */
    @Throws(Exception::class)
    fun setDataSourceRaw(context: Context, rawResId: Int)

    /**
     * 设置媒体播放的AssetFileName
     * @param context Context
     * @param assetsFileName String
     */
    @Throws(Exception::class)
    fun setDataSourceAssets(context: Context, assetsFileName: String)

    /**
     * 设置媒体播放的FilePath
     * @param context Context
     * @param localFilePath String
     */
    @Throws(Exception::class)
    fun setDataSourceFile(context: Context, localFilePath: String)

    /**
     * 设置播放器状态监听
     *
     * @param listener IMediaPlayerListener
     */
    fun setPlayerListener(listener: IMediaPlayerListener)
}

/**
 * Returns the receiver itself, so setDataSource above always calls the implementing class's own
 * methods. It is file-private and adds no indirection.
 */
private fun IMediaPlayer.player(): IMediaPlayer = this
