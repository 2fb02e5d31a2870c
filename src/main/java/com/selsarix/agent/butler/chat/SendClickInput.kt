/*
 * Forwards a clicked input string directly to the chat controller's input method.
 */
package com.selsarix.agent.butler.chat

internal fun ChatPresenter.sendClickInput(input:String){
    chatControler.input(input)
}
