/*
 * Gson type token for AigcTaskResult<String>, decoding TYPE_SKITS_RESULT history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.google.gson.reflect.TypeToken

class SkitsResultTypeToken : TypeToken<AigcTaskResult<String>>()
