package com.ralvifen.cooui.component.base

import android.app.IntentService
import app.player.log.Logger2

/**
 * IntentService 基类: handles each intent on its worker thread, one at a time.
 */
@Suppress("DEPRECATION")
abstract class BaseIntentService(private val name: String) : IntentService(name) {

    override fun onCreate() {
        super.onCreate()
        Logger2.i("CCLifecycleCallback", "==================onCreate=====================$name")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.i("CCLifecycleCallback", "==================onDestroy=====================$name")
    }
}
