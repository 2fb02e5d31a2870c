/*
 * Describes one account belonging to a group, as a serializable value whose equality and hashing
 * are narrowed to identity and profile fields.
 */
package com.selsarix.agent.butler.user.family.bean

import java.io.Serializable

data class GroupAccount(
    var accountId: Long,
    var openId: String? = null,
    var nickName: String? = null,
    var birthday: String? = null,
    var gender: String? = null,
    var accountNickName: String? = null,
    var isMain: Int = 0,
    var groupId: Long = 0,
    var groupName: String? = null,
    var accessToken: String? = null,
    var avatar: String? = null,
    var avatarRes:Int = -1,
    var role :String? = null,
    var isVirtual :String? = null,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GroupAccount

        // Only these nine fields decide equality; groupId, groupName, accessToken, avatarRes and
        // isVirtual are ignored, so the same account listed under two groups compares equal.
        if (accountId != other.accountId) return false
        if (openId != other.openId) return false
        if (birthday != other.birthday) return false
        if (gender != other.gender) return false
        if (isMain != other.isMain) return false
        if (nickName != other.nickName) return false
        if (accountNickName != other.accountNickName) return false
        if (avatar != other.avatar) return false
        if (role != other.role) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes a subset of the fields that equals compares, so equal objects keep equal hashes;
        // toInt keeps only the low 32 bits, so accountId 4294967301 starts out like 5.
        var result = accountId.toInt()
        result = 31 * result + (openId?.hashCode() ?: 0)
        result = 31 * result + isMain
        result = 31 * result + (role?.hashCode() ?: 0)
        return result
    }
}
