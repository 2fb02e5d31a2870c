package com.ralvifen.cooui.network.server

/**
 * Runs work that needs the TV framework's visual service. What the original checked first is not
 * known here (missing own code): this plainest form runs [block] at once.
 */
object CcFrameworkUtil {
    fun runOnFrameworkVisual(block: () -> Unit) {
        block()
    }
}
