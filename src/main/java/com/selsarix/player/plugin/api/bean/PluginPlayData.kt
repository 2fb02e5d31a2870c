/*
 * Carries everything a plugin needs to play one video, and can pass through Java serialization
 * even though its extraParams Bundle is not Serializable. The Bundle field is transient, so
 * default serialization skips it. The private writeObject and readObject hooks then write it and
 * restore it as parcel bytes, placed after the ordinary fields.
 */
package com.selsarix.player.plugin.api.bean

import android.os.Bundle

import com.selsarix.player.plugin.api.CcMoviePlayerDisplayMode
import com.selsarix.player.plugin.api.CcMoviePlayerResolution
import com.selsarix.player.plugin.api.toBundle
import com.selsarix.player.plugin.api.toParcelBytes

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * 播放视频信息
 * A Bundle is not Serializable: extraParams is written as the bytes of a Parcel holding it (BundleBytes.kt).
 */
class PluginPlayData(
    /**
     * 视频资源链接
     */
    var playUrl: String,
    /**
     * 对应影片的影片ID，可不传
     */
    var id: String? = null,
    /**
     * 对应影片标题
     */
    var title: String? = null,
    /**
     * 历史续播时长
     */
    var startPosition: Long = 0,
    /**
     * 是否为直播信号, 默认false
     */
    var isLive: Boolean = false,
    /**
     * 合集视频，开始播放位置
     */
    var movieStartPosition: Long = 0,
    /**
     * 合集视频，结束播放位置
     */
    var movieEndPosition: Long = 0,
    /**
     * 默认清晰度（可不传）
     */
    var defaultResolution: CcMoviePlayerResolution? = null,
    /**
     * 默认画幅比例（可不传）
     */
    var defaultDisplayMode: CcMoviePlayerDisplayMode? = null,
    /**
     * 预留字段，传入合适的参数即可
     */
    @Transient var extraParams: Bundle? = null
) : Serializable {
    /**
     * Java serialization finds this hook and readObject by their exact private signatures, so
     * renaming either one or changing its parameter type silently falls back to the default
     * behaviour, and extraParams is lost.
     */
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(extraParams.toParcelBytes())
    }

    /**
     * Must read in the same order writeObject wrote. The cast to ByteArray? accepts a null entry,
     * and the PluginPlayData class loader is handed to the rebuilt Bundle so it can resolve its
     * contents.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        extraParams = (input.readObject() as ByteArray?).toBundle(PluginPlayData::class.java.classLoader)
    }
}
