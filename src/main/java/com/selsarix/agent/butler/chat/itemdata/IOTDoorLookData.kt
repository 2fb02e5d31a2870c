/*
 * Chat item holding a String payload, tagged TYPE_IOT_DOOR_LOOK on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

class IOTDoorLookData(dialogId: String) : ChatData<String>(dialogId) {
    init {
        type = TYPE_IOT_DOOR_LOOK
    }
}
