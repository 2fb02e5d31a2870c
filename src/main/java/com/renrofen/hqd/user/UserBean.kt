/*
 * Reply with status, message and a user id the caller may overwrite.
 */
package com.renrofen.hqd.user

data class UserBean(val status: Int, val message: String, var uid: String)
