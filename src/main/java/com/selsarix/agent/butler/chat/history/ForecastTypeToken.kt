/*
 * Gson type token for ForecastBean, decoding TYPE_FORECAST history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.ForecastBean
import com.google.gson.reflect.TypeToken

class ForecastTypeToken : TypeToken<ForecastBean?>() {

}
