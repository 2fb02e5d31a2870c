/*
 * Shows the page named "main" in hr_container and passes it the map parsed from the "pageData"
 * extra plus appId 1. onCreate sets the layout, applies the transparent status bar with dark text
 * and attaches the delegator. Pause, resume and destroy then reach the delegator after the
 * Activity's own callback. Besides the bridge and share modules, it registers a PropHandlerAdapter
 * as the external view property handler. Unlike JalderelRenderActivity, it installs no insets
 * listener, so no navigation-bar padding is added.
 */
package com.selsarix.agent.butler

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.selsarix.agent.butler.module.BridgeModule
import com.selsarix.agent.butler.module.ShareModule
import com.tencent.kuikly.core.render.android.IKuiklyRenderExport
import com.tencent.kuikly.core.render.android.exception.ErrorReason
import com.tencent.kuikly.core.render.android.expand.KuiklyRenderViewBaseDelegator
import com.tencent.kuikly.core.render.android.expand.KuiklyRenderViewBaseDelegatorDelegate
import com.tencent.kuikly.core.render.android.performace.KRMonitorType
import com.selsarix.agent.butler.adapter.PropHandlerAdapter
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.render.android.core.CoreExecuteMode
import com.tencent.kuikly.core.render.android.performace.KRLaunchData
import com.tencent.kuikly.core.render.android.performace.KRPerformanceData

/**
 * The delegator is built with this Activity as its delegate, so the render callbacks below are
 * invoked here.
 */
class MainRenderActivity : AppCompatActivity(), KuiklyRenderViewBaseDelegatorDelegate {
    /**
     * Kuikly页面的一些生命周期处理通过代理模式复用Android代码
     */
    private val jalderelRenderViewDelegator = KuiklyRenderViewBaseDelegator(this)

    /**
     * Jalderel view container
     */
    private lateinit var hrContainerView: ViewGroup
    private var loadingView: View? = null
    private var errorView: View? = null

    /**
     * 准备pageData
     */
    private fun argsToMap(): MutableMap<String, Any> {
        // Without the extra the page gets an empty map plus appId. Nothing in this class writes
        // that key, so the data depends on whoever builds the Intent.
        val pageDataString = intent.getStringExtra(KEY_PAGE_DATA) ?: return mutableMapOf()
        return JSONObject(pageDataString).toMap()
    }

    private fun createPageData(): MutableMap<String, Any> {
        // Example: pageData {"appId":9,"tab":2} reaches the page as appId 1 and tab 2, because
        // appId is written after parsing.
        return argsToMap().apply {
            put("appId", 1)
        }
    }
    /**
     * 设置沉浸式状态栏
     */
    private fun setupImmersiveMode() {
        // The earlier systemUiVisibility assignment is overwritten by the later one, so the final
        // flags are LAYOUT_STABLE, LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR.
        window?.apply {
            // 允许绘制到系统栏区域
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // 设置状态栏为透明
            window?.statusBarColor = android.graphics.Color.TRANSPARENT

            // 内容布局延伸到状态栏下方
            window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

            // 在此基础上使用深色状态栏文字，适用于浅色背景
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // 深色状态栏文字
                    )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hr)

        // 在setContentView之后设置沉浸式
        setupImmersiveMode()

        // The !! throws at startup if activity_hr lacks hr_container; the loading and error views
        // may stay null.
        hrContainerView = findViewById<ViewGroup>(R.id.hr_container)!!
        loadingView = findViewById(R.id.hr_loading)
        errorView = findViewById(R.id.hr_error)
        // The page name is the fixed "main" here and is not read from the Intent, so a pageName
        // extra has no effect in this activity.
        jalderelRenderViewDelegator.onAttach(
            hrContainerView,
            "",
            "main",
            createPageData()
        )
    }

    override fun onDestroy() {
        // The Activity's own onDestroy runs before the delegator detaches; onPause and onResume
        // below follow the same order.
        super<AppCompatActivity>.onDestroy()
        jalderelRenderViewDelegator.onDetach()
    }

    override fun onPause() {
        super<AppCompatActivity>.onPause()
        jalderelRenderViewDelegator.onPause()
    }

    override fun onResume() {
        super<AppCompatActivity>.onResume()
        jalderelRenderViewDelegator.onResume()
    }

    /**
     * Every override from here through enablePreloadClass, except registerExternalModule and
     * registerExternalRenderView, only returns or calls the inherited default.
     */
    override fun performanceMonitorTypes(): List<KRMonitorType> {
        return super.performanceMonitorTypes()
    }

    override fun registerTDFModule(export: IKuiklyRenderExport) {
        super<KuiklyRenderViewBaseDelegatorDelegate>.registerTDFModule(export)
    }

    /**
     * 可以注册Module
     */
    override fun registerExternalModule(jalderelRenderExport: IKuiklyRenderExport) {
        super.registerExternalModule(jalderelRenderExport)
        // Only the bridge and share modules are registered here. KRPathModule is registered by
        // JalderelRenderActivity only, so pages shown by this activity cannot look it up.
        jalderelRenderExport.moduleExport("HRBridgeModule") {
            BridgeModule()
        }

        jalderelRenderExport.moduleExport("HRShareModule") {
            ShareModule()
        }

    }

    override fun registerExternalRenderView(jalderelRenderExport: IKuiklyRenderExport) {
        // The default registrations run before the adapter is added, and each call of this method
        // creates a new PropHandlerAdapter.
        super.registerExternalRenderView(jalderelRenderExport)

        // 注册外部属性处理器
        jalderelRenderExport.viewPropExternalHandlerExport(
            PropHandlerAdapter()
        )
    }

    override fun registerViewExternalPropHandler(export: IKuiklyRenderExport) {
        super.registerViewExternalPropHandler(export)
    }

    override fun onJalderelRenderViewCreated() {
        super.onJalderelRenderViewCreated()
    }

    override fun onJalderelRenderContentViewCreated() {
        super.onJalderelRenderContentViewCreated()
    }

    override fun syncSendEvent(event: String): Boolean {
        return super.syncSendEvent(event)
    }

    override fun onGetPerformanceData(performanceData: KRPerformanceData) {
        super.onGetPerformanceData(performanceData)
    }

    override fun syncRenderingWhenPageAppear(): Boolean {
        return super.syncRenderingWhenPageAppear()
    }

    override fun useHostDisplayMetrics(): Boolean {
        return super.useHostDisplayMetrics()
    }

    override fun softInputMode(): Int? {
        return super.softInputMode()
    }

    override fun onGetLaunchData(launchData: KRLaunchData) {
        super.onGetLaunchData(launchData)
    }

    override fun onPageLoadComplete(
        isSuccess: Boolean, errorReason: ErrorReason?, executeMode: CoreExecuteMode
    ) {
        super.onPageLoadComplete(isSuccess, errorReason, executeMode)
    }

    override fun onUnhandledException(
        exception: Throwable, errorReason: ErrorReason, executeMode: CoreExecuteMode
    ) {
        super.onUnhandledException(exception, errorReason, executeMode)
    }

    override fun coreExecuteModeX(): CoreExecuteMode {
        return super.coreExecuteModeX()
    }

    override fun enableContextReplace(): Boolean {
        return super.enableContextReplace()
    }

    override fun enablePreloadClass(): Boolean {
        return super.enablePreloadClass()
    }

    companion object {
        /**
         * The key must match the one under which the launching Intent stores its pageData string.
         */
        private const val KEY_PAGE_DATA = "pageData"

    }
}
