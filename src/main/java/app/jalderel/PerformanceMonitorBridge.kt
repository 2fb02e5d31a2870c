/*
 * Implements IKRMonitorCallback by handing each launch or performance result, unchanged, to the
 * matching method on renderExpand.a.
 */
package app.jalderel

import com.tencent.kuikly.core.render.android.expand.a_2
import com.tencent.kuikly.core.render.android.performace.IKRMonitorCallback
import launch.LaunchData
import performance.PerformanceData

// Forwards Jalderel monitor results to the render delegate's callback.
class PerformanceMonitorBridge(val renderExpand: a_2): IKRMonitorCallback {
    /**
     * renderExpand.a is read anew on every call, so results go to whatever it holds at that
     * moment.
     */
    override fun onLaunchResult(data: LaunchData) {
        renderExpand.a.onGetLaunchData(data)
    }

    override fun onResult(data: PerformanceData) {
        renderExpand.a.onGetPerformanceData(data)
    }
}
