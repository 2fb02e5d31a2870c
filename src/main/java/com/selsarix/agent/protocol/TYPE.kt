/*
 * Declares three constants with ordinals in declaration order: INPUT 0, OUTPUT 1, CUSTOM 2.
 */
package com.selsarix.agent.protocol

enum class TYPE {
    INPUT, OUTPUT, CUSTOM
}
