/*
 * Gson type token for a nullable List<String>, decoding TYPE_AI_VIDEO history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.google.gson.reflect.TypeToken

class AiVideoTypeToken : TypeToken<List<String>?>() {
}
