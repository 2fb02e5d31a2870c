package com.ralvifen.cooui.navigate.bean

/**
 * One tab of the home navigation: its id, title and the params its content is requested with.
 */
class TabItemBean {
    var tabId: Int = 0
    var tabTitle: String = ""
    var params: String? = null
}
