/*
 * Gson type token for a nullable List<Media>, decoding TYPE_USER_FILE payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.protocol.Media
import com.google.gson.reflect.TypeToken

class UserFileTypeToken : TypeToken<List<Media>?>()
