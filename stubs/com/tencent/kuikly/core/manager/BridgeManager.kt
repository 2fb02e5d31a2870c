// Stand-in for Kuikly's BridgeManager (com.tencent.kuikly.core.manager, not served): the pages by
// name, as the core's generated entry registers them, and a new page for a name.
package com.tencent.kuikly.core.manager

import com.tencent.kuikly.core.pager.Pager

object BridgeManager {
    private val pageCreators = HashMap<String, () -> Pager>()

    fun registerPageRouter(pageName: String, creator: () -> Pager) {
        pageCreators[pageName] = creator
    }

    /** A new page registered under this name; null when no page has it. */
    fun createPager(pageName: String): Pager? = pageCreators[pageName]?.invoke()
}
