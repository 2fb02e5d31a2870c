/*
 * Holds one page of family file messages: `total` is a count and `resultList` holds `ItemData`
 * entries. Each entry has an id, a type and a `Result` with file details such as URL, related
 * files, audio text, times and summary. Every class is `Serializable`.
 */
package com.selsarix.agent.butler.user.family.bean

import java.io.Serializable

class FamilyFileMsgBean : Serializable {
    class Result : Serializable{
        var familyId:String?=null
        var userId:String?=null
        var fileUrl:String?=null
        var rlsFileList:List<RlsFileInfo>?=null
        var fileType:String?=null
        var audioText:String?=null
        var shootTimeStr:String?=null
        var uploadTimeStr:String?=null
        var groupAccount: GroupAccount?=null
        var role:String?=null
        var summary:String?=null
        var duration: String?=null
        var suggestion:String?=null
        var location:String?=null
    }

    class ItemData : Serializable{
        var id:String?=null
        var type:String?=null
        var result:Result?=null
    }

    /**
     * Pairs one related file's type with its URL, and as a data class it compares by value.
     */
    data class RlsFileInfo(var fileType:String?,var fileUrl:String?):Serializable



    var total:Int=0
    var resultList:List<ItemData>?=null
}
