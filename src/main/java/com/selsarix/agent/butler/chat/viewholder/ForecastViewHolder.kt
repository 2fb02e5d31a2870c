/*
 * Builds a chat weather card: a rounded ConstraintLayout holding today's low temperature as up to
 * two digit images with a degree icon, a weather icon, a text line, and a row of seven forecast
 * items that spans the width. Each child view comes from a lazy property backed by a companion
 * factory that gives it a generated id, so constraints can point at siblings. initView attaches
 * and positions those views once, and bindData then writes ForecastData into the same instances.
 * Digit images are chosen by dealCharacter, the icon is loaded through the shared image loader,
 * and getContentLayout returns the same layout.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.itemdata.ForecastData
import com.selsarix.agent.butler.chat.view.ForecastItemLayout
import com.selsarix.agent.butler.utils.WeatherIconMapper
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.ImageLoaderHolder

/**
 * Card for ForecastData. The layout is created eagerly in init, while every child is created on
 * first access, either in initView or in bindData.
 */
class ForecastViewHolder(context: Context) : BaseLeftViewHolder<ForecastData>(context) {

    /**
     * Root of the card; getContentLayout returns it and every child view is added to it.
     */
    private val layout: ConstraintLayout
    /**
     * Rounded fill for the card, created when initView first assigns it to the layout.
     */
    private val bg by lazy {
        context.createBackground()
    }
    /**
     * First character of today's low temperature, drawn as a digit image set as the view's
     * background.
     */
    private val imgTemperature1 by lazy {
        context.createTemperature1Icon()
    }
    /**
     * Second character of the low temperature; hidden when there is only one.
     */
    private val imgTemperature2 by lazy {
        context.createTemperature2Icon()
    }
    /**
     * Fixed degree sign placed after the two digits.
     */
    private val imgCelsiusIcon by lazy {
        context.createCelsiusIcon()
    }
    /**
     * Target for the weather icon loaded in bindData.
     */
    private val imgWeatherIcon by lazy {
        context.createWeatherIcon()
    }
    /**
     * Text line under the digits with place, description and temperature range.
     */
    private val tvLocation by lazy {
        context.createLocationText()
    }
    /**
     * First of the seven forecast items; initView gives it bold text and the brand colour, and
     * makes it the head of the horizontal chain.
     */
    private val forecast1 by lazy {
        context.createForecast1Layout()
    }
    private val forecast2 by lazy {
        context.createForecast2Layout()
    }
    private val forecast3 by lazy {
        context.createForecast3Layout()
    }
    private val forecast4 by lazy {
        context.createForecast4Layout()
    }
    private val forecast5 by lazy {
        context.createForecast5Layout()
    }
    private val forecast6 by lazy {
        context.createForecast6Layout()
    }
    private val forecast7 by lazy {
        context.createForecast7Layout()
    }

