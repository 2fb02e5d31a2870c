package com.selsarix.agent.butler.chat

import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.AIBean
import com.selsarix.agent.butler.bean.FaceDiagnosisBean
import com.selsarix.agent.butler.bean.HttpMainData
import com.selsarix.agent.butler.bean.MovieReviewYearBean
import com.selsarix.agent.butler.bean.PreBuiltTasks
import com.selsarix.agent.butler.bean.TodayWeatherBean
import com.selsarix.agent.butler.bean.TongueDiagnosisBean
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.bean.WidgetStyle
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.itemdata.FaceDiagnosisData
import com.selsarix.agent.butler.chat.itemdata.MoviePlayListData
import com.selsarix.agent.butler.chat.itemdata.MovieRecData
import com.selsarix.agent.butler.chat.itemdata.MovieReviewYearData
import com.selsarix.agent.butler.chat.itemdata.SkitsCreationData
import com.selsarix.agent.butler.chat.itemdata.TodayWeatherData
import com.selsarix.agent.butler.chat.itemdata.TongueDiagnosisData
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.RecommendResNewpBean
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger2
import app.model2.PreBuiltTaskList

class ChatPresenter : LifecycleHolder(), AgentUseApi.IAccountChangeListener {
    companion object {
        private const val TAG = "ChatPresenter"
    }

    var loading: Boolean = false

    private var widgetType: String = ""


