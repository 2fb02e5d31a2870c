/*
 * Bundles today's weather with a list of forecast entries, both nullable.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class ForecastBean(
    val today: TodayWeatherBean? = null,
    val forecast: List<TodayWeatherBean>? = null
) : Serializable
