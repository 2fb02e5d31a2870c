/*
 * Opens one Kuikly-rendered page. The page name and its JSON data arrive as Intent string extras:
 * the companion's start overloads write them and onCreate reads them. onCreate inflates the
 * layout, makes the status bar transparent with dark text, and hands hr_container, the page name
 * and the data map to the delegator. It then pads the content view above a tall bottom system bar.
 * Pause, resume and destroy reach the delegator after the Activity's own callback, and
 * registerExternalModule adds three named modules.
 */
package com.selsarix.agent.butler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.module.BridgeModule
import com.selsarix.agent.butler.module.KRPathModule
import com.selsarix.agent.butler.module.ShareModule
import com.selsarix.engine.ext.getDp2
import com.tencent.kuikly.core.render.android.IKuiklyRenderExport
import com.tencent.kuikly.core.render.android.exception.ErrorReason
import com.tencent.kuikly.core.render.android.expand.KuiklyRenderViewBaseDelegator
import com.tencent.kuikly.core.render.android.expand.KuiklyRenderViewBaseDelegatorDelegate
import com.tencent.kuikly.core.render.android.performace.KRMonitorType
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.render.android.core.CoreExecuteMode
import com.tencent.kuikly.core.render.android.performace.KRLaunchData
import com.tencent.kuikly.core.render.android.performace.KRPerformanceData

/**
 * Hosts one Jalderel page inside hr_container. The page name comes from the "pageName" extra and the
 * page data from the "pageData" extra, and lifecycle calls are forwarded to the delegator.
 */
class JalderelRenderActivity : AppCompatActivity(), KuiklyRenderViewBaseDelegatorDelegate {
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
        // A missing extra gives an empty map, so the page then receives only appId; otherwise the
        // JSON text is parsed into a map. The one-argument start writes "{}", which also ends as
        // an empty map.
        val pageDataString = intent.getStringExtra(KEY_PAGE_DATA) ?: return mutableMapOf()
        return JSONObject(pageDataString).toMap()
    }

    private fun createPageData(): MutableMap<String, Any> {
        // appId is put after parsing, so it overwrites any appId the caller sent: pageData
        // {"appId":5,"q":"a"} reaches the page as appId 1 and q "a".
        return argsToMap().apply {
            put("appId", 1)
        }
    }

    /**
     * 获取要加载的页面名称
     */
    private fun getPageName(): String {
        // Both a missing extra and an empty string fall back to "router", so start(context, "")
        // opens the router page.
        val name = intent.getStringExtra(KEY_PAGE_NAME) ?: ""
        return name.ifEmpty {
            "router"
        }
    }



    /**
     * 设置沉浸式状态栏
     */
    private fun setupImmersiveMode() {
        // The last systemUiVisibility assignment replaces the one before it, so the flags that
        // stay are LAYOUT_STABLE, LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR.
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
        // The layout must be set first, because the findViewById calls below search it, and the !!
        // on hr_container throws if that id is absent.
        setContentView(R.layout.activity_hr)

        // 在setContentView之后设置沉浸式
        setupImmersiveMode()

        hrContainerView = findViewById<ViewGroup>(R.id.hr_container)!!
        loadingView = findViewById(R.id.hr_loading)
        errorView = findViewById(R.id.hr_error)
        // The container must already be assigned here. Page name and data are read from the Intent
        // only at this point, so the extras must be on the Intent that creates the Activity.
        jalderelRenderViewDelegator.onAttach(
            hrContainerView,
            "",
            getPageName(),
            createPageData()
        )

        // 启用边到边显示
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Runs whenever insets are dispatched. When the bottom system-bar inset exceeds
        // getDp2(30), the content view gets that inset as bottom padding and keeps the decor
        // view's left, top and right padding. A smaller inset leaves the padding as it was,
        // including padding set on an earlier pass.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            if (navigationBarHeight > getDp2(30)) // 导航高度大于 30，有导航栏
            {
                val rootView = findViewById<View>(android.R.id.content)!!
                rootView.setPadding(
                    window.decorView.paddingLeft,
                    window.decorView.paddingTop,
                    window.decorView.paddingRight,
                    navigationBarHeight
                )
            }
            // The insets are returned as received, so this listener consumes none of them.
            return@setOnApplyWindowInsetsListener insets
        }
    }

    override fun onDestroy() {
        // The qualified super selects AppCompatActivity's implementation, and the delegator
        // detaches only after the Activity's own teardown; onPause and onResume use the same
        // order.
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
     * Every override from here through enablePreloadClass, except registerExternalModule, only
     * returns or calls the inherited interface default.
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
        // The inherited registrations run first, then the three names below are added.
        super.registerExternalModule(jalderelRenderExport)
        // The Jalderel page looks modules up by these string names, so renaming one breaks the
        // page-side lookup. Each lambda builds a new module instance when it is called.
        jalderelRenderExport.moduleExport("HRBridgeModule") {
            BridgeModule()
        }

        jalderelRenderExport.moduleExport("HRShareModule") {
            ShareModule()
        }

        jalderelRenderExport.moduleExport("KRPathModule") {
            KRPathModule()
        }

    }

    override fun registerExternalRenderView(jalderelRenderExport: IKuiklyRenderExport) {
        super.registerExternalRenderView(jalderelRenderExport)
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
         * start writes the extras under these keys, and getPageName and argsToMap read them back.
         */
        private const val KEY_PAGE_NAME = "pageName"
        private const val KEY_PAGE_DATA = "pageData"

        /**
         * The JSONObject is turned into text for the Intent and parsed back by argsToMap, so only
         * values that survive that JSON round trip reach the page. For "family_album" a page-view
         * event with a fixed page id and title is submitted before startActivity is called.
         */
        fun start(context: Context, pageName: String, pageData: JSONObject) {
            if (pageName == "family_album") {
                EventManager.getSubmitter().submitEventByte(
                    "pageview_sys_enter",
                    EventParam().apply {
                        withParam("page_id_current", "5000010011")
                        withParam("page_title_current", "家庭相册")
                    }
                )
            }
            context.startActivity(Intent(context, JalderelRenderActivity::class.java).apply {
                putExtra(
                    KEY_PAGE_NAME, pageName
                )
                putExtra(
                    KEY_PAGE_DATA, pageData.toString()
                )
            })
        }

        /**
         * Same as the overload above, except the data extra is the literal "{}", so the page
         * receives a map holding only appId 1.
         */
        fun start(context: Context, pageName: String) {
            if (pageName == "family_album") {
                EventManager.getSubmitter().submitEventByte(
                    "pageview_sys_enter",
                    EventParam().apply {
                        withParam("page_id_current", "5000010011")
                        withParam("page_title_current", "家庭相册")
                    }
                )
            }
            context.startActivity(Intent(context, JalderelRenderActivity::class.java).apply {
                putExtra(
                    KEY_PAGE_NAME, pageName
                )
                putExtra(
                    KEY_PAGE_DATA, "{}"
                )
            })
        }

    }

}
