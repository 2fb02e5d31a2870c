/*
 * String-backed player states: nine shared constants for the usual lifecycle, plus other() for any
 * further name.
 */
package com.selsarix.player.plugin.api

import java.io.Serializable

class CcMoviePlayerState : Serializable {
    /**
     * There is no equals override or readResolve, so == compares identity and a state read back
     * from a stream is not == to its constant; compare toString() instead.
     */
    private val state: String

    private constructor(state: String) {
        this.state = state
    }

    override fun toString(): String {
        return state
    }

    companion object {
        @JvmStatic
        val Idle = CcMoviePlayerState("Idle")
        @JvmStatic
        val Initialized = CcMoviePlayerState("Initialized")
        @JvmStatic
        val Preparing = CcMoviePlayerState("Preparing")
        @JvmStatic
        val Prepared = CcMoviePlayerState("Prepared")
        @JvmStatic
        val Playing = CcMoviePlayerState("Playing")
        @JvmStatic
        val Paused = CcMoviePlayerState("Paused")
        @JvmStatic
        val Stopped = CcMoviePlayerState("Stopped")
        @JvmStatic
        val Error = CcMoviePlayerState("Error")
        @JvmStatic
        val Completed = CcMoviePlayerState("Completed")

        /**
         * Each call builds a new object, so other("Idle") is not == Idle.
         */
        @JvmStatic
        fun other(state: String): CcMoviePlayerState {
            return CcMoviePlayerState(state)
        }
    }
}
