/*
 * WidgetStyle is a serializable, immutable value that describes how a widget is shown: a style key
 * string, whether it can take focus, how many parts it is split into, and whether it sizes itself
 * (selfWidthHeight). The companion holds shared, named presets. Most of them keep the defaults of
 * focus on, one division and no self sizing; header, split and the date preset turn focus off.
 * Division styles are not presets; they are built on demand under the one shared DIVISION key and
 * recognised by isDivisionType. Data class equality compares all four fields, so
 * WIDGET_VOICE_NEWS_HORIZON and WIDGET_VOICE_NEWS_HORIZONTAL, which hold the same values, compare
 * equal.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

/**
 * 挂件风格
 * @param style 挂件风格类型
 * @param focus 是否支持焦点
 * @param division 挂件分成的份数
 */
data class WidgetStyle(
    val style: String = "",
    val focus: Boolean = true,
    val division: Int = 1,
    val selfWidthHeight: Boolean = false
) : Serializable {
    /**
     * The companion is named Presets, so each member can be reached as WidgetStyle.WIDGET_A or as
     * WidgetStyle.Presets.WIDGET_A. Every preset is one instance, created when the companion is
     * first initialised and shared by all callers; the class has only val fields, so no caller can
     * change a shared preset.
     */
    companion object Presets {

        /**
         * Style key shared by all division styles. Unlike the keys below, it has no fixed
         * instance, because the number of parts varies; getDivisionType attaches the count, and
         * isDivisionType tests for this key.
         */
        const val DIVISION = "cDivision"

        /** 默认风格 */
        val WIDGET_A = WidgetStyle("WidgetA")

        /**
         * Like WIDGET_A, this preset and the ones up to WIDGET_X differ only in their style key
         * and keep the defaults of focus true, division 1 and selfWidthHeight false.
         */
        val WIDGET_B = WidgetStyle("WidgetB")

        val WIDGET_C = WidgetStyle("WidgetC")

        val WIDGET_D = WidgetStyle("WidgetD")

        val WIDGET_E = WidgetStyle("WidgetE")

        val WIDGET_X = WidgetStyle("WidgetX")

        /**头部*/
        val HEADER = WidgetStyle("WidgetHeader", focus = false, selfWidthHeight = true)

        /**分隔*/
        val SPLIT = WidgetStyle("cSplit", focus = false, selfWidthHeight = true)

        /**历史收藏*/
        val WIDGET_HISTORY_COLLECT = WidgetStyle("WidgetHistoryCollect")

        /**历史应用*/
        val WIDGET_HISTORY_APP = WidgetStyle("WidgetHistoryApp")

        /**电影话题*/
        val WIDGET_MOVIE_TOPIC = WidgetStyle("WidgetMovieTopic")

        /**电影合集*/
        val WIDGET_MOVIE_COMPOSE = WidgetStyle("WidgetMovieCompose")

        /**音乐合集*/
        val WIDGET_MUSIC_COLLECTION = WidgetStyle("WidgetMusicCollection")

        /**音乐单曲*/
        val WIDGET_MUSIC_SINGLE = WidgetStyle("WidgetMusicSingle")

        /**入口源*/
        val WIDGET_ENTRANCE = WidgetStyle("WidgetEntrance")

        /**应用横屏列表*/
        val WIDGET_APP_HORIZONTAL = WidgetStyle("WidgetAppHorizontal")

        /**应用方形列表*/
        val WIDGET_APP_SQUARE = WidgetStyle("WidgetAppSquare")

        /**影视竖列表*/
        val WIDGET_MOVIE_VERTICAL = WidgetStyle("WidgetMovieVertical")

        /**MarkDown样式*/
        val WIDGET_MARKDOWN = WidgetStyle("WidgetMarkdown", selfWidthHeight = true)

        /**思考过程*/
        val WIDGET_THINKING = WidgetStyle("WidgetTHINKING", selfWidthHeight = true)

        /**日历*/
        val WIDGET_DATE_HORIZON = WidgetStyle("WidgetDateHorizontal", focus = false, selfWidthHeight = true)

        /**天气*/
        val WIDGET_VOICE_WEATHER = WidgetStyle("WidgetWeatherHorizontal", selfWidthHeight = true)

        /**电影短剧*/
        val WIDGET_SHORT_VIDEO = WidgetStyle("WidgetShortVideo")

        /**影视*/
        val WIDGET_VOICE_MOVIE = WidgetStyle("WidgetVoiceMovie")

        /**影音话题*/
        val WIDGET_VOICE_MUSIC_TOPIC = WidgetStyle("WidgetVoiceMusicTopic")

        /**查询新闻*/
        val WIDGET_VOICE_NEWS = WidgetStyle("WidgetVoiceNews")

        /**直播*/
        val WIDGET_VOICE_LIVE = WidgetStyle("WidgetVoiceLive")
        /**查询新闻*/
        val WIDGET_VOICE_NEWS_HORIZON = WidgetStyle("WidgetVoiceNewsHorizontal", selfWidthHeight = true)
        /**查询地图*/
        val WIDGET_VOICE_MAP_HORIZON = WidgetStyle("WidgetVoiceMapHorizontal", selfWidthHeight = true)
        /**查询飞机*/
        val WIDGET_VOICE_AIRPLANE_HORIZON = WidgetStyle("WidgetVoiceAirPlaneHorizontal", selfWidthHeight = true)
        /**查询火车*/
        val WIDGET_VOICE_TRAINS_HORIZON = WidgetStyle("WidgetVoiceTrainHorizontal", selfWidthHeight = true)
        /**音乐播放列表*/
        val WIDGET_MUSIC_PLAY_LIST = WidgetStyle("WidgetMusicPlayList", selfWidthHeight = true)
        /**音乐专辑*/
        val WIDGET_MUSIC_ALBUM = WidgetStyle("WidgetMusicAlbum", selfWidthHeight = true)
        /**音乐分季*/
        val WIDGET_MUSIC_SEASON = WidgetStyle("WidgetMusicSeason", selfWidthHeight = true)
        /**查询新闻*/
        val WIDGET_VOICE_NEWS_HORIZONTAL = WidgetStyle("WidgetVoiceNewsHorizontal", selfWidthHeight = true)
        /**影音话题*/
        val WIDGET_MUSIC_TOPIC = WidgetStyle("WidgetMusicTopic")
        /**面相诊断*/
        val WIDGET_VOICE_FACE_DIAGNOSIS = WidgetStyle("WidgetVoiceFaceDiagnosis", selfWidthHeight = true)
        /**舌诊诊断*/
        val WIDGET_VOICE_TONGUE_DIAGNOSIS = WidgetStyle("WidgetVoiceTongueDiagnosis", selfWidthHeight = true)
        /**播放列表*/
        val WIDGET_PLAY_LIST = WidgetStyle("WidgetPlayList", selfWidthHeight = true)
        /**影视话题*/
        val WIDGET_VOICE_MOVIE_TOPIC = WidgetStyle("WidgetVoiceMovieTopic", selfWidthHeight = true)
        /**电影合集*/
        val WIDGET_MOVIE_COLLECTION = WidgetStyle("WidgetMovieCollection", selfWidthHeight = true)
        /**电影播放列表*/
        val WIDGET_MOVIE_PLAY_LIST = WidgetStyle("WidgetMoviePlayList", selfWidthHeight = true)
        /**影视横列表*/
        val WIDGET_MOVIE_HORIZONTAL = WidgetStyle("WidgetMovieHorizontal", selfWidthHeight = true)
        /**影视*/
        val WIDGET_MOVIE = WidgetStyle("WidgetMovie", selfWidthHeight = true)
        /**单个电影*/
        val WIDGET_MOVIE_SINGLE = WidgetStyle("WidgetMovieSingle")
        /**不可用的影视*/
        val WIDGET_NOT_AVAILABLE_MOVIE = WidgetStyle("WidgetNotAvailableMovie")
        /**AIGC资源*/
        val WIDGET_AIGC_RESOURCE = WidgetStyle("WidgetAigcResource", selfWidthHeight = true)
        /**AI能力列表*/
        val WIDGET_FUNCTION = WidgetStyle("WidgetFunction", selfWidthHeight = true)
        /**智能体介绍*/
        val WIDGET_AGENT_DESCRIPTION = WidgetStyle("WidgetAgentDescription", selfWidthHeight = true)
        /**AI教师*/
        val WIDGET_AI_TEACHER = WidgetStyle("WidgetAITeacher", selfWidthHeight = true)
        /**电影评论*/
        val WIDGET_MOVIE_REVIEW = WidgetStyle("WidgetMovieReview", selfWidthHeight = true)

        /**新闻合集*/
        val WIDGET_NEWS_COLLECTION = WidgetStyle("WidgetNewsCollection", selfWidthHeight = true)
        /**新闻专辑*/
        val WIDGET_NEWS_ALBUM = WidgetStyle("WidgetNewsAlbum", selfWidthHeight = true)
        /**面板风格化样式*/
        val PANEL_CUSTOM = WidgetStyle("custom", selfWidthHeight = true)
        /**面板风格化样式*/
        val PANEL_HORIZON = WidgetStyle("cHorizonRecycler", selfWidthHeight = true)
        /**面板风格化样式*/
        val PANEL_IMMERSIVE_MOVIE = WidgetStyle("immersivePanelMovie", selfWidthHeight = true)
        /**音乐*/
        val WIDGET_MUSIC = WidgetStyle("WidgetMusic", selfWidthHeight = true)

        /**
         * Computed getter that returns the WIDGET_A instance on each read, so default and WIDGET_A
         * are the same object, and both also equal a fresh WidgetStyle("WidgetA").
         */
        val default: WidgetStyle
            get() = WIDGET_A

        /**
         * Builds a new instance on each call and does not check the count, so zero or negative
         * values are stored as given; selfWidthHeight keeps its false default.
         */
        fun getDivisionType(division: Int) : WidgetStyle {
            // For example, getDivisionType(3) gives WidgetStyle("cDivision", focus = true,
            // division = 3, selfWidthHeight = false), which equals any other call with 3 but not a
            // call with 2.
            return WidgetStyle(style = DIVISION, focus = true, division = division)
        }
    }

    /**
     * Compares only the style key, so this is true for any division count, including an instance
     * built directly with the constructor and style "cDivision" rather than through
     * getDivisionType.
     */
    fun isDivisionType(): Boolean = style == DIVISION
}
