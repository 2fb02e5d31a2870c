/*
 * Records package-to-app-id pairs taken from registration intents, keeping only pairs where both
 * extras are non-empty; a later intent for the same package overwrites its app id.
 */
package com.elraro.push.lib.reg

import android.content.Intent
import app.player.log.Logger2

object RegisterCacheOld {

    private val oldRegs: LinkedHashMap<String, String> = LinkedHashMap()


    @JvmStatic
    fun add(intent: Intent) {
        val pkg = intent.getStringExtra("pkgname")
        val appId = intent.getStringExtra("appid")
        Logger2.i("RegisterCacheOld", "add, reg info -- pkg = $pkg, appId = $appId")
        if (!pkg.isNullOrEmpty() && !appId.isNullOrEmpty()) {
            synchronized(oldRegs) {
                oldRegs[pkg] = appId
            }
        }
    }


    fun get(): Map<String, String> {
        // The caller receives the backing map itself, not a copy.
        val map = oldRegs
        synchronized(oldRegs) {
            return map
        }
    }
}
