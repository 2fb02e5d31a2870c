// Stand-in for TheRouter's init flow task runner (TheRouter is not served): no tasks are declared.
package com.therouter.flow

object FlowTaskRunner {
    @JvmStatic
    fun runInitFlowTask() {
    }
}
