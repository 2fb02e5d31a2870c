/*
 * Chat item holding a TodayWeatherBean payload, tagged TYPE_TODAY_WEATHER.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.TodayWeatherBean

class TodayWeatherData(dialogId: String) : ChatData<TodayWeatherBean>(dialogId) {
    init {
        type = TYPE_TODAY_WEATHER
    }
}
