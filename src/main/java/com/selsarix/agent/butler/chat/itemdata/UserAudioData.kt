/*
 * Chat item holding a UserAudioBean payload, tagged TYPE_USER_AUDIO on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.UserAudioBean

class UserAudioData(dialogId: String) : ChatData<UserAudioBean>(dialogId) {
    init {
        type = TYPE_USER_AUDIO
    }
}
