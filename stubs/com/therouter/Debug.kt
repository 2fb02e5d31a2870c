// Stand-in for TheRouter's debug log helper (TheRouter is not served): logs only in debug builds.
@file:JvmName("TheRouterKt")

package com.therouter

import android.util.Log

var isDebug = false

fun debugOnly(tag: String, msg: String) {
    if (isDebug) Log.d("TheRouter::$tag", msg)
}
