package com.selsarix.agent.butler.chat

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.ForecastBean
import com.selsarix.agent.butler.bean.ImagesBean
import com.selsarix.agent.butler.bean.TodayWeatherBean
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.ForecastData
import com.selsarix.agent.butler.chat.itemdata.ImagesData
import com.selsarix.agent.butler.chat.itemdata.TodayWeatherData
import com.selsarix.agent.butler.chat.itemdata.UserItemData
import com.selsarix.agent.butler.chat.viewholder.AIViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A page of older history put above the chat gets a time row where more than five minutes pass. */
@RunWith(RobolectricTestRunner::class)
class ChatAdapterTest {
    private fun said(minute: Long) = UserItemData("d$minute").apply { timestamp = minute * 60_000 }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun historyGetsTimeRowsOnlyAtLongGaps() {
        val adapter = ChatAdapter<ChatData<*>>(BehindCheck.attach())

        val added = adapter.addDataToBottom(listOf(said(20), said(10), said(8)))

        assertEquals(4, added)
        assertEquals(listOf(ChatData.TYPE_USER, ChatData.TYPE_TIME, ChatData.TYPE_USER, ChatData.TYPE_USER),
            (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
    }

    @Test
    fun answerTextReadsOnTheChatWindow() {
        val app = BehindCheck.start()
        val adapter = ChatAdapter<ChatData<*>>(app)
        adapter.addDataToBottom(listOf(AnswerItemData("a")))
        val row = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == ChatData.TYPE_AI }
        val holder = adapter.onCreateViewHolder(FrameLayout(app), ChatData.TYPE_AI).also { adapter.onBindViewHolder(it, row) }

        // The contrast ratio of the text against MainActivity's window colour (at least 4.5 to read).
        val text = (holder as AIViewHolder).tvAI.currentTextColor
        assertTrue((Color.luminance(Color.parseColor("#EDF1F7")) + 0.05f) / (Color.luminance(text) + 0.05f) >= 4.5f)
    }

    @Test
    fun answerRowReusedFromADarkAnswerTakesTheNormalStyle() {
        val app = BehindCheck.start()
        val adapter = ChatAdapter<ChatData<*>>(app)
        val dark = AnswerItemData("d").apply { isBlackStyle = true }
        val plain = AnswerItemData("p")
        adapter.addDataToBottom(listOf(dark, plain))
        fun holder(vararg items: ChatData<*>) = adapter.onCreateViewHolder(FrameLayout(app), ChatData.TYPE_AI)
            .also { h -> items.forEach { adapter.onBindViewHolder(h, adapter.dataList.indexOf(it)) } } as AIViewHolder
        val reused = holder(dark, plain)
        val fresh = holder(plain)

        assertEquals(fresh.tvAI.currentTextColor, reused.tvAI.currentTextColor)
        assertEquals(fresh.tvAI.textSize, reused.tvAI.textSize, 0f)
        assertEquals(fresh.tvAI.paddingTop, reused.tvAI.paddingTop)
        assertEquals(fresh.getContentLayout().background, reused.getContentLayout().background)
    }

    @Test
    fun weatherWithoutALowTemperatureShowsItsPlace() {
        val app = BehindCheck.start()
        val adapter = ChatAdapter<ChatData<*>>(app)
        adapter.addDataToBottom(listOf(TodayWeatherData("w").apply {
            data = TodayWeatherBean(lowTemperature = "", highTemperature = null, weatherLoc = "深圳", weatherDescription = "晴")
        }))
        val row = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == ChatData.TYPE_TODAY_WEATHER }
        val holder = adapter.onCreateViewHolder(FrameLayout(app), ChatData.TYPE_TODAY_WEATHER).also { adapter.onBindViewHolder(it, row) }

        assertTrue(views(holder.itemView).any { it is TextView && it.text.toString() == "深圳  晴 -℃" })
    }

    @Test
    fun weatherBelowZeroDrawsNoPositiveDigits() {
        val app = BehindCheck.start()
        val adapter = ChatAdapter<ChatData<*>>(app)
        adapter.addDataToBottom(listOf(TodayWeatherData("w").apply {
            data = TodayWeatherBean(lowTemperature = "-5", highTemperature = "2", weatherLoc = "北京", weatherDescription = "雪")
        }))
        val row = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == ChatData.TYPE_TODAY_WEATHER }
        val holder = adapter.onCreateViewHolder(FrameLayout(app), ChatData.TYPE_TODAY_WEATHER).also { adapter.onBindViewHolder(it, row) }

        val digits = listOf(R.drawable.ic_celsius_0, R.drawable.ic_celsius_5)
        assertTrue(views(holder.itemView).none { it.visibility == View.VISIBLE && it.background?.let { bg -> shadowOf(bg).createdFromResId } in digits })
    }

    @Test
    fun forecastBelowZeroDrawsNoPositiveDigits() {
        val app = BehindCheck.start()
        val adapter = ChatAdapter<ChatData<*>>(app)
        val days = (0 until 7).map { TodayWeatherBean(highTemperature = "2", lowTemperature = "-5", dateDesc = "d$it") }
        adapter.addDataToBottom(listOf(ForecastData("f").apply {
            data = ForecastBean(TodayWeatherBean(highTemperature = "2", lowTemperature = "-5", weatherLoc = "北京", weatherDescription = "雪"), days)
        }))
        val row = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == ChatData.TYPE_FORECAST }
        val holder = adapter.onCreateViewHolder(FrameLayout(app), ChatData.TYPE_FORECAST).also { adapter.onBindViewHolder(it, row) }

        val digits = listOf(R.drawable.ic_celsius_0, R.drawable.ic_celsius_2, R.drawable.ic_celsius_5)
        assertTrue(views(holder.itemView).none { it.visibility == View.VISIBLE && it.background?.let { bg -> shadowOf(bg).createdFromResId } in digits })
        assertTrue(views(holder.itemView).any { it is TextView && it.text.toString() == "北京  雪 -5-2℃" })
    }

    @Test
    fun forecastOfThreeDaysShowsThem() {
        val app = BehindCheck.start()
        val adapter = ChatAdapter<ChatData<*>>(app)
        val days = (0 until 3).map { TodayWeatherBean(highTemperature = "2$it", lowTemperature = "1$it", dateDesc = "d$it") }
        adapter.addDataToBottom(listOf(ForecastData("f").apply { data = ForecastBean(days[0], days) }))
        val row = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == ChatData.TYPE_FORECAST }
        val holder = adapter.onCreateViewHolder(FrameLayout(app), ChatData.TYPE_FORECAST).also { adapter.onBindViewHolder(it, row) }

        assertTrue(views(holder.itemView).any { it is TextView && it.text.toString() == "d2" })
    }

    @Test
    fun tvScreenshotWithoutAPictureStillShowsItsRow() {
        val app = BehindCheck.start()
        val adapter = ChatAdapter<ChatData<*>>(app)
        adapter.addDataToBottom(listOf(ImagesData("i").apply { data = ImagesBean(mutableListOf()) }))
        val row = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == ChatData.TYPE_IMAGES }
        val holder = adapter.onCreateViewHolder(FrameLayout(app), ChatData.TYPE_IMAGES).also { adapter.onBindViewHolder(it, row) }

        assertTrue(views(holder.itemView).any { it is TextView && it.text.toString() == "电视截屏" })
    }
}
