/*
 * Wraps a nullable insertion-ordered map from string keys to MagicPicResult.
 */
package com.selsarix.agent.butler.bean

import com.selsarix.agent.butler.chat.aiability.bean.MagicPicResult
import java.io.Serializable
import java.util.LinkedHashMap

data class TextToImageBean(
    var task: LinkedHashMap<String, MagicPicResult>? = null
): Serializable
