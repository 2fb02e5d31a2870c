// Stand-in for TheRouter's flow task scheduler (TheRouter is not served): no tasks are declared.
package com.therouter.flow

class FlowTaskScheduler {
    var scheduled = false

    fun initSchedule() {
        scheduled = true
    }
}
