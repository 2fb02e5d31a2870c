/*
 * Gson type token for AIBean, decoding stored TYPE_AI answer payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.AIBean
import com.google.gson.reflect.TypeToken

class AnswerTypeToken : TypeToken<AIBean?>() {

}
