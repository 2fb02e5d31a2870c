/*
 * Chat item holding a UserImageBean payload, tagged TYPE_USER_IMAGES on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.UserImageBean

class UserImagesData(dialogId: String) : ChatData<UserImageBean>(dialogId) {
    init {
        type = TYPE_USER_IMAGES
    }
}
