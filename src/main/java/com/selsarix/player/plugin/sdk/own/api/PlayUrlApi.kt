/*
 * Builds playable video URLs by calling a verify endpoint and turning its reply into an UrlRes
 * that holds either URLs or an error message. getPlayUrl queries the rpc host and passes the
 * parsed VideoUrlData to resolveUrl. For type 0, resolveUrl tags the URL with a user parameter;
 * for type 1, it fetches and decrypts a second-stage URL. getPcdnPlayUrl queries the movie host
 * for candidate URLs, resolves each one through resolveUrl and keeps the ones that succeed. On
 * each path where it gets nothing usable, it falls back to getPlayUrl.
 */
package com.selsarix.player.plugin.sdk.own.api

import app.net2.HttpClientProvider
import app.player.util2.Base642
import app.player.util2.CryptoUtil
import app.player.util2.PlayerLog
import com.alibaba.fastjson.JSON
import com.selsarix.player.plugin.sdk.own.data.VideoDefinition
import com.selsarix.player.plugin.sdk.own.data.VideoUrlData
import com.selsarix.player.plugin.sdk.own.data.VideoUrlData2
import com.selsarix.player.plugin.sdk.own.data.VideoUrlDataRes
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object PlayUrlApi {
    /**
     * Shape of the second-stage reply fetched in the type 1 branch of resolveUrl; only data is
     * read from it.
     */
    class VideoResult(
        var code: Int? = 0,
        var msg: String? = null,
        var data: VideoUrlData2? = null,
    ) : Serializable

    /**
     * Either playUrl or error is set; the preview and definition fields are filled from the server
     * reply only on success.
     */
    class UrlRes(
        val playUrl: List<String>? = null,
        val error: String? = null,
        val preViewTime: Int = 0,
        val isPreview: Boolean = false,
        val definition: String? = null,
        val definitionList: List<VideoDefinition>? = null
    ): Serializable

    @Throws(UnsupportedEncodingException::class)
    fun getPlayUrl(
        rpcHost: String,
        rpcHostKey:String,
        url: String,
        definition: String,
        userOpenId: String,
        thirdOpenId: String,
        userExtraInfo: String
    ): UrlRes {
        PlayerLog.i("---> getPlayUrl rpcHost:$rpcHost url:$url definition:$definition userOpenId:$userOpenId thirdOpenId:$thirdOpenId extraInfo:$userExtraInfo")

        val sb = java.lang.StringBuilder()
        val params: MutableMap<String, String> = HashMap()
        params["video_url"] = url
        params["user_id"] = userOpenId
        params["third_user_id"] = thirdOpenId
        params["extend_info"] = userExtraInfo
        params["definition"] = definition
        // HashMap iteration order is not defined, so the order of query parameters can vary; each
        // value is URL-encoded as UTF-8, and that call is what declares
        // UnsupportedEncodingException.
        for ((key, value) in params) {
            if (sb.isNotEmpty()) {
                sb.append("&")
            }
            sb.append(key).append("=").append(URLEncoder.encode(value, "utf-8"))
        }

        var rpcHostReal = rpcHost
        if (rpcHost.endsWith("/")) {
            rpcHostReal = rpcHost.substring(0, rpcHost.length - 1)
        }
        val requestUrl = "$rpcHostReal/video/verify/videoPlayVerify.html?$sb"
        PlayerLog.i("---> getVideoUrl $requestUrl")


        var videoUrlData: VideoUrlData? = null

        var result = HttpClientProvider.callRequest(rpcHostKey,requestUrl)

        // A null or empty reply, or one fastjson cannot parse, leaves videoUrlData null, and the
        // check below turns that into an error result.
        if (result != null && result.isNotEmpty()) {
            videoUrlData = try {
                JSON.parseObject(result, VideoUrlData::class.java)
            } catch (e: java.lang.Exception) {
                PlayerLog.w("VideoUrlData",e)
                null
            }
        }

        // With no URL there is nothing to play, whatever the code says: the server message is
        // returned if present, otherwise a fixed error text, so resolveUrl is only reached from
        // here with a non-empty playUrl.
        if ((videoUrlData?.url ?: "").isEmpty()){
            return UrlRes(error = videoUrlData?.msg ?: "获取播放串为空")
        }

        val playUrl = videoUrlData?.url?:""

        return resolveUrl(videoUrlData, userOpenId, url, playUrl)
    }

    @JvmStatic
    fun resolveUrl(
        videoUrlData: VideoUrlData?,
        userOpenId: String,
        url: String,
        playUrl: String
    ): UrlRes {
        if (videoUrlData != null && videoUrlData.code ?: -1 == 0 && videoUrlData.type == 0) {
            val userId = url + userOpenId
            val encryptedUserId = Base642.encode(userId.toByteArray(Charsets.UTF_8))
            val encryptedUserIdStr = String(encryptedUserId, Charsets.UTF_8)
            val sb = StringBuffer(playUrl)
            val signRc = sb.toString().indexOf("sign")
            if (signRc >= 0) {
                sb.insert(signRc, "us=" + encryptedUserIdStr + "&")
            }
            val playUrlDecrypt = sb.toString()
            PlayerLog.i("---> playUrl $playUrlDecrypt")
            return UrlRes(listOf(playUrlDecrypt),
                preViewTime = videoUrlData.preview_time ?: 0,
                isPreview = videoUrlData.preview_type == 1,
                definition = videoUrlData.definition,
                definitionList = videoUrlData.definition_list)
        } else if (videoUrlData != null && videoUrlData.code ?: -1 == 0 && videoUrlData.type == 1) {
            var videoResult: VideoResult? = null

            // For type 1, playUrl is itself an endpoint: its reply is parsed as VideoResult, and
            // only the url of the first play source is decrypted with CryptoUtil.
            val result = HttpClientProvider.callRequest(url = playUrl)

            videoResult = try {
                JSON.parseObject(result, VideoResult::class.java)
            } catch (ex: java.lang.Exception) {
                PlayerLog.w("getSecondUrl",ex)
                null
            }

            var playUrlDecrypt: String? = null
            val definitionList: MutableList<VideoDefinition> = mutableListOf()
            if (videoResult != null && videoResult.data != null
                && videoResult.data?.play_sources != null && videoResult.data?.play_sources?.size!! > 0
            ) {
                val playSource = videoResult.data?.play_sources?.get(0)
                playUrlDecrypt = playSource?.url?.let { CryptoUtil.decrypt(it, "DECRYPT_KEY_PLACEHOLDER") }

                // The returned definition list holds at most this one entry, marked with 1 and the
                // reply's preview_type.
                if (videoResult.data?.definition?.isNotEmpty() == true){
                    definitionList.add(
                        VideoDefinition(
                            videoResult.data?.definition, 1,
                            videoResult.data?.preview_type
                        )
                    )
                }
            }
            return if (playUrlDecrypt != null && playUrlDecrypt.isNotEmpty()) {
                UrlRes(
                    playUrl = listOf(playUrlDecrypt),
                    preViewTime = videoResult?.data?.preview_time ?: 0,
                    isPreview = videoResult?.data?.preview_type == 1,
                    definition = videoResult?.data?.definition, definitionList = definitionList
                )
            } else {
                // When nothing was decrypted, the error separates three cases: no data, an empty
                // play_sources list, or a first source whose url is missing or decrypts to empty.
                if (videoResult?.data == null) {
                    UrlRes(error = "连接服务器失败")
                } else if (videoResult.data?.play_sources.isNullOrEmpty()) {
                    UrlRes(error = "播放地址为空")
                } else {
                    UrlRes(error = "获取播放串为空")
                }
            }
        } else if (videoUrlData != null && videoUrlData.code == 0) {
            // Reached when code is 0 but type is something other than 0 or 1.
            return UrlRes(error = "获取播放串异常")
        } else if (videoUrlData == null) {
            return UrlRes(error = "连接服务器失败")
        } else if (videoUrlData.code == 2) {
            // Code 2 yields the no_login_error marker instead of a display message.
            return UrlRes(error = "no_login_error")
        } else {
            return UrlRes(error = videoUrlData.msg ?: "获取播放串异常")
        }
    }

    @Throws(UnsupportedEncodingException::class)
    fun getPcdnPlayUrl(
        rpcHost: String,
        rpcHostKey:String,
        movieHost: String,
        movieHostKey:String,
        url: String,
        definition: String,
        userOpenId: String,
        thirdOpenId: String,
        userExtraInfo: String,
        validType: String?
    ): UrlRes {
        PlayerLog.i("---> getPcdnPlayUrl rpcHost:$rpcHost movieHost:$movieHost url:$url definition:$definition validType:${validType}userOpenId:$userOpenId thirdOpenId:$thirdOpenId extraInfo:$userExtraInfo")
        // movieHost is a non-null String, so isNullOrEmpty works as an empty check here; either
        // gap sends the call down the plain getPlayUrl path.
        if (validType.isNullOrEmpty() || movieHost.isNullOrEmpty()){
            PlayerLog.i("validType or movieHost is empty,changed to cnd play")
            return getPlayUrl(rpcHost,rpcHostKey,url, definition, userOpenId, thirdOpenId, userExtraInfo)
        }

        val sb = java.lang.StringBuilder()
        val params: MutableMap<String, String> = HashMap()
        params["video_url"] = url
        // Unlike getPlayUrl, this query carries play_scene=1 and valid_type, and leaves out
        // third_user_id and extend_info.
        params["play_scene"] = "1"
        params["valid_type"] = validType
        params["user_id"] = userOpenId
        params["definition"] = definition
        for ((key, value) in params) {
            if (sb.isNotEmpty()) {
                sb.append("&")
            }
            sb.append(key).append("=").append(URLEncoder.encode(value, "utf-8"))
        }

        var movieHostReal = movieHost
        if (movieHost.isNotEmpty()) {
            if (movieHost.endsWith("/")) {
                movieHostReal = movieHost.substring(0, movieHost.length - 1)
            }
        }
        val requestUrl = "$movieHostReal/v2/getVideoPlayVerify?$sb"
        PlayerLog.i("---> getPcdnVideoUrl $requestUrl")


        var videoUrlData: VideoUrlData? = null

        var result = HttpClientProvider.callRequest(movieHostKey,requestUrl)

        if (result != null && result.isNotEmpty()) {
            try {
                val dataBean: VideoUrlDataRes? = JSON.parseObject(result, VideoUrlDataRes::class.java)
                // A reply is accepted only with code 0 and a data object; its code and msg are
                // copied into the data so the code checks in resolveUrl see 0.
                if (dataBean != null && dataBean.data != null && dataBean.code != null && dataBean.code!! == 0) {
                    videoUrlData = dataBean.data
                    videoUrlData?.code = dataBean.code
                    videoUrlData?.msg = dataBean.msg
                }else{
                    PlayerLog.w("getPcdnVideoUrl exp ${dataBean?.msg}")
                }
            } catch (ex: java.lang.Exception) {
                PlayerLog.w("getPcdnVideoUrl",ex)
            }
        }

        // Falls back when neither a single url nor a url_list came back; this also covers a failed
        // or rejected request, since videoUrlData is then null.
        if ((videoUrlData?.url ?: "").isEmpty() && videoUrlData?.url_list.isNullOrEmpty()){
            PlayerLog.i("pcdn url list is empty,changed to cnd play")
            return getPlayUrl(rpcHost,rpcHostKey,url, definition, userOpenId, thirdOpenId, userExtraInfo)
        }

        val resultUrlList = mutableListOf<String>()

        val urlList = mutableListOf<String>()

        // Candidates keep url_list order with null, empty and repeated entries dropped, then the
        // single url is appended if new; e.g. url_list [a, a, ""] with url b gives [a, b].
        videoUrlData?.url_list?.forEach {
            if (it != null && it.isNotEmpty()) {
                if (!urlList.contains(it)) {
                    urlList.add(it)
                    PlayerLog.i("add pcdn url $it")
                } else {
                    PlayerLog.i("add pcdn ignored for already has it")
                }
            }
        }

        if (videoUrlData?.url != null && videoUrlData?.url!!.isNotEmpty()) {
            if (!urlList.contains(videoUrlData?.url!!)) {
                urlList.add(videoUrlData?.url!!)
                PlayerLog.i("add nornal url ${videoUrlData?.url}")
            } else {
                PlayerLog.i("add normal pcdn ignored for already has it")
            }
        }

        PlayerLog.i("pcdn url list size ${urlList.size}")

        // Each candidate goes through resolveUrl with the same reply, so for type 1 every
        // candidate costs one more HTTP request; candidates that return an error are skipped.
        for (pcdn in urlList){
            val res = resolveUrl(videoUrlData, userOpenId, url, pcdn)
            if (res.error == null){
                if (res.playUrl?.getOrNull(0) != null){
                    PlayerLog.i("pcdn real play url add it")
                    resultUrlList.add(res.playUrl[0])
                }
            }
        }

        // The preview and definition fields come from the movie-host reply and are shared by all
        // resolved URLs.
        if (resultUrlList.isNotEmpty() && videoUrlData != null){
            return UrlRes(playUrl = resultUrlList, preViewTime = videoUrlData?.preview_time ?: 0,
                isPreview = videoUrlData?.preview_type == 1,
                definition = videoUrlData?.definition, definitionList = videoUrlData?.definition_list)
        }

        PlayerLog.i("pcdn url list empty,changed to cnd play")
        // If every candidate failed, the result is whatever getPlayUrl returns.
        return getPlayUrl(rpcHost,rpcHostKey,url, definition, userOpenId, thirdOpenId, userExtraInfo)
    }
}
