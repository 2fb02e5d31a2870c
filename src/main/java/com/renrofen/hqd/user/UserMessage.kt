/*
 * A user's name together with an identifier string.
 */
package com.renrofen.hqd.user

data class UserMessage(val userName:String,val id:String)
