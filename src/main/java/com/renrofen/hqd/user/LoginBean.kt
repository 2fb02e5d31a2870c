/*
 * Holds the status code and message returned by several user calls.
 */
package com.renrofen.hqd.user

data class LoginBean(
    val status: Int,
    val message: String
)
