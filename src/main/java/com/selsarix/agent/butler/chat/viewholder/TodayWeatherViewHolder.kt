/*
 * Draws today's weather as a rounded card in the chat. The card shows up to two digit images for
 * the low temperature followed by a Celsius sign, a weather icon at the top end, and a text line
 * with location, description and the low-high range. Companion factories build the views lazily.
 * initView positions them after the base class has prepared the content layout. bindData refreshes
 * them: it picks a drawable for each digit character through dealCharacter and loads the icon from
 * either a URL or a local mapping.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.selsarix.agent.butler.R.drawable
import com.selsarix.agent.butler.chat.itemdata.TodayWeatherData
import com.selsarix.agent.butler.utils.WeatherIconMapper
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.ImageLoaderHolder

class TodayWeatherViewHolder(context: Context) : BaseLeftViewHolder<TodayWeatherData>(context) {
    /**
     * Each Lazy sits next to its delegate, so every view is created on first use, and initView is
     * the first user of all of them.
     */
    private val bgLazy = lazy { createBackground(context) }
    private val bg by bgLazy
    private val imgTemperature1Lazy = lazy { createImgTemperature1(context) }
    private val imgTemperature1 by imgTemperature1Lazy
    private val imgTemperature2Lazy = lazy { createImgTemperature2(context) }
    private val imgTemperature2 by imgTemperature2Lazy
    private val imgCelsiusIconLazy = lazy { createImgCelsiusIcon(context) }
    private val imgCelsiusIcon by imgCelsiusIconLazy
    private val imgWeatherIconLazy = lazy { createImgWeatherIcon(context) }
    private val imgWeatherIcon by imgWeatherIconLazy
    private val tvLocationLazy = lazy { createTvLocation(context) }
    private val tvLocation by tvLocationLazy

    private var layout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }

    companion object {
        fun createTvLocation(context: Context): CCTextView {
            return buildTvLocation(context).apply {
                setTextColor(getColor(color.c_up_focus_text1))
                setTextSize(14f)
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            }
        }

        fun buildTvLocation(context: Context): CCTextView {
            return CCTextView(context).apply { id = View.generateViewId() }
        }


        /**
         * This gives an 8dp-rounded fill in c_light_text1, which initView sets as the card
         * layout's background.
         */
        fun createBackground(context: Context): CCDefultBackground {
            return buildBackground(context).apply {
                setBgColor(getColor(color.c_light_text1))
                setRadius(8f.getDp())
            }
        }

        fun buildBackground(context: Context): CCDefultBackground {
            return CCDefultBackground(context)
        }


        fun createImgTemperature1(context: Context): SelsarixDraweeView {
            return buildImgTemperature1(context)
        }

        fun buildImgTemperature1(context: Context): SelsarixDraweeView {
            return SelsarixDraweeView(context).apply { id = View.generateViewId() }
        }

        fun createImgTemperature2(context: Context): SelsarixDraweeView {
            return buildImgTemperature2(context)
        }

        fun buildImgTemperature2(context: Context): SelsarixDraweeView {
            return SelsarixDraweeView(context).apply { id = View.generateViewId() }
        }

        fun createImgWeatherIcon(context: Context): SelsarixDraweeView {
            return buildImgWeatherIcon(context)
        }

        fun buildImgWeatherIcon(context: Context): SelsarixDraweeView {
            return SelsarixDraweeView(context).apply { id = View.generateViewId() }
        }

        fun createImgCelsiusIcon(context: Context): SelsarixDraweeView {
            return buildImgCelsiusIcon(context)
        }

        fun buildImgCelsiusIcon(context: Context): SelsarixDraweeView {
            return SelsarixDraweeView(context).apply { id = View.generateViewId() }
        }
    }

    /**
     * 按数字字符设置对应的温度数字图片，非数字时使用 0 的图片
     */
    fun dealCharacter(numView: ImageView, num: String) {
        // The value starts as the 0 image, so any string other than a single digit 0-9, such as
        // "-" or "12", ends with the 0 drawable.
        var bg = layout.context.resources.getDrawable(drawable.ic_celsius_0)
        when (num) {
            "0" -> {
                bg = layout.context.resources.getDrawable(drawable.ic_celsius_0)
            }

            "1" -> {
                bg = layout.context.resources.getDrawable(drawable.ic_celsius_1)
            }

            "2" -> {
                bg = layout.context.resources.getDrawable(drawable.ic_celsius_2)
            }

            "3" -> {
                bg = layout.context.resources.getDrawable(drawable.ic_celsius_3)
            }

            "4" -> {
                bg = layout.context.resources.getDrawable(drawable.ic_celsius_4)
            }

            "5" -> {
                bg = layout.context.resources.getDrawable(drawable.ic_celsius_5)
            }

            "6" -> {
                bg = layout.context.resources.getDrawable(drawable.ic_celsius_6)
            }

            "7" -> {
                bg = layout.context.resources.getDrawable(drawable.ic_celsius_7)
            }

            "8" -> {
                bg = layout.context.resources.getDrawable(drawable.ic_celsius_8)
            }

            "9" -> {
                bg = layout.context.resources.getDrawable(drawable.ic_celsius_9)
            }

            else -> {

            }
        }
        // The digit picture goes into the view's background, not its image content.
        numView.background = bg
    }

    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        // super.initView must run first because the cast below reads layoutParams already set on
        // layout; a missing value makes the cast fail.
        super.initView()
        layout.apply {
            layoutParams = (layoutParams as LayoutParams).apply {
                marginStart = 16.getDp()
                marginEnd = 16.getDp()
            }
            background = bg
            addView(
                imgTemperature1,
                LayoutParams(22.getDp(), 43.getDp()).apply {
                    startToStart = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    marginStart = 20.getDp()
                    // Each digit cell is 22x43dp, and the first one sits 20dp in from the
                    // top-start corner of the card.
                    topMargin = 20.getDp()
                })
            addView(
                imgTemperature2,
                LayoutParams(22.getDp(), 43.getDp()).apply {
                    startToEnd = imgTemperature1.id
                    topToTop = imgTemperature1.id
                    marginStart = 2.getDp()
                })
            // The Celsius sign follows the second digit. When that digit is GONE, ConstraintLayout
            // collapses it to a point, so the sign moves up beside the first digit.
            addView(imgCelsiusIcon, LayoutParams(26.getDp(), 24.getDp()).apply {
                startToEnd = imgTemperature2.id
                topToTop = imgTemperature1.id
                marginStart = 2.getDp()
            })
            imgCelsiusIcon.setImageDrawable(getDrawable(drawable.ic_celsius))
            addView(
                imgWeatherIcon,
                LayoutParams(61.getDp(), 61.getDp()).apply {
                    topToTop = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    topMargin = 14.getDp()
                    marginEnd = 24.getDp()
                })
            addView(tvLocation, LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                // 0 equals PARENT_ID. The 71dp top margin puts the text below the digits (20dp +
                // 43dp = 63dp), and the bottom constraint leaves 18dp beneath it.
                startToStart = 0
                topToTop = 0
                bottomToBottom = 0
                marginStart = 20.getDp()
                topMargin = 71.getDp()
                bottomMargin = 18.getDp()
            })
        }
    }

    override fun bindData(data: TodayWeatherData) {
        super.bindData(data)
        // When the payload is null, bindData updates nothing and every view keeps what the
        // previous bind set.
        data.data?.let { todayWeatherItem ->
            // There is no image for a minus sign: a value below zero hides both digit images, and
            // the location line below shows it as text.
            val drawn = todayWeatherItem.lowTemperature?.all { it.isDigit() } != false
            // drawn is true for null or all-digit text. For example, "23" keeps the first cell
            // visible, while "-3" hides it.
            imgTemperature1.visibility = if (drawn) View.VISIBLE else View.GONE
            // Only the first character is drawn here. With a null lowTemperature no digit is
            // applied, and the view keeps its current background.
            val home = todayWeatherItem.lowTemperature?.take(1)
            home?.let {
                dealCharacter(imgTemperature1, home)
            }

            imgTemperature2.visibility = View.VISIBLE
            // Examples: "23" draws 2 then 3; "7" has length 1, so the second cell is hidden; for
            // "105" only 1 and 0 appear.
            if (drawn && (todayWeatherItem.lowTemperature?.length ?: 0) > 1) {
                val end = todayWeatherItem.lowTemperature?.substring(1,2)
                end?.let {
                    dealCharacter(imgTemperature2, end)
                }
            } else {
                imgTemperature2.visibility = View.GONE
            }

            // The text reads location, two spaces, description, one space, then low-high followed
            // by ℃. Missing fields become empty, so with no temperatures the line still ends in
            // "-℃".
            tvLocation.text = "${(todayWeatherItem.weatherLoc ?: "")}  ${(todayWeatherItem.weatherDescription
                    ?: "")} ${todayWeatherItem.lowTemperature ?: ""}-${todayWeatherItem.highTemperature ?: ""}℃"
            // 没有图标地址时按天气描述使用本地图标
            if (todayWeatherItem.weatherIcon.isNullOrEmpty()) {
                val weather = WeatherIconMapper.getWeatherIcon(todayWeatherItem.weatherDescription)
                // Both branches load into the same imgWeatherIcon through the shared image loader,
                // using the layout's context.
                ImageLoaderHolder.getLoader().with(layout.context).load(weather)
                    .into(imgWeatherIcon)
            } else {
                ImageLoaderHolder.getLoader().with(layout.context)
                    .load(todayWeatherItem.weatherIcon).into(imgWeatherIcon)
            }
        }
    }
}
