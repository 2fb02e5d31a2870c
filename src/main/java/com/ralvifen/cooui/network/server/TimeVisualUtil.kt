package com.ralvifen.cooui.network.server

/**
 * Registers for the TV framework's visual service callbacks. The original's registration is
 * missing own code whose behaviour is not known here; this plainest form registers nothing.
 */
object TimeVisualUtil {
    fun addGlobalVisualServiceCallback() {
    }
}
