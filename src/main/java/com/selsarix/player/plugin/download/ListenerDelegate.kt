package com.selsarix.player.plugin.download

import java.io.File

/**
 * Forwards both callbacks unchanged to the wrapped listener.
 */
class ListenerDelegate(private val delegate: ApkDownloader.Listener) : ApkDownloader.Listener {

    /**
     * 下载失败
     * @param fail 失败信息
     */
    override fun onFail(fail: String) {
        delegate.onFail(fail)
    }

    /**
     * 下载成功
     * @param file 下载成功后的本地文件
     */
    override fun onSuccess(file: File) {
        delegate.onSuccess(file)
    }
}
