package com.selsarix.agent.butler.utils

import com.selsarix.agent.butler.R

/**
 * Maps a weather description (e.g. "多云转晴") to the local weather icon; the first word found
 * wins, and an unknown or missing description gives the "n/a" icon.
 */
object WeatherIconMapper {
    private val icons = listOf(
        "强沙尘暴" to R.drawable.voice_v3_weather_qiangshachengbao_icon,
        "沙尘暴" to R.drawable.voice_v3_weather_shachengbao_icon,
        "暴风雨" to R.drawable.voice_v3_weather_baofengyu_icon,
        "暴雨" to R.drawable.voice_v3_weather_baofengyu_icon,
        "雷阵雨" to R.drawable.voice_v3_weather_leizhengyu_icon,
        "雨夹雪" to R.drawable.voice_v3_weather_yujiaxue_icon,
        "冻雨" to R.drawable.voice_v3_weather_dongyu_icon,
        "冰雹" to R.drawable.voice_v3_weather_bingbao_icon,
        "暴雪" to R.drawable.voice_v3_weather_baoxue_icon,
        "大雪" to R.drawable.voice_v3_weather_daxue_icon,
        "中雪" to R.drawable.voice_v3_weather_zhongxue_icon,
        "小雪" to R.drawable.voice_v3_weather_xiaoxue_icon,
        "雪" to R.drawable.voice_v3_weather_zhongxue_icon,
        "大雨" to R.drawable.voice_v3_weather_dayu_icon,
        "中雨" to R.drawable.voice_v3_weather_zhongyu_icon,
        "小雨" to R.drawable.voice_v3_weather_xiaoyu_icon,
        "阵雨" to R.drawable.voice_v3_weather_zhenyu1_icon,
        "雨" to R.drawable.voice_v3_weather_zhongyu_icon,
        "浮尘" to R.drawable.voice_v3_weather_fucheng1_icon,
        "扬沙" to R.drawable.voice_v3_weather_fucheng2_icon,
        "薄雾" to R.drawable.voice_v3_weather_bowu_icon,
        "雾" to R.drawable.voice_v3_weather_longwu1_icon,
        "霾" to R.drawable.voice_v3_weather_longwu2_icon,
        "多云" to R.drawable.voice_v3_weather_duoyun1_icon,
        "阴" to R.drawable.voice_v3_weather_ying_icon,
        "晴" to R.drawable.voice_v3_weather_qing1_icon,
    )

    fun getWeatherIcon(description: String?): Int {
        if (description.isNullOrEmpty()) return R.drawable.voice_v3_weather_na_icon
        return icons.firstOrNull { description.contains(it.first) }?.second ?: R.drawable.voice_v3_weather_na_icon
    }
}
