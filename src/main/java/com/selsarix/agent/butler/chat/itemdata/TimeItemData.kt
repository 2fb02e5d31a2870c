/*
 * Time marker item: fixed dialogId "time", TYPE_TIME, and the given timestamp.
 */
package com.selsarix.agent.butler.chat.itemdata

class TimeItemData(timestamp: Long) : ChatData<Any?>("time") {
    init {
        type = TYPE_TIME
        this.timestamp = timestamp
    }
}
