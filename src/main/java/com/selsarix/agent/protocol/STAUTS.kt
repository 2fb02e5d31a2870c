/*
 * Lists the states a StatusBean can carry; IDLE is its default.
 */
package com.selsarix.agent.protocol

enum class STAUTS {
    IDLE, LOADING, ERROR, ABORT, COMPELETE, CANCEL
}
