package com.ralvifen.cooui.homepage.pageplugin

/**
 * What a page plugin reports to the home page about its content.
 */
interface IPagePluginCallback {
    fun onPluginStartRefresh(plugin: IPagePlugin)

    fun onPluginUICreated(plugin: IPagePlugin, pullRightToRefresh: Boolean)

    fun onPluginError()
}
