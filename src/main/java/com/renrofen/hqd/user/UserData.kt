/*
 * Immutable record of a user's account, identity, profile picture, gender, location and birthday
 * fields.
 */
package com.renrofen.hqd.user

data class UserData(val account: String, val tvMark: String,
                    val uid: String, val userName: String,
                    val nikeName: String, val picture: String,
                    val gender: String, val province: String, val city: String,
                    val birthday: String)
