/*
 * Immutable user identity record. Every field defaults to an empty string except role, which
 * defaults to the string "null".
 */
package com.selsarix.agent.protocol

data class UserInfo(
    val openId: String = "",
    val aiAccountId: String = "",
    val familyId: String = "",
    val role: String = "null",
    val registName: String = "",
    val gender: String = "",
    val groupId: String = "",
    val groupRoleId: String = "",
)
