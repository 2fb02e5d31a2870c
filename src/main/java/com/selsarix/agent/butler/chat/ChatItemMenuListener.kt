/*
 * Callbacks for chat message menu actions; all but onComplaint take the item position, and
 * collect, complaint and share also take the ChatData and a selectPosition.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.itemdata.ChatData

// 消息菜单监听
interface ChatItemMenuListener {
   fun onCopy(position: Int,text: String)
   fun onRead(position: Int,text: String)
   fun onDelete(position: Int)
   fun onCollect(position: Int,chatData: ChatData<*>,selectPosition: Int)
   fun onComplaint(chatData: ChatData<*>,selectPosition: Int)
   fun onShare(position: Int,chatData: ChatData<*>,selectPosition: Int)
}
