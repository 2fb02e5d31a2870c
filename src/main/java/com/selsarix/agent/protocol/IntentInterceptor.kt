/*
 * Checks text that comes with media. The intercept method looks at the media list first and then
 * at the keyword lists. It returns a pair of a flag and an intent label. The fixed phrases for
 * video messages, audio messages and app installs are public constants.
 */
package com.selsarix.agent.protocol

/**
 * 意图拦截器，用来拦截携带图片情况下的意图
 */
object IntentInterceptor {
    /**
     * 投屏通道
     */
    private val castWords = listOf(
        "投",
    )
    /**
     * 大屏展示
     */
    private val screenWords= listOf(
        "大屏",
        "电视",
    )
    /**
     * 播放意图
     */
    private val broadcastWords= listOf(
        "播",
    )
    /**
     * 音乐意图
     */
    private val musicWords= listOf(
        "音乐",
        "歌",
    )
    /**
     * 视频意图
     */
    private val videoWords= listOf(
        "视频",
        "影视",
        "电视",
        "片",
    )
    /**
     * 视频留言到我的设备
     */
    const val videoIntentText = "视频留言到我的设备"
    /**
     * 音频留言到我的设备
     */
    const val audioIntentText = "音频留言到我的设备"
    /**
     * 把这个应用安装到电视
     */
    const val apkInstallText = "把这个应用安装到电视"

    /**
     * The first value is false in every branch. An empty media list gives an empty label. Any
     * non-empty list gives "image_display", whether or not the cast or screen words match.
     */
    fun intercept(text: String, imgList: List<Media>): Pair<Boolean, String> {
        return when{
            imgList.isEmpty() -> false to ""
            castWords.any {text.contains(it)} -> {
                false to "image_display"

            }
            screenWords.any { text.contains(it) } ->{
                false to "image_display"
            }
            else -> false to "image_display"
        }

    }


}
