package com.selsarix.agent.butler.utils

import com.selsarix.agent.butler.activity.MainActivity

/**
 * The screens a deep link's path may open.
 */
object RoutePaths {
    val routePath: Map<String, Class<*>> = mapOf(
        "/main" to MainActivity::class.java,
    )
}
