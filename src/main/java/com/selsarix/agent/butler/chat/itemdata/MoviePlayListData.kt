/*
 * Chat item holding a WaterFallBean payload; only its TYPE_MOVIE_PLAY_LIST tag sets it apart from
 * MovieRecData.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.WaterFallBean

class MoviePlayListData(dialogId: String) : ChatData<WaterFallBean>(dialogId) {
    init {
        type = TYPE_MOVIE_PLAY_LIST
    }
}