    /**
     * Parses the card with the HTTP format first and falls back to the waterfall format; if
     * neither parses, nothing is shown or saved. Widgets are then sorted into groups, each
     * rendered as its own card.
     */
    private fun dealLayoutCard(
        dataLayoutCard: String, dialogId: String, isSaveHistory: Boolean = true
    ) {
        Logger2.l(TAG, "dealLayoutCard LayoutCard: $dataLayoutCard")
        (HttpMainData.httpAsWaterFallBean(dataLayoutCard)
            ?: HttpMainData.asWaterFallBean(dataLayoutCard))?.let {
            Logger2.i(TAG, "dealLayoutCard it.dataList: ${it.dataList}")
            val movieDataList = ArrayList<WidgetBean>()
            val newsDataList = ArrayList<WidgetBean>()
            val movieRecDataList = ArrayList<WidgetBean>()
            var faceDiagnosis: WidgetBean? = null
            var tongueDiagnosis: WidgetBean? = null
            var todayWeather: WidgetBean? = null
            var movieYear: WidgetBean? = null
            for (dataListBean in it.dataList) {
                // The movie group needs a non-empty title; an untitled widget of these styles is
                // left out of the movie card entirely.
                if (!dataListBean.title.isNullOrEmpty() && (dataListBean.type == WidgetStyle.WIDGET_A.style || dataListBean.type == WidgetStyle.WIDGET_C.style || dataListBean.type == WidgetStyle.WIDGET_MOVIE_HORIZONTAL.style || dataListBean.type == WidgetStyle.WIDGET_MOVIE.style || dataListBean.type == WidgetStyle.WIDGET_MOVIE_SINGLE.style)) {
                    movieDataList.add(dataListBean)
                }
                if (dataListBean.type == WidgetStyle.WIDGET_MUSIC.style) {
                    newsDataList.add(dataListBean)
                }
                if (dataListBean.type == WidgetStyle.WIDGET_PLAY_LIST.style
                    || dataListBean.type == WidgetStyle.WIDGET_MUSIC_PLAY_LIST.style
                    || dataListBean.type == WidgetStyle.WIDGET_MUSIC_ALBUM.style
                    || dataListBean.type == WidgetStyle.WIDGET_MUSIC_SEASON.style
                    || dataListBean.type == WidgetStyle.WIDGET_VOICE_NEWS_HORIZONTAL.style
                    || dataListBean.type == WidgetStyle.WIDGET_NEWS_COLLECTION.style
                    || dataListBean.type == WidgetStyle.WIDGET_MUSIC_TOPIC.style
                    || dataListBean.type == WidgetStyle.WIDGET_VOICE_MOVIE_TOPIC.style
                    || dataListBean.type == WidgetStyle.WIDGET_MOVIE_COLLECTION.style
                    || dataListBean.type == WidgetStyle.WIDGET_MOVIE_PLAY_LIST.style
                    || dataListBean.type == WidgetStyle.WIDGET_NEWS_ALBUM.style

                ) {
                    movieRecDataList.add(dataListBean)
                }
                // Only the first face-diagnosis, tongue-diagnosis, weather and movie-review widget
                // in the list is used; later ones of the same style are ignored.
                if (faceDiagnosis == null && WidgetStyle.WIDGET_VOICE_FACE_DIAGNOSIS.style == dataListBean.type) {
                    faceDiagnosis = dataListBean
                }
                if (tongueDiagnosis == null && WidgetStyle.WIDGET_VOICE_TONGUE_DIAGNOSIS.style == dataListBean.type) {
                    tongueDiagnosis = dataListBean
                }
                if (todayWeather == null && WidgetStyle.WIDGET_VOICE_WEATHER.style == dataListBean.type) {
                    todayWeather = dataListBean
                }
                if (movieYear == null && WidgetStyle.WIDGET_MOVIE_REVIEW.style == dataListBean.type) {
                    movieYear = dataListBean
                }
                // Appends every widget's type followed by a comma, for example types "a" and "b"
                // give "a,b,". This field is not cleared here, so it keeps growing across calls.
                widgetType = "$widgetType${dataListBean.type},"
            }
            // From here on the card's list holds only the movie group. The copies below and the
            // log loop at the end therefore start from this reduced list.
            it.dataList = movieDataList
            if (movieRecDataList.isNotEmpty()) {
                // Each playlist-style widget gets a separate card. It holds a one-element copy of
                // the card, so the shared card object is never modified.
                for (movies in movieRecDataList) {
                    val movieList = arrayOf(movies)
                    MoviePlayListData(dialogId).apply {
                        data = it.copy().apply { dataList = arrayListOf(*movieList) }
                        timestamp = System.currentTimeMillis()
                    }.let {
                        setDataAndSave(it, isSaveHistory)
                    }
                }
            }
            if (movieDataList.isNotEmpty()) {
                // Fewer than three movie entries use the recommendation layout and three or more
                // use the playlist layout. For example, 2 entries give MovieRecData and 3 give
                // MoviePlayListData.
                if (movieDataList.size < 3) {
                    MovieRecData(dialogId).apply {
                        // This card holds the parsed object itself rather than a copy.
                        data = it
                        timestamp = System.currentTimeMillis()
                    }.let {
                        setDataAndSave(it, isSaveHistory)
                    }
                } else {
                    MoviePlayListData(dialogId).apply {
                        data = it
                        timestamp = System.currentTimeMillis()
                    }.let {
                        setDataAndSave(it, isSaveHistory)
                    }
                }
            }
            if (newsDataList.isNotEmpty()) {
                // A copy is needed because the shared card's list now holds only the movie group.
                val newsData = it.copy().apply { dataList = newsDataList }
                if (movieDataList.size < 3) {
                    MovieRecData(dialogId).apply {
                        data = newsData
                        timestamp = System.currentTimeMillis()
                    }.let {
                        setDataAndSave(it, isSaveHistory)
                    }
                } else {
                    MoviePlayListData(dialogId).apply {
                        data = newsData
                        timestamp = System.currentTimeMillis()
                    }.let {
                        setDataAndSave(it, isSaveHistory)
                    }
                }
            }
            // Shown only when "metaData" exists and parses as FaceDiagnosisBean. The follow-up
            // launch runs only after the card has been set and saved.
            faceDiagnosis?.let { diagnosis ->
                diagnosis.extraParam?.get("metaData")?.let { extraParamJson ->
                    JsonUtil.parseObject<FaceDiagnosisBean>(
                        extraParamJson,
                        object : TypeToken<FaceDiagnosisBean>() {}.type
                    )?.let { metaExtraParam ->
                        FaceDiagnosisData(dialogId).apply {
                            data = metaExtraParam
                            timestamp = System.currentTimeMillis()
                        }.let {
                            setDataAndSave(it, isSaveHistory)
                        }
                        launch(FaceDiagnosisLaunch(extraParamJson))
                    }
                }
            }

            // Same rule as face diagnosis: missing or unparsable "metaData" means no card and no
            // launch.
            tongueDiagnosis?.let { diagnosis ->
                diagnosis.extraParam?.get("metaData")?.let { extraParamJson ->
                    JsonUtil.parseObject<TongueDiagnosisBean>(
                        extraParamJson,
                        object : TypeToken<TongueDiagnosisBean>() {}.type
                    )?.let { metaExtraParam ->
                        TongueDiagnosisData(dialogId)
                            .apply {
                                data = metaExtraParam
                                timestamp = System.currentTimeMillis()
                            }.let {
                            setDataAndSave(it, isSaveHistory)
                        }
                        launch(TongueDiagnosisLaunch(extraParamJson))
                    }
                }
            }

            todayWeather?.let { weather ->
                TodayWeatherData(
                    dialogId
                ).apply {
                    // Each field is read separately from extraParam, so a missing key or a null
                    // extraParam leaves that field null instead of dropping the card.
                    data = TodayWeatherBean(
                        airQualityDesc = weather.extraParam?.get("airQualityDesc"),
                        currentTemperature = weather.extraParam?.get("currentTemperature"),
                        temperatureMax = weather.extraParam?.get("temperatureMax"),
                        temperatureMin = weather.extraParam?.get("temperatureMin"),
                        weatherTitle = weather.extraParam?.get("weatherTitle"),
                        windDes = weather.extraParam?.get("windDes"),
                        ultravioletDesc = weather.extraParam?.get("ultravioletDesc"),
                        city = weather.extraParam?.get("city"),
                        humidity = weather.extraParam?.get("humidity"),
                        weatherIcon = weather.extraParam?.get("weatherIcon"),
                        widget = weather
                    )
                    timestamp = System.currentTimeMillis()
                }.let {
                    setDataAndSave(it, isSaveHistory)
                }
            }

            movieYear?.let { year ->
                MovieReviewYearData(
                    dialogId
                ).apply {
                    data = MovieReviewYearBean(year)
                    timestamp = System.currentTimeMillis()
                }.let {
                    setDataAndSave(it, isSaveHistory)
                }
                // Runs after the review card has been set and saved.
                launch(MovieReviewYearLaunch())
            }
            // Logs only the movie group, because dataList was replaced above.
            it.dataList.forEach { dataList ->
                Logger2.i(
                    TAG,
                    "onDirective: ${dataList.title} ${dataList.tags} ${dataList.clickAction}"
                )
            }
        }
    }

