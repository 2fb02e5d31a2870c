/*
 * Keeps the running Application in a static field, set during construction.
 */
package com.selsarix.agent.butler

import android.app.Application

class KRApplication : Application() {
    companion object {
        lateinit var application: Application
    }

    init {
        KRApplication.Companion.application = this
    }
}
