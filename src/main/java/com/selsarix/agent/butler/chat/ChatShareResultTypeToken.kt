/*
 * Supplies the full HttpResult<ChatShareResult> type through its type property, which chatShare
 * uses when parsing.
 */
package com.selsarix.agent.butler.chat

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2 as GenericTypeToken
import com.selsarix.agent.butler.bean.ChatShareResult

internal class ChatShareResultTypeToken : GenericTypeToken<HttpResult<ChatShareResult>>()
