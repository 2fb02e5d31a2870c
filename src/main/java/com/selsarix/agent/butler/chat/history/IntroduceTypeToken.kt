/*
 * Gson type token for IntroduceBean, decoding TYPE_INTRODUCE history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.protocol.IntroduceBean
import com.google.gson.reflect.TypeToken

class IntroduceTypeToken : TypeToken<IntroduceBean?>() {

}
