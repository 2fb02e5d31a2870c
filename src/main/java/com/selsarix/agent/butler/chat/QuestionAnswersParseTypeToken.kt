/*
 * Gson TypeToken for QuestionAnswersParseBean; Kotlin nullability is not part of the Java Type.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.bean.QuestionAnswersParseBean
import com.google.gson.reflect.TypeToken

internal class QuestionAnswersParseTypeToken : TypeToken<QuestionAnswersParseBean?>()
