// Stand-in for Kuikly's render view delegate (com.tencent.kuikly render, not served): the hooks a
// host activity overrides to register its modules and hear how the page loaded. Each has a default.
package com.tencent.kuikly.core.render.android.expand

import com.tencent.kuikly.core.render.android.IKuiklyRenderExport
import com.tencent.kuikly.core.render.android.core.CoreExecuteMode
import com.tencent.kuikly.core.render.android.exception.ErrorReason
import com.tencent.kuikly.core.render.android.performace.KRLaunchData
import com.tencent.kuikly.core.render.android.performace.KRMonitorType
import com.tencent.kuikly.core.render.android.performace.KRPerformanceData

interface KuiklyRenderViewBaseDelegatorDelegate {
    fun performanceMonitorTypes(): List<KRMonitorType> = emptyList()

    fun registerTDFModule(export: IKuiklyRenderExport) {
    }

    fun registerExternalModule(jalderelRenderExport: IKuiklyRenderExport) {
    }

    fun registerExternalRenderView(jalderelRenderExport: IKuiklyRenderExport) {
    }

    fun registerViewExternalPropHandler(export: IKuiklyRenderExport) {
    }

    fun onJalderelRenderViewCreated() {
    }

    fun onJalderelRenderContentViewCreated() {
    }

    fun syncSendEvent(event: String): Boolean = false

    fun onGetPerformanceData(performanceData: KRPerformanceData) {
    }

    fun syncRenderingWhenPageAppear(): Boolean = true

    fun useHostDisplayMetrics(): Boolean = false

    fun softInputMode(): Int? = null

    fun onGetLaunchData(launchData: KRLaunchData) {
    }

    fun onPageLoadComplete(isSuccess: Boolean, errorReason: ErrorReason?, executeMode: CoreExecuteMode) {
    }

    fun onUnhandledException(exception: Throwable, errorReason: ErrorReason, executeMode: CoreExecuteMode) {
    }

    fun coreExecuteModeX(): CoreExecuteMode = CoreExecuteMode.JVM

    fun enableContextReplace(): Boolean = false

    fun enablePreloadClass(): Boolean = false
}
