/*
 * Chat item tagged TYPE_DEVICE_CHOICE carrying a DeviceChoiceBean, whose dialogId defaults to an
 * empty string.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.DeviceChoiceBean

class DeviceChoiceData(dialogId: String = "") : ChatData<DeviceChoiceBean>(dialogId) {
    init {
        type = TYPE_DEVICE_CHOICE
    }
}
