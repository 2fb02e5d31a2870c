/*
 * Gson type token for MusicBean, decoding TYPE_MUSIC history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.MusicBean
import com.google.gson.reflect.TypeToken

class MusicTypeToken : TypeToken<MusicBean?>() {

}
