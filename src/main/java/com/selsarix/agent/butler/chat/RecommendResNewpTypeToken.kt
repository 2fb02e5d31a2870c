/*
 * Gson TypeToken for RecommendResNewpBean; the nullable marker is absent from the Java Type.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.protocol.RecommendResNewpBean
import com.google.gson.reflect.TypeToken

internal class RecommendResNewpTypeToken : TypeToken<RecommendResNewpBean?>()
