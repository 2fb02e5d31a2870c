/*
 * Gson type token for DeviceChoiceBean, decoding TYPE_DEVICE_CHOICE history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.DeviceChoiceBean
import com.google.gson.reflect.TypeToken

class DeviceChoiceTypeToken : TypeToken<DeviceChoiceBean?>() {
}
