/*
 * Chat item tagged TYPE_ALARM whose payload pairs an AlarmPayload with mutable check and removal
 * flags.
 */
package com.selsarix.agent.butler.chat.itemdata

import java.io.Serializable

class AlarmData(dialogId: String) : ChatData<AlarmData.ItemBean>(dialogId) {
    /**
     * eventID starts at -1, the same value addRemind returns on failure.
     */
    data class ItemBean(
        val payload: AlarmPayload = AlarmPayload(),
        var eventID: Long = -1L,
        val title: String = "吃饭",
        val desc: String = "明天 8:00",
        var isChecked: Boolean = true,
        var isRemoved: Boolean = false,
    ) : Serializable

    init {
        type = TYPE_ALARM
    }
}
