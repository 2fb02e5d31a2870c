// Stand-in for TheRouter's action registry (TheRouter is not served): handlers by action name.
package com.therouter.router.action

object ActionManager {
    @JvmField
    val a = HashMap<String, MutableList<ActionHandler>>()
}