    /**
     * Factory extensions on Context. Each view gets an id from View.generateViewId(), which the
     * ConstraintLayout rules in initView need in order to refer to siblings.
     */
    companion object {
        /**
         * Light fill with corners rounded by 8 dp converted to pixels.
         */
        fun Context.createBackground(): CCDefultBackground {
            return CCDefultBackground(this).apply {
                bgColor = getColor(com.selsarix.engine.ui.R.color.c_light_text1)
                setRadius((getDp(8f)).toFloat())
            }
        }

        /**
         * The seven forecast factories are identical; they differ only in which lazy property
         * calls them.
         */
        fun Context.createForecast1Layout(): ForecastItemLayout {
            return ForecastItemLayout(this).apply {
                id = View.generateViewId()
            }
        }
        fun Context.createForecast2Layout(): ForecastItemLayout {
            return ForecastItemLayout(this).apply {
                id = View.generateViewId()
            }
        }
        fun Context.createForecast3Layout(): ForecastItemLayout {
            return ForecastItemLayout(this).apply {
                id = View.generateViewId()
            }
        }
        fun Context.createForecast4Layout(): ForecastItemLayout {
            return ForecastItemLayout(this).apply {
                id = View.generateViewId()
            }
        }
        fun Context.createForecast5Layout(): ForecastItemLayout {
            return ForecastItemLayout(this).apply {
                id = View.generateViewId()
            }
        }
        fun Context.createForecast6Layout(): ForecastItemLayout {
            return ForecastItemLayout(this).apply {
                id = View.generateViewId()
            }
        }
        fun Context.createForecast7Layout(): ForecastItemLayout {
            return ForecastItemLayout(this).apply {
                id = View.generateViewId()
            }
        }

        /**
         * Image view for the degree sign; its picture is set in initView.
         */
        fun Context.createCelsiusIcon(): SelsarixDraweeView {
            return SelsarixDraweeView(this).apply {
                id = View.generateViewId()
            }
        }

        fun Context.createTemperature1Icon(): SelsarixDraweeView {
            return SelsarixDraweeView(this).apply {
                id = View.generateViewId()
            }
        }


        fun Context.createTemperature2Icon(): SelsarixDraweeView {
            return SelsarixDraweeView(this).apply {
                id = View.generateViewId()
            }
        }

        fun Context.createWeatherIcon(): SelsarixDraweeView {
            return SelsarixDraweeView(this).apply {
                id = View.generateViewId()
            }
        }

        /**
         * 14 sp text in the emphasis colour with medium strong weight.
         */
        fun Context.createLocationText(): CCTextView {
            return CCTextView(this).apply {
                id = View.generateViewId()
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_up_focus_text1))
                textSize = 14f
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            }
        }
    }

    /**
     * The card takes no focus itself and does not clip, so children or padding can draw past its
     * bounds.
     */
    init {
        layout = ConstraintLayout(context).apply {
            isFocusable = false
            isFocusableInTouchMode = false
            clipChildren = false
            clipToPadding = false
        }
    }

    /**
     * 数字处理
     */
    fun dealCharacter(numView: ImageView, num: String) {

        // Fallback: any string other than a single character from "0" to "9" leaves the zero
        // image, so "-" or "12" both get ic_celsius_0.
        var drawable = layout.context.resources.getDrawable(R.drawable.ic_celsius_0)
        when (num) {
            "0" -> drawable = layout.context.resources.getDrawable(R.drawable.ic_celsius_0)
            "1" -> drawable = layout.context.resources.getDrawable(R.drawable.ic_celsius_1)
            "2" -> drawable = layout.context.resources.getDrawable(R.drawable.ic_celsius_2)
            "3" -> drawable = layout.context.resources.getDrawable(R.drawable.ic_celsius_3)
            "4" -> drawable = layout.context.resources.getDrawable(R.drawable.ic_celsius_4)
            "5" -> drawable = layout.context.resources.getDrawable(R.drawable.ic_celsius_5)
            "6" -> drawable = layout.context.resources.getDrawable(R.drawable.ic_celsius_6)
            "7" -> drawable = layout.context.resources.getDrawable(R.drawable.ic_celsius_7)
            "8" -> drawable = layout.context.resources.getDrawable(R.drawable.ic_celsius_8)
            "9" -> drawable = layout.context.resources.getDrawable(R.drawable.ic_celsius_9)
            else -> {}
        }
        // The digit goes in as the background, not the image content, so it stretches to the
        // view's 22 by 43 dp size.
        numView.background = drawable
    }

    /**
     * Returns the same instance every call, so the base class always gets the layout that initView
     * filled.
     */
    override fun getContentLayout(): View = layout

    /**
     * Adds every child once and wires its constraints. Reading a later sibling's id, such as
     * forecast2.id, forces that lazy view to be created, so the id exists before the view is
     * added.
     */
    override fun initView() {
        super.initView()
        layout.background = bg
        // Digits sit 20 dp from the start and top; with 43 dp height they end at 63 dp, clear of
        // the text line placed at 71 dp.
        layout.addView(imgTemperature1, ConstraintLayout.LayoutParams(22.getDp(), 43.getDp()).apply {
            startToStart = PARENT_ID
            topToTop = PARENT_ID
            marginStart = 20.getDp()
            topMargin = 20.getDp()
        })
        // Follows the first digit 2 dp later and shares its top.
        layout.addView(imgTemperature2, ConstraintLayout.LayoutParams(22.getDp(), 43.getDp()).apply {
            startToEnd = imgTemperature1.id
            topToTop =  imgTemperature1.id
            marginStart = 2.getDp()
        })
        // Degree sign after the second digit, aligned to the first digit's top; if the second
        // digit is GONE, ConstraintLayout keeps the link, so the sign moves up against the first
        // digit.
        layout.addView(imgCelsiusIcon, ConstraintLayout.LayoutParams(26.getDp(), 24.getDp()).apply {
            startToEnd = imgTemperature2.id
            topToTop =  imgTemperature1.id
            marginStart = 2.getDp()
        })
        // Unlike the digits, the degree sign is set as the image content.
        imgCelsiusIcon.setImageDrawable(getDrawable(R.drawable.ic_celsius))
        // Weather icon is pinned to the top-end corner, independent of the digits.
        layout.addView(imgWeatherIcon, ConstraintLayout.LayoutParams(61.getDp(), 61.getDp()).apply {
            topToTop = PARENT_ID
            endToEnd = PARENT_ID
            topMargin = 14.getDp()
            marginEnd = 24.getDp()
        })
        layout.addView(tvLocation, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = PARENT_ID
            topToTop = PARENT_ID
            marginStart = 20.getDp()
            topMargin = 71.getDp()
        })

        // The first item is marked out with bold day, weather and temperature, plus the brand
        // colour on the day.
        forecast1.day.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        forecast1.weather.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        forecast1.temp.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        forecast1.day.setTextColor(getColor(R.color.brand_fill1))
        // forecast1 alone fixes the row's vertical place: 20 dp below the text line and 16 dp
        // above the card's bottom, which gives the card its height; the other items copy its top.
        layout.addView(forecast1, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = PARENT_ID
            topToBottom = tvLocation.id
            bottomToBottom = PARENT_ID
            // Each item links to both neighbours (endToStart here, startToEnd on the next), which
            // makes the seven items one chain from the parent's start to its end.
            endToStart = forecast2.id
            topMargin = 20.getDp()
            bottomMargin = 16.getDp()
            // The chain style is read from the chain head, so it is set only on forecast1; spread
            // shares the free width evenly between the items.
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
        })
        // The 10 dp start margins keep a minimum gap between items when the row is tight.
        layout.addView(forecast2, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToEnd = forecast1.id
            topToTop = forecast1.id
            endToStart = forecast3.id
            marginStart = 10.getDp()
        })
        layout.addView(forecast3, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToEnd = forecast2.id
            topToTop = forecast2.id
            endToStart = forecast4.id
            marginStart = 10.getDp()
        })
        layout.addView(forecast4, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToEnd = forecast3.id
            topToTop = forecast3.id
            endToStart = forecast5.id
            marginStart = 10.getDp()
        })
        layout.addView(forecast5, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToEnd = forecast4.id
            topToTop = forecast4.id
            endToStart = forecast6.id
            marginStart = 10.getDp()
        })
        layout.addView(forecast6, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToEnd = forecast5.id
            topToTop = forecast5.id
            endToStart = forecast7.id
            marginStart = 10.getDp()
        })
        layout.addView(forecast7, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToEnd = forecast6.id
            topToTop = forecast6.id
            // Closing the chain at the parent's end lets CHAIN_SPREAD work across the full width.
            endToEnd = PARENT_ID
            marginStart = 10.getDp()
        })
    }

    /**
     * Writes one ForecastData into the views. When data.data is null nothing is touched and the
     * views keep whatever they showed before.
     */
    override fun bindData(data: ForecastData) {
        super.bindData(data)
        data.data?.let { forecast ->
            // There is no image for a minus sign: a value below zero hides both digit images, and
            // the location line below shows it as text, as it shows the high temperature.
            val drawn = forecast.today?.lowTemperature?.all { it.isDigit() } != false
            // A null today or lowTemperature counts as drawn, so the first digit stays visible
            // without a new image.
            imgTemperature1.visibility = if (drawn) View.VISIBLE else View.GONE
            forecast.today?.lowTemperature?.take(1)?.let {
                dealCharacter(imgTemperature1, it)
            }
            // Made visible first so the check below alone decides whether it ends up hidden.
            imgTemperature2.visibility = View.VISIBLE
            // A single-digit temperature has no second digit to show
            forecast.today?.lowTemperature?.takeIf { drawn && it.length >= 2 }?.substring(1, 2)?.let {
                dealCharacter(imgTemperature2, it)
            } ?: run {
                imgTemperature2.visibility = View.GONE
            }
            // Built with null parts as empty text, e.g. place "Town", "Sunny", low 18, high 25
            // gives "Town  Sunny 18-25℃".
            tvLocation.text = (forecast.today?.weatherLoc ?: "") + "  " + (forecast.today?.weatherDescription ?: "") + " " + (forecast.today?.lowTemperature ?: "")  + "-" + (forecast.today?.highTemperature ?: "") + "℃"
            // apply is not a safe call, so this block runs even when the description is null, and
            // the mapper receives that null.
            forecast.today?.weatherDescription.apply {
                val drawable = WeatherIconMapper.getWeatherIcon(forecast.today?.weatherDescription)
                ImageLoaderHolder.loader
                    .with(layout.context)
                    .load(drawable)
                    .into(imgWeatherIcon)
            }
            // Forecast entries at indices 0 to 6 fill the seven item views in order, each showing
            // the day, the weather and the high temperature; a day the forecast lacks shows no day or weather.
            forecast1.day.text = forecast.forecast?.getOrNull(0)?.dateDesc
            forecast1.weather.text = forecast.forecast?.getOrNull(0)?.weatherDescription
            // The unit sign is always appended, so a missing entry still shows "℃" on its own.
            forecast1.temp.text = (forecast.forecast?.getOrNull(0)?.highTemperature ?: "") + "℃"
            forecast2.day.text = forecast.forecast?.getOrNull(1)?.dateDesc
            forecast2.weather.text = forecast.forecast?.getOrNull(1)?.weatherDescription
            forecast2.temp.text = (forecast.forecast?.getOrNull(1)?.highTemperature ?: "") + "℃"
            forecast3.day.text = forecast.forecast?.getOrNull(2)?.dateDesc
            forecast3.weather.text = forecast.forecast?.getOrNull(2)?.weatherDescription
            forecast3.temp.text = (forecast.forecast?.getOrNull(2)?.highTemperature ?: "") + "℃"
            forecast4.day.text = forecast.forecast?.getOrNull(3)?.dateDesc
            forecast4.weather.text = forecast.forecast?.getOrNull(3)?.weatherDescription
            forecast4.temp.text = (forecast.forecast?.getOrNull(3)?.highTemperature ?: "") + "℃"
            forecast5.day.text = forecast.forecast?.getOrNull(4)?.dateDesc
            forecast5.weather.text = forecast.forecast?.getOrNull(4)?.weatherDescription
            forecast5.temp.text = (forecast.forecast?.getOrNull(4)?.highTemperature ?: "") + "℃"
            forecast6.day.text = forecast.forecast?.getOrNull(5)?.dateDesc
            forecast6.weather.text = forecast.forecast?.getOrNull(5)?.weatherDescription
            forecast6.temp.text = (forecast.forecast?.getOrNull(5)?.highTemperature ?: "") + "℃"
            forecast7.day.text = forecast.forecast?.getOrNull(6)?.dateDesc
            forecast7.weather.text = forecast.forecast?.getOrNull(6)?.weatherDescription
            forecast7.temp.text = (forecast.forecast?.getOrNull(6)?.highTemperature ?: "") + "℃"
        }
    }
}
