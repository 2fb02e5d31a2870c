/*
 * Login reply: status and message, plus token, scope, type and expiry.
 */
package com.renrofen.hqd.user

data class ObbetiaLoginBean(
    val status: Int,
    val message: String,
    var access_token: String,
    val scope: String,
    val token_type: String,
    val expires_in: Long
)
