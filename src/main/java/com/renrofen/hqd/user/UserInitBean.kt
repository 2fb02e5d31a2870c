/*
 * Status, message and parameter string received on user initialization.
 */
package com.renrofen.hqd.user

data class UserInitBean(val status: Int, val message: String, val param: String)
