package com.selsarix.agent.butler

/** The skin files' log tags. */
object SkinManager {
    const val TAG_INI = "SkinIni"
}
