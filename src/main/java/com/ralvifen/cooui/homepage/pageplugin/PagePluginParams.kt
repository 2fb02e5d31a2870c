package com.ralvifen.cooui.homepage.pageplugin

/**
 * What the home page hands a page plugin when it places it.
 */
class PagePluginParams
