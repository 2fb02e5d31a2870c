/*
 * DialogFragment base that builds its content from onBindLayout and calls next() on an optional
 * IPriorityChain when dismissed. onCreate calls initView at once, then through a post on the root
 * view runs dealTouchable, initLoadSir and initData. A restored instance dismisses itself instead.
 * Several overrides touch private fields of Dialog and DialogFragment by reflection: show resets
 * the shown and dismissed flags, onDismiss clears pending listener messages, and onStop keeps
 * super.onStop from reaching the dialog. Each reflective block catches and logs its exceptions.
 */
package com.ralvifen.cooui.component.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ralvifen.cooui.component.coordinator.IPriorityChain
import com.ralvifen.cooui.component.ext.isDumpStack
import com.ralvifen.cooui.component.interfaces.IStatusHolder
import kotlinx.coroutines.Job
import app.player.log.Logger2

/**
 * dialog 基类
 */
abstract class BaseDialog(val chain: IPriorityChain? = null) : DialogFragment(), IStatusHolder, ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * 状态框相关任务，切换状态时取消
     */
    var statusJob: Job? = null

    companion object {
        private const val TAG = "BaseDialog"

        @JvmStatic
        fun createRootView(dialog: BaseDialog): ViewGroup =
            // 根布局没有 id 时生成一个
            (dialog.onBindLayout() as ViewGroup).apply {
                // Gives a root without an id a generated one, so the root always has a non-NO_ID
                // id.
                if (id == View.NO_ID) {
                    id = View.generateViewId()
                }
            }
    }

    /**
     * 获取根布局viewGroup
     */
    open val rootView: ViewGroup by lazy { createRootView(this) }

    /**
     * dialog是否看得见
     */
    fun isShow() = isAdded

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restored from saved state, the dialog dismisses itself rather than rebuilding, so
        // none of the init steps run.
        if (null != savedInstanceState) {
            dismiss()
            return
        }
        initView()
        // These steps are deferred through the root view's queue instead of running inside
        // onCreate. dealTouchable reads dialog.window, which is not yet used at this point.
        rootView.post {
            dealTouchable()
            initLoadSir()
            initData()
        }
        rootView.viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (isDumpStack()) {
            Thread.dumpStack()
        }
        Logger2.i(TAG, "onGlobalFocusChanged() ${oldFocus} --> ${newFocus} ")
    }

    override fun dismiss() {
        // Every dismiss allows state loss, so calling it after state is saved does not throw.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            // Removes this fragment's pending messages, with codes as labelled, from the Dialog's
            // private handler. chain.next() runs afterwards even if the reflection failed.
            val declaredField = Dialog::class.java.getDeclaredField("mListenersHandler")
            declaredField.isAccessible = true
            val mListenersHandler = declaredField[dialog] as Handler
            mListenersHandler.removeMessages(67/*DISMISS*/, this)
            mListenersHandler.removeMessages(68/*CANCEL*/, this)
            mListenersHandler.removeMessages(69/*SHOW*/, this)
        } catch (e: Exception) {
            Logger2.e(TAG, "onDestroy()", e)
        }

        chain?.next()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The dialog's content is set from rootView here, independent of the view returned to the
        // fragment.
        dialog?.setContentView(rootView)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Reuses the current dialog if there is one. Otherwise it creates a Dialog with this
     * fragment's theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = dialog ?: Dialog(requireContext(), theme)


    /**
     * dilog不支持回退处理
     */
    open fun canSwipeBack() = false

    /**
     * 加载布局
     */
    abstract fun onBindLayout(): View

    /**
     * 初始化view
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    open fun initData() {}

    internal fun initLoadSir() {
    }

    /**
     * dialog是否支持触摸响应
     */
    open fun isTouchable() = true

    open fun isTransparent() = false

    /**
     * 处理触摸事件（会限制触摸事件）
     */
    internal fun dealTouchable() {
        if (!isTouchable()) {
            // With FLAG_NOT_TOUCHABLE the window receives no touch events, and touches go to the
            // windows behind it.
            dialog?.window?.apply {
                attributes = attributes?.apply {
                    // The flag is combined with any other flags already in attributes, which
                    // are kept.
                    flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                }
            }
        }
    }

    override fun showEmptyView() {
        // Cancels pending status work when the state changes. showInitView routes through the
        // empty showLoadingView.
        statusJob?.cancel()
    }

    override fun showErrorView() {
        statusJob?.cancel()
    }

    override fun showInitView() {
        showLoadingView()
    }

    override fun showLoadingView() {}

    override fun showSuccView() {
        statusJob?.cancel()
    }

    /**
     * 通过反射将 mDismissed 和 mShownByMe 重置为 false，再以 commitAllowingStateLoss 添加
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // With both flags reset, the same instance can be shown again after an earlier dismiss. A
        // reflection failure is only logged, and the add still commits.
        try {
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.set(this, false)
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe.set(this, false)
        } catch (e: Exception) {
            Logger2.e(TAG, "show()", e)
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    private fun reload() {
        initData()
    }

    override fun onStop() {
        try {
            // mDialog is nulled around super.onStop so that DialogFragment finds no dialog to
            // hide, and the dialog is then restored. If reflection throws before that point, the
            // catch calls super.onStop normally.
            @SuppressLint("DiscouragedPrivateApi") val field = DialogFragment::class.java.getDeclaredField("mDialog")
            field.isAccessible = true
            val fieldObject = field.get(this)
            field.set(this, null)
            super.onStop()
            field.set(this, fieldObject)
        } catch (e: Exception) {
            Logger2.e(TAG, "onStop()", e)
            super.onStop()
        }
    }

}
