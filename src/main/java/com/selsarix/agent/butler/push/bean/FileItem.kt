/*
 * Serializable file description with an optional URL, image list, name and size.
 */
package com.selsarix.agent.butler.push.bean

import java.io.Serializable

data class FileItem(val fileUrl:String?=null,val imageList:List<String>?=null,val name:String?=null,val fileSize:Long?=null) : Serializable{
}
