/*
 * Request body for a paged family file query: `pageNum` starts at 0 and `pageSize` at 20, while
 * the other filters stay null unless set.
 */
package com.selsarix.agent.butler.user.family.bean

import java.io.Serializable

data class FamilyFileMsgBody(var openId:String?=null,
                             var typeList:List<String>?=null,
                             var pageNum:Int=0,
                             var pageSize:Int=20,
                             var familyId:String?=null,
                             var location:String?=null,
                             var month:String?=null):Serializable
