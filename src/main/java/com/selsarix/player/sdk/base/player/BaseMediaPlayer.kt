/*
 * Abstract IMediaPlayer base that holds a nullable Context and keeps the interface's data-source
 * dispatch.
 */
package com.selsarix.player.sdk.base.player

import android.content.Context
import com.selsarix.player.sdk.base.data.DataSource

/**
 * 播放器基础功能抽象类
 *
 * @property context Context?
 */
abstract class BaseMediaPlayer(val context: Context?) : IMediaPlayer {

    @Throws(Exception::class)
    override fun setDataSource(context: Context, dataSource: DataSource) {
        // Throws when every DataSource field is null.
        super.setDataSource(context, dataSource)
    }

}
