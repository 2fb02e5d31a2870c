/*
 * Gson type token for WaterFallBean, decoding TYPE_MOVIE_PLAY_LIST history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.WaterFallBean
import com.google.gson.reflect.TypeToken

class MoviePlayListTypeToken : TypeToken<WaterFallBean?>()
