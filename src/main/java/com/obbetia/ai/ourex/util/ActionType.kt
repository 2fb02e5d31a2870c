/*
 * Two-valued verdict: allow or deny.
 */
package com.obbetia.ai.ourex.util

enum class ActionType {
    ALLOW,
    DENY,
}
