package com.ralvifen.cooui.homepage.pageplugin

import android.view.View

/**
 * Told when focus leaves a plugin over its top edge; true when the home page took the focus.
 */
interface IPluginBoundaryCallback {
    fun onTopBoundary(plugin: IPagePlugin, view: View): Boolean
}
