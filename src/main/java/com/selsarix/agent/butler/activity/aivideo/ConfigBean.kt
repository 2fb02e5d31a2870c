/*
 * Holds one screenplay configuration: display text, image and music URLs, colour strings, a role
 * name and answer options. Every field has a default, so a partly filled instance can still be
 * built, and the mask, chat background and music URLs fall back to fixed remote resources. It is
 * Serializable so it can be passed between Android components.
 */
package com.selsarix.agent.butler.activity.aivideo

import java.io.Serializable

data class ConfigBean(
    val name: String = "",
    val question: String = "",
    val bg_url: String = "",
    val mask_url: String = "https://cdn.vendor.example/cfg/voicecloud/bd6f4f66-6275-4282-9be6-bea42bac8239.png",
    val chat_bg_url: String = "https://cdn.vendor.example/cfg/voicecloud/ec4251ff-54c0-4612-a095-a0cb8db14aae.webp",
    val user_color_1: String = "",
    val user_color_2: String = "",
    val ai_bg_color: String = "",
    val bg_music: String = "https://v6-default.douyinvod.com/36527174107cb4fd0f9a088e7d21635a/6b59c457/video/tos/cn/tos-cn-v-bfc035/oAQkJAAb0BgMdLQ4A8iiQhBNzvJguvAEEbfZhE/?a=7518&ch=0&cr=3&dr=0&er=0&cd=0%7C0%7C0%7C3&br=1378&bt=1378&ds=5&ft=GwL5G6EEBBkq8Zmox0.OU_vjVQWw&mime_type=audio_wav&qs=13&rc=amU0bnY5cjk8ODczNDNoM0BpamU0bnY5cjk8ODczNDNoM0BhZi9hMmRzLnBhLS1kNDBzYSNhZi9hMmRzLnBhLS1kNDBzcw%3D%3D&btag=c0000e00028000&dy_q=1769509019&l=02176950900863400000000000000000000ffff0ac631d25aed0a",
    val ai_text_color: String = "",
    val role_name: String = "小维",
    val options: List<String> = emptyList()
):Serializable
