/*
 * Carries an invite link and code as a serializable value that compares equal when both fields
 * match, nulls included.
 */
package com.selsarix.agent.butler.user.family.bean

import java.io.Serializable

data class InviteFamilyBean(
    val inviteUrl :String? = null,
    val inviteCode :String? = null,
):Serializable{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteFamilyBean) return false
        return inviteUrl == other.inviteUrl &&
                inviteCode == other.inviteCode
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so two all-null beans share a hash.
        var result = inviteUrl?.hashCode() ?: 0
        result = 31 * result + (inviteCode?.hashCode() ?: 0)
        return result
    }
}
