/*
 * Enumerates error kinds; its only constant is ServerError.
 */
package com.renrofen.hqd.net

enum class ErrorType {
    ServerError
}
