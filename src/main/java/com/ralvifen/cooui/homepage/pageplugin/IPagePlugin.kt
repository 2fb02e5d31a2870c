package com.ralvifen.cooui.homepage.pageplugin

import android.content.Context
import android.view.ViewGroup

/**
 * A page the home page shows as one of its tabs.
 */
interface IPagePlugin {
    fun setParams(params: PagePluginParams)

    fun getParams(): PagePluginParams

    fun setContext(hostContext: Context, pluginContext: Context?)

    fun getView(): ViewGroup

    fun obtainFocus(): Boolean

    fun setPluginBoundaryCallback(boundaryCallback: IPluginBoundaryCallback)

    fun setPluginCallback(callback: IPagePluginCallback)

    fun changePageMode(mode: Int)

    fun forceRefreshData()

    fun initData()

    /** Puts the page back to its first scroll position; nothing to do by default. */
    fun resetDefaultScrollState() {}
}
