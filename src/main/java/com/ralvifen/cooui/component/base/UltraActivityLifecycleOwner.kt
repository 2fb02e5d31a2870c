/*
 * Exposes the activity's mirrored registry, not its own lifecycle, as a LifecycleOwner.
 */
package com.ralvifen.cooui.component.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class UltraActivityLifecycleOwner(activity: UltraActivity) : LifecycleOwner {
    override val lifecycle: Lifecycle = activity.lifecycleRegistry
}
