package com.selsarix.agent.butler

import app.callback.DirtyTextView

/**
 * Adds a BackDisableHolder child and configures it with init.
 */
fun DirtyTextView<*, *>.RouterNavBar(init: BackDisableHolder.() -> Unit) {
    addChild(BackDisableHolder(), init)
}
