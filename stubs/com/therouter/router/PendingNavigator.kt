// Stand-in for the TheRouter library's top-level sendPendingNavigator() (flushes navigations queued before init).
// The stand-in router queues nothing, so there is nothing to send.
package com.therouter.router

fun sendPendingNavigator() {}
