/*
 * Base for RouteItem replacers: default priority 5, watch accepts every item including null,
 * subclasses implement replace.
 */
package app.route.rewrite

import com.therouter.router.RouteItem

abstract class RouteItemReplacer {

    open val priority: Int
        get() = 5

    open fun watch(routeItem: RouteItem?): Boolean {
        return true
    }

    abstract fun replace(routeItem: RouteItem?): RouteItem?

}
