/*
 * Holds one family group and its members, and `compareIgnoreOrder` checks whether a new member
 * list has the same members in any order.
 */
package com.selsarix.agent.butler.user.family.bean

import java.io.Serializable
import app.player.log.Logger2

data class FamilyGroupBean(
    var groupId:Long,
    var groupName:String?,
    var mainNickName:String?,
    var mainAvatar:String?,
    var memberSize:String,
    var detailList:List<GroupAccount>?):Serializable{
    /**
     * Returns false if either list is null or empty, so two empty lists never match. Equal sizes
     * plus mutual `containsAll` ignore repeat counts, so [a,a,b] matches [a,b,b].
     */
    fun compareIgnoreOrder(newList: List<GroupAccount>?): Boolean {
        var equal = false
        if (!detailList.isNullOrEmpty() && !newList.isNullOrEmpty()) {
            Logger2.i(
                "FamilyGroupBean",
                "compareIgnoreOrder() detailList?.size : "+detailList?.size+", newList.size ->" + newList.size
            )
            if (detailList?.size == newList.size) {
                if (detailList?.containsAll(newList) == true && newList.containsAll(detailList!!)) {
                    equal = true
                }
            }
        }
        return equal
    }
}
