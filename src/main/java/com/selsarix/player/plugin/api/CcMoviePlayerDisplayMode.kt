/*
 * A closed set of string-backed display modes with three shared constants, plus other() for any
 * other text. getDisplayMode turns a stored string back into a mode, and readResolve uses it so
 * that deserializing yields the shared constants.
 */
package com.selsarix.player.plugin.api

import java.io.Serializable

class CcMoviePlayerDisplayMode : Serializable {
    /**
     * There is no equals override, so == compares identity: two results of other("21_9") are
     * different objects, so compare them with toString().
     */
    private val displayMode: String

    private constructor(displayMode: String) {
        this.displayMode = displayMode
    }

    override fun toString(): String {
        return displayMode
    }

    /**
     * A read-back mode is the shared constant of its name, so identity checks still match it.
     */
    private fun readResolve(): Any = getDisplayMode(displayMode, false)!!

    companion object {
        @JvmStatic
        val Mode_4_3 = CcMoviePlayerDisplayMode("4_3")
        @JvmStatic
        val Mode_16_9 = CcMoviePlayerDisplayMode("16_9")
        @JvmStatic
        val Mode_Auto = CcMoviePlayerDisplayMode("auto")

        fun getDisplayMode(displayMode: String?, ignoredOtherMode: Boolean = true): CcMoviePlayerDisplayMode? {
            return when {
                displayMode == null -> null
                displayMode == Mode_4_3.toString() -> Mode_4_3
                displayMode == Mode_16_9.toString() -> Mode_16_9
                displayMode == Mode_Auto.toString() -> Mode_Auto
                // A null input gives null either way. With the default true, an unknown string
                // such as "21_9" gives null; with false it gives other("21_9").
                ignoredOtherMode -> null
                else -> other(displayMode)
            }
        }

        @JvmStatic
        fun other(displayMode: String): CcMoviePlayerDisplayMode {
            return CcMoviePlayerDisplayMode(displayMode)
        }
    }
}
