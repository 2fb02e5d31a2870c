/*
 * Holds the numeric status and message returned by the inquiry endpoint.
 */
package com.renrofen.hqd.auth

data class AuthBean(
    val status: Int,
    val message: String
)
