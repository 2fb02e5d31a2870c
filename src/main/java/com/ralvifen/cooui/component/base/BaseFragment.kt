package com.ralvifen.cooui.component.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.ralvifen.cooui.component.ext.isDumpStack
import com.ralvifen.cooui.component.interfaces.IStatusHolder
import kotlinx.coroutines.Job
import app.player.log.Logger2

/**
 * Fragment 基类
 */
abstract class BaseFragment : Fragment(), IStatusHolder, ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * 状态框相关任务，切换状态时取消
     */
    var statusJob: Job? = null

    companion object {
        private const val TAG = "BaseFragment"

        @JvmStatic
        fun createRootView(fragment: BaseFragment): ViewGroup = fragment.onBindLayout() as ViewGroup
    }

    /**
     * onBindLayout runs once, on first access. Its result must be a ViewGroup.
     */
    open val rootView: ViewGroup by lazy { createRootView(this) }

    private var isInit = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A view kept from an earlier onCreateView is taken off its old parent first.
        (rootView.parent as? ViewGroup)?.removeView(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView.viewTreeObserver.addOnGlobalFocusChangeListener(this)
        // Views first, then listeners, then data; once: a kept root view keeps what they set up.
        if (isInit) return
        isInit = true
        initView()
        initListener()
        initData()
    }

    override fun onDestroyView() {
        rootView.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        super.onDestroyView()
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (isDumpStack()) {
            Thread.dumpStack()
        }
        Logger2.i(TAG, "onGlobalFocusChanged() ${oldFocus} --> ${newFocus} ")
    }

    /**
     * 实现布局
     */
    abstract fun onBindLayout(): View

    /**
     * 初始化view
     */
    abstract fun initView()

    /**
     * 初始化监听器
     */
    open fun initListener() {}

    /**
     * 初始化数据
     */
    open fun initData() {}

    override fun showEmptyView() {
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
}
