/*
 * Application base that only logs attachBaseContext and onCreate after calling super, so
 * subclasses add the real startup work.
 */
package com.ralvifen.cooui.component.base

import android.app.Application
import android.content.Context
import app.player.log.Logger2

abstract class BaseApplication:Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Logger2.i("BaseApplication", "attachBaseContext() base : $base")
    }

    override fun onCreate() {
        super.onCreate()
        Logger2.i("BaseApplication", "onCreate() ")
    }

    companion object
}
