/*
 * Chat item holding a WaterFallBean payload, tagged TYPE_AI_REC on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.WaterFallBean

class MovieRecData(dialogId: String) : ChatData<WaterFallBean>(dialogId) {
    init {
        type = TYPE_AI_REC
    }
}
