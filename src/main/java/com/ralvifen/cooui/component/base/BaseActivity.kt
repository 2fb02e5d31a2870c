/*
 * Base Activity that builds its content from onBindLayout, sets up edge-to-edge insets, key
 * forwarding and focus logging, and tears these down in onDestroy. onCreate follows a fixed order:
 * wrap the window callback, stop if already finishing, register in ActivityStack, set rootView as
 * content, then call initView, initListener, initObserver and initData. Each lifecycle override
 * logs the callback with the class name. The IStatusHolder methods cancel statusJob when switching
 * to the empty, error or success state. onDestroy unregisters from the theme engine and
 * ActivityStack and clears InputMethodManager references to this Activity by reflection.
 */
package com.ralvifen.cooui.component.base

import activity.ActivityStack
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.view.WindowCallbackWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.util.isBackKey
import com.ralvifen.cooui.component.ext.isDumpStack
import com.ralvifen.cooui.component.interfaces.IStatusHolder
import com.selsarix.engine.ext.dp2
import com.selsarix.os.theme.engine.SelsarixThemeEngine
import kotlinx.coroutines.Job
import app.player.log.Logger2

/**
 * Activity 基类
 */
@SuppressLint("ExtendsDetector")
abstract class BaseActivity : UltraActivity(), IStatusHolder, ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * activity是否为详情页
     */
    var isDetailActivity: Boolean = false

    /**
     * 状态框相关任务，切换状态时取消
     */
    var statusJob: Job? = null
    /**
     * The canonical name identifies the concrete subclass in logs. It is null for anonymous or
     * local subclasses.
     */
    private val TAG = this.javaClass.canonicalName

    /**
     * Built on first access, which onCreate triggers through setContentView. onBindLayout must
     * return a ViewGroup or the cast in createRootView throws ClassCastException. If onCreate
     * returned early, the first access happens in onDestroy.
     */
    open val rootView: ViewGroup by lazy { createRootView(this) }

    companion object {
        @JvmStatic
        fun createRootView(activity: BaseActivity): ViewGroup = activity.onBindLayout() as ViewGroup
    }

    /**
     * Reads the private fields mCurRootView, mServedView and mNextServedView of the
     * InputMethodManager by reflection and nulls each one that holds a View whose context is this
     * one. Null or non-View fields are skipped. The loop returns at the first View from another
     * context, which leaves the later fields untouched. Any reflection failure, such as a missing
     * field, is caught and logged.
     */
    @SuppressLint("PrivateApi")
    private fun fixInputMethodManagerLeak(context: Context) {
        try {
            val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                ?: return

            val fieldNames = arrayOf("mCurRootView", "mServedView", "mNextServedView")

            for (i in fieldNames.indices) {
                val declaredField = imm.javaClass.getDeclaredField(fieldNames[i])
                declaredField.isAccessible = true
                val fieldValue = declaredField[imm]
                if (fieldValue != null && fieldValue is View) {
                    if (fieldValue.context === context) {
                        declaredField[imm] = null
                    } else {
                        return
                    }
                }
            }
        } catch (th: Throwable) {
            Logger2.e(TAG, "fixInputMethodManagerLeak() ${th.message}")
        }
    }

    open fun initObserver(){}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.i("CCLifecycleCallback", "==================onActivityResult=====================$TAG")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.i("CCLifecycleCallback", "==================onCreate = $savedInstanceState=====================$TAG")

        super.onCreate(savedInstanceState)

        // Wraps the existing window callback. Menu and back key events go straight to this
        // Activity's dispatchKeyEvent, and every other event goes to the wrapped callback.
        window.callback = object : WindowCallbackWrapper(window.callback) {
            // 菜单键和返回键交给 Activity 处理
            override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                val result = when {
                    event.keyCode == KeyEvent.KEYCODE_MENU -> this@BaseActivity.dispatchKeyEvent(event)
                    event.isBackKey() -> {
                        this@BaseActivity.dispatchKeyEvent(event)
                    }

                    else -> super.dispatchKeyEvent(event)
                }
                Logger2.i(TAG, "dispatchKeyEvent() event : $event, result : $result")
                return result
            }
        }

        if (null != savedInstanceState) {
            Logger2.i(TAG, "onCreate() Activity be rebuild $savedInstanceState")
        }

        // If finish() was already called, for example by a subclass before super.onCreate, setup
        // stops here. Then there is no stack registration, content view, focus listener or init
        // call.
        if (isFinishing) {
            Logger2.i(TAG, "finish() called by subclass , return")
            return
        }

        ActivityStack.addActivity(this)

        setContentView(rootView)
        // Content now draws behind the system bars. The listener below restores only the bottom
        // padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom.takeIf {
                it > 30.dp2
            }?.let { bottom ->
                rootView.setPadding(
                    window.decorView.paddingLeft,
                    window.decorView.paddingTop,
                    window.decorView.paddingRight,
                    bottom
                )
            }
            insets
        }

        rootView.viewTreeObserver.addOnGlobalFocusChangeListener(this)

        // Subclasses can rely on this order: views exist before listeners, observers and data
        // loading.
        initView()
        initListener()
        initObserver()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering from the theme engine is guarded so that a failure there is only logged
        // and the remaining cleanup still runs.
        try {
            SelsarixThemeEngine.getInstance().unRegisterActivity(this)
        } catch (e: Throwable) {
            Logger2.e(TAG, "unRegisterActivity error", e)
        }
        Logger2.i("CCLifecycleCallback", "==================onDestroy=====================$TAG")
        ActivityStack.finishActivity(this)
        rootView.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        fixInputMethodManagerLeak(this)
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // When enabled, prints the current thread's stack on each focus change to show which code
        // moved focus.
        if (isDumpStack()) {
            Thread.dumpStack()
        }
        Logger2.i(TAG, "onGlobalFocusChanged() ${oldFocus} --> ${newFocus} ")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger2.i("CCLifecycleCallback", "==================onNewIntent=====================$TAG")
    }

    override fun onPause() {
        super.onPause()

        Logger2.i("CCLifecycleCallback", "==================onPause=====================$TAG")
    }

    override fun onRestart() {
        super.onRestart()
        Logger2.i("CCLifecycleCallback", "==================onRestart=====================$TAG")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Logger2.i("CCLifecycleCallback", "==================onRestoreInstanceState = $savedInstanceState=====================$TAG")
    }

    override fun onResume() {
        super.onResume()
        Logger2.i("CCLifecycleCallback", "==================onResume=====================$TAG")
    }


    override fun onStart() {
        super.onStart()
        Logger2.i("CCLifecycleCallback", "==================onStart=====================$TAG")
    }

    override fun onStop() {
        super.onStop()
        Logger2.i("CCLifecycleCallback", "==================onStop=====================$TAG")
    }

    /**
     * 初始化view
     */
    abstract fun initView()

    /**
     * 初始化监听器
     */
    abstract fun initListener()

    /**
     * 实现布局
     */
    abstract fun onBindLayout(): View

    /**
     * Reruns only initData. Views, listeners and observers are not rebuilt.
     */
    open fun reload() {
        Logger2.i(TAG, "onReload() ")
        initData()
    }

    /**
     * 初始化数据
     */
    abstract fun initData()

    override fun showEmptyView() {
        // Cancels pending status work so it cannot override the new state. The field is not
        // cleared, so a later cancel is a no-op on a finished job.
        statusJob?.cancel()
    }

    override fun showErrorView() {
        statusJob?.cancel()
    }

    override fun showInitView() {
        showLoadingView()
    }

    /**
     * Empty by default, and showInitView routes through it, so overriding this covers both.
     */
    override fun showLoadingView() {}

    override fun showSuccView() {
        statusJob?.cancel()
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        // Exceptions, such as unregistering a receiver that was never registered, are logged
        // instead of thrown.
        try {
            super.unregisterReceiver(receiver)
        } catch (e: Exception) {
            Logger2.e(TAG, e.message)
        }
    }
}
