/*
 * Downloads a plugin APK through DownloadImpl and reports the outcome through a Listener. download
 * tries the HTTPS address first; if that fails, it posts an HTTP attempt on the UI thread. Without
 * an HTTPS address it goes straight to HTTP. A downloaded file passes an MD5 check before reaching
 * the caller, and a file that does not match is deleted and reported as failed.
 */
package com.selsarix.player.plugin.download

import android.net.Uri
import bolts.Task
import com.selsarix.player.plugin.base.PluginSdk
import com.selsarix.player.plugin.base.net.movietc.PluginApkBean
import com.download.library.DownloadException
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import com.download.library.Extra
import java.io.File
import java.security.MessageDigest
import app.player.log.Logger2

class ApkDownloader {
    companion object {
        const val DEFAULT_CODE = 0
        private const val TAG = "ApkDownloader"
    }
    

    /**
     * Requires PluginSdk.init to have run. Each library onResult callback ends in one onSuccess or
     * onFail on the given listener.
     */
    fun startDownload(fullUrl: String, downloadTo: File, listener: Listener) {

        val downloading = DownloadImpl.getInstance(PluginSdk.getContext()).isRunning(fullUrl)
        val exist = downloadTo.exists()
        Logger2.i(TAG, "start[downloading:$downloading/exist:$exist] to download $fullUrl $downloadTo")
        // An existing target is deleted only when the same URL is not already running, so a live
        // download is left alone. A failed delete is logged and the download still goes ahead.
        if(!downloading && downloadTo.exists()){
            try {
                downloadTo.delete()
                Logger2.i(TAG, "delete exist $downloadTo")
            }catch (e: Exception){
                Logger2.w(TAG, "delete file", e)
            }
        }

        DownloadImpl.getInstance(PluginSdk.getContext()).with(fullUrl)
            .target(downloadTo)
            .setUniquePath(true) //是否开启绝对路径
            .setForceDownload(true) //设置强制下载，不管文件是否存在都重新下载
            .setEnableIndicator(false)
            .setRetry(0)
            .enqueue(object : DownloadListenerAdapter() {
                override fun onResult(
                    throwable: Throwable?,
                    path: Uri?,
                    url: String?,
                    extra: Extra?
                ): Boolean {
                    Logger2.i(TAG, "download result >>> $path $url $extra")
                    // 去掉 file:// 前缀得到本地路径
                    val targetDownloaded = if (path != null && path.toString().startsWith("file:///")) {
                        path.toString().substring(7)
                    } else {
                        path?.toString()
                    }

                    val finishFile = targetDownloaded?.let { File(it) }
                    // A reported success with a missing or zero-length file still counts as a
                    // failure.
                    if (throwable != null || finishFile == null || !finishFile.exists() || finishFile.length() <= 0) {
                        val msg = getDownloadErrorMsg(throwable)
                        Logger2.i(TAG, "onPluginLoadFail $throwable -> $msg")
                        listener.onFail("插件下载失败($msg)")
                    } else {
                        Logger2.i(TAG, "onPluginLoadSuccess $finishFile")
                        listener.onSuccess(finishFile)
                    }
                    return true
                }
            })
    }

    /**
     * Known DownloadException codes map to fixed messages, and unlisted codes get a generic one.
     * Other throwables use their own message. A null throwable, as when only the file check
     * failed, also yields the generic text.
     */
    private fun getDownloadErrorMsg(throwable: Throwable?): String {
        if (throwable is DownloadException) {
            val code: Int = throwable.getCode()
            // DownloadException 错误码
            return when (code) {
                16393 -> "IO异常"
                16401 -> "文件校验失败"
                16400 -> "资源不在了"
                20483 -> "远程服务异常"
                16391 -> "远程服务关闭"
                16384 -> "网络连接异常"
                16385 -> "网络返回码异常"
                16386 -> "存储空间不足"
                16387 -> "下载超时"
                16388 -> "下载被暂停"
                16392 -> "重试次数过多"
                16390 -> "下载被取消"
                else -> "未知错误"
            }
        }
        return throwable?.message ?: "未知错误"
    }


    private fun downloadHttp(fullUrl: String, downloadTo: File, listener: Listener) {
       // Used for the HTTP fallback, which starts from inside the previous attempt's result
       // callback.
       Task.call({
           startDownload(fullUrl, downloadTo, listener)
       }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Reads in 8 KB chunks and returns lowercase hex with two characters per byte, 32 in all.
     */
    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read > 0) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    private fun matchesMd5(file: File, expected: String?): Boolean {
        // A missing or blank checksum accepts the file without checking. The comparison ignores
        // case and surrounding whitespace, and a read error counts as a mismatch.
        if (expected.isNullOrBlank()) return true
        return try {
            md5Of(file).equals(expected.trim(), ignoreCase = true)
        } catch (e: Exception) {
            Logger2.w(TAG, "md5 file", e)
            false
        }
    }

    fun download(apkBean: PluginApkBean, file: File, listener: Listener) {

        val urlHttps = apkBean.urlHttps ?: ""
        val urlHttp = apkBean.downloadUrl ?: ""
        // Wraps the caller's listener so a success from either HTTPS or HTTP is verified before
        // onSuccess.
        val verifiedListener = object : Listener {
            override fun onSuccess(file: File) {
                if (matchesMd5(file, apkBean.md5)) {
                    listener.onSuccess(file)
                } else {
                    Logger2.i(TAG, "md5 mismatch $file")
                    try {
                        file.delete()
                    } catch (e: Exception) {
                        Logger2.w(TAG, "delete file", e)
                    }
                    listener.onFail("插件下载失败(文件校验失败)")
                }
            }

            override fun onFail(fail: String) {
                listener.onFail(fail)
            }
        }
        if (urlHttps.isNotEmpty()) {
            Logger2.i(TAG, "https download $urlHttps")
            // https 下载失败时回退到 http 地址
            startDownload(urlHttps, file, object : Listener {
                override fun onSuccess(file: File) {
                    verifiedListener.onSuccess(file)
                }

                override fun onFail(fail: String) {
                    // The HTTPS failure message is dropped when falling back, so only the HTTP
                    // outcome reaches the caller.
                    if (urlHttp.isNotEmpty()) {
                        Logger2.i(TAG, "http download $urlHttp")
                        downloadHttp(urlHttp, file, verifiedListener)
                    } else {
                        listener.onFail(fail)
                    }
                }
            })
        } else if (urlHttp.isNotEmpty()) {
            Logger2.i(TAG, "http download $urlHttp")
            startDownload(urlHttp, file, verifiedListener)
        } else {
            // Both addresses are empty or null, so it fails at once without touching the file.
            listener.onFail("插件下载地址为空")
        }
    }


    //------------------------------------定义Listener用于向上报告结果----------------------------------------------
    interface Listener {
        fun onSuccess(file: File)
        fun onFail(fail: String)
    }



}
