/*
 * Chat item holding an ImagesBean payload, tagged TYPE_IMAGES on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.ImagesBean

class ImagesData(dialogId: String) : ChatData<ImagesBean>(dialogId) {
    init {
        type = TYPE_IMAGES
    }
}
