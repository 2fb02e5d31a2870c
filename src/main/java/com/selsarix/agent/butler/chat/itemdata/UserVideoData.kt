/*
 * Chat item holding a UserAudioBean payload, tagged TYPE_USER_VIDEO at construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.UserAudioBean

class UserVideoData(dialogId:String) : ChatData<UserAudioBean>(dialogId) {

    init {
        type = TYPE_USER_VIDEO
    }
}
