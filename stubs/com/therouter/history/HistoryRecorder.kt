// Stand-in for TheRouter's history recorder (TheRouter is not served): a counter and the recorded
// entries by their counter value.
package com.therouter.history

object HistoryRecorder {
    @JvmField
    var a = 0

    @JvmField
    val c = LinkedHashMap<String, History>()
}
