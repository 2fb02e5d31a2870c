/*
 * User chat item with no payload, tagged TYPE_USER, carrying two colour strings and a style flag.
 */
package com.selsarix.agent.butler.chat.itemdata

class UserItemData(dialogId: String) : ChatData<Any?>(dialogId) {
    init {
        type = TYPE_USER
    }

    /**
     * Both colours default to empty strings and the style flag defaults to false.
     */
    var userColor1: String = ""
    var userColor2: String = ""
    var isBlackStyle: Boolean = false
}
