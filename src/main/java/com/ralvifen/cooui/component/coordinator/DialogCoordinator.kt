package com.ralvifen.cooui.component.coordinator

import android.content.Context

/**
 * 弹窗协调器: shows the app's dialogs one at a time, by [DialogPriority].
 */
class DialogCoordinator(val context: Context) {
    companion object
}
