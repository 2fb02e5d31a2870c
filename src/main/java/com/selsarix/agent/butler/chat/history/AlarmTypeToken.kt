/*
 * Gson type token for AlarmData.ItemBean, decoding TYPE_ALARM history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.chat.itemdata.AlarmData
import com.google.gson.reflect.TypeToken

class AlarmTypeToken : TypeToken<AlarmData.ItemBean?>()
