/*
 * Holds one day's weather readings as nullable strings, plus a numeric weather id, an icon and an
 * optional WidgetBean, in one Serializable value.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

/**
 * Built with no arguments, every field is null except weatherId, which is -1.
 */
data class TodayWeatherBean(
        val airQualityDesc: String?=null,
        val currentTemperature: String?=null,
        val highTemperature: String?=null,//高温
        val lowTemperature: String?=null,//低温
        val weatherDescription: String?=null,
        val windDes: String?=null,
        val ultravioletDesc: String?=null,
        val weatherLoc: String?=null,
        val humidityPercentage: String?=null,
        val dateDesc: String?=null,
        val weatherId: Int = -1,
        val weatherIcon: String?=null,
        val widgetBean: WidgetBean? = null
): Serializable {
}
