/*
 * Gson type token for TodayWeatherBean, decoding TYPE_TODAY_WEATHER history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.TodayWeatherBean
import com.google.gson.reflect.TypeToken

class TodayWeatherTypeToken : TypeToken<TodayWeatherBean?>() {

}
