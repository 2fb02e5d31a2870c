package com.selsarix.agent.butler.bean

import java.io.Serializable

/**
 * An unset config reads no subtitles for high energy (0) and gives no output (outType -1).
 */
data class RecConfig(
    var highEnergySize: Int = 0, //建议阅读多少条字幕来让页面高能  0不用高能 ，-1催看视频就全读 否则就数量
    var multiRecList: List<MultiRecItemBean>? = null,
    var outType: Int = -1,       //表示是否要输出给大模型  -1 不需要 0TTS+卡片  1TTS+卡片输出给大模型 2阶段列表+TTS+卡片 3阶段列表+输出给大模型+TTS+卡片
    var blockId: Int? = null,
    var supportVoice: Int? = null,
) : Serializable
