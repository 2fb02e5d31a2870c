/*
 * Holds a content-update request: an optional stream query plus a list of triggers, each pairing a
 * rule name with an optional integer. The three checks scan the triggers in list order and answer
 * from the first matching rule. None of them changes state, so they can be called in any order.
 */
package com.selsarix.agent.butler.bean

import android.text.TextUtils

import java.io.Serializable

class ContentUpdate : Serializable {
    var query: Query? = null
    var triggers: List<Trigger>? = null

    class Query : Serializable {
        var streamId: Int? = null
    }

    class Trigger : Serializable {
        var rule: String? = null
        var data: Int? = null

        override fun toString(): String {
            return "Trigger(rule=$rule, data=$data,)"
        }
    }

    fun isExpose(): Boolean {
        if (triggers.isNullOrEmpty()) {
            return false
        }
        triggers?.forEach { trigger ->
            if (TextUtils.equals("expose", trigger.rule)) {
                return true
            }
        }
        return false
    }

    fun isReturnTop(): Boolean {
        if (triggers.isNullOrEmpty()) {
            return false
        }
        triggers?.forEach { trigger ->
            if (TextUtils.equals("returnTop", trigger.rule)) {
                return true
            }
        }
        return false
    }

    fun needExposeUpdate(curShowedCount: Int): Boolean {
        if (triggers.isNullOrEmpty()) {
            return false
        }
        triggers?.forEach { trigger ->
            if (TextUtils.equals("expose", trigger.rule)) {
                trigger.data?.let {
                    // Only the first "expose" trigger that carries data decides the result: data 3
                    // with curShowedCount 5 gives true, and with curShowedCount 2 gives false.
                    // Expose triggers with null data are skipped.
                    return it <= curShowedCount
                }
            }
        }
        return false
    }

    override fun toString(): String {
        return "Trigger(query=$query, triggers=$triggers,)"
    }
}