    /**
     * Shows one randomly chosen display text as an answer, then a card of prebuilt tasks from
     * extraInfo's "videoDataList". Any exception in parsing is logged and leaves list null. The
     * answer text may already be shown by then.
     */
    private fun dealSkitsCreation(dataSkitsCreation: String, dialogId: String) {
        val list = kotlin.runCatching {
            val recommendResNewpBean = JsonUtil.parseObject<RecommendResNewpBean>(
                dataSkitsCreation,
                object : TypeToken<RecommendResNewpBean>() {}.type
            )
            // An empty or missing displayTexts list shows no answer item and does not stop the
            // task parsing below.
            recommendResNewpBean?.displayTexts?.randomOrNull(Random)?.let {
                layout.setData(
                    AnswerItemData(
                        dialogId
                    ).apply {
                        timestamp = System.currentTimeMillis()
                        text = it
                        data = AIBean().apply {
                            updateStreamContent(it)
                            down = true
                        }
                    }
                )
            }
            JsonParser().parse(recommendResNewpBean?.extraInfo).asJsonObject.getAsJsonArray("videoDataList").let {
                JsonUtil.GSON.fromJson<List<PreBuiltTasks>>(
                    it, object : TypeToken<List<PreBuiltTasks>>() {}.type
                )
            }
        }.onFailure {
            Logger2.e(TAG, "dealSkitsCreation parse failed: ", it)
        }.getOrNull()

        Logger2.i(TAG, "dealSkitsCreation: list: $list")
        // The task card is added only when parsing succeeded.
        if (list != null) {
            for (preBuiltTasks in list) {
                Logger2.i(TAG, "dealSkitsCreation typeName: ${preBuiltTasks.javaClass.typeName}")
            }
            layout.setData(
                SkitsCreationData(
                    dialogId
                ).apply {
                    data = PreBuiltTaskList(list)
                    timestamp = System.currentTimeMillis()
                }
            )
        }
        // The event is submitted whether or not parsing succeeded.
        EventManager.submitter.submitEventByte("voice_output", EventParam().apply {
            withParam("page_id_current", "5000000001")
            withParam("page_title_current", "酷小灵主页")
            withParam("ai_session_id", dialogId)
            withParam("message_domain", "ai_skits_creation")
            withParam("ext_string1", "ai_skits_creation")
        })
    }

    private val directiveFlow by lazy { MutableSharedFlow<Any>() }


    /**
     * Sets loading and starts the animation before the launch, so the busy state is visible while
     * the launch runs. Nothing here resets loading.
     */
    internal fun doLoadMore(sound: Boolean = false) {
        loading = true
        layout.loadingRotateAnimator.start()
        launch(DoLoadMoreLaunch(sound, this@ChatPresenter))
    }
}
