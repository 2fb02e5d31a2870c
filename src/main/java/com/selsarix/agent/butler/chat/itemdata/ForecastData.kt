/*
 * Chat item holding a ForecastBean payload, tagged TYPE_FORECAST on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.ForecastBean

class ForecastData(dialogId: String) : ChatData<ForecastBean>(dialogId) {
    init {
        type = TYPE_FORECAST
    }
}
