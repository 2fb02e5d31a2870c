/*
 * Logs each string and directive pair under the ChatPresenter tag, then passes both halves
 * unchanged to onDirective.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.protocol.Directive
import app.player.log.Logger2

import kotlin.Pair

internal suspend fun ChatPresenter.handleDirectivePair(it:Pair<String, Directive>){
    Logger2.i("ChatPresenter", "directiveFlow: first: ${it.first} second: ${it.second}")
    onDirective(it.first, it.second)
}
