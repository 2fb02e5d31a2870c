/*
 * Gson TypeToken subclass that captures ChatgptMessage as a runtime Type.
 */
package com.selsarix.agent.butler.chat

import com.google.gson.reflect.TypeToken
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessage

internal class ChatgptMessageTypeToken : TypeToken<ChatgptMessage>()
