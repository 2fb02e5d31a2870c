/*
 * Gson type token for AigcTaskResult<String>, decoding TYPE_TELLING_STORY history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.google.gson.reflect.TypeToken

class TellingStoryTypeToken : TypeToken<AigcTaskResult<String>>()
