/*
 * Pairs an action type with an optional list of untyped directives.
 */
package app.postman.message

import com.obbetia.ai.ourex.util.ActionType

data class Action(val type: ActionType, val directives: List<Any>?)
