// Stand-in for Kuikly's render view delegator (com.tencent.kuikly render, not served): puts a
// page's render view into the host's container, lets the host register its modules, opens the page
// by name, forwards the lifecycle and tells the host how the load went. The view draws nothing.
package com.tencent.kuikly.core.render.android.expand

import android.os.SystemClock
import android.view.ViewGroup
import com.tencent.kuikly.core.render.android.KuiklyRenderView
import com.tencent.kuikly.core.render.android.exception.ErrorReason
import com.tencent.kuikly.core.render.android.performace.KRLaunchData
import com.tencent.kuikly.core.render.android.performace.KRPerformanceData

class KuiklyRenderViewBaseDelegator(private val delegate: KuiklyRenderViewBaseDelegatorDelegate) {
    var renderView: KuiklyRenderView? = null
        private set

    fun onAttach(container: ViewGroup, contextCode: String, pageName: String, pageData: Map<String, Any>) {
        val start = SystemClock.elapsedRealtime()
        val view = KuiklyRenderView(container.context, pageName, pageData)
        try {
            delegate.registerExternalModule(view)
            delegate.registerExternalRenderView(view)
            delegate.registerViewExternalPropHandler(view)
            delegate.registerTDFModule(view)
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.loadPage()
        } catch (e: Exception) {
            delegate.onUnhandledException(e, ErrorReason.INITIALIZE, delegate.coreExecuteModeX())
            delegate.onPageLoadComplete(false, ErrorReason.INITIALIZE, delegate.coreExecuteModeX())
            return
        }
        renderView = view
        delegate.onJalderelRenderViewCreated()
        delegate.onJalderelRenderContentViewCreated()
        val end = SystemClock.elapsedRealtime()
        delegate.onGetLaunchData(KRLaunchData(pageName, start, end))
        delegate.onGetPerformanceData(KRPerformanceData(pageName, end - start))
        delegate.onPageLoadComplete(true, null, delegate.coreExecuteModeX())
    }

    fun onPause() {
        renderView?.pause()
    }

    fun onResume() {
        renderView?.resume()
    }

    fun onDetach() {
        renderView?.destroy()
        renderView = null
    }
}
