/*
 * Gson type token for WaterFallBean, decoding TYPE_AI_REC history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.WaterFallBean
import com.google.gson.reflect.TypeToken

class WaterFallTypeToken : TypeToken<WaterFallBean?>()
