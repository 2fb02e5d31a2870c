/*
 * Chat item with no payload, tagged TYPE_TAKE_PHOTO when constructed.
 */
package com.selsarix.agent.butler.chat.itemdata

class TakePhotoData(dialogId: String) : ChatData<Any?>(dialogId) {
    init {
        type = TYPE_TAKE_PHOTO
    }
}
