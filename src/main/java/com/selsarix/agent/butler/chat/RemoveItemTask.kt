/*
 * Removes the given chat item from the presenter's layout.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.itemdata.ChatData

internal fun ChatPresenter.removeItemTask(data:ChatData<*>){
    layout.removeItem(data)
}
