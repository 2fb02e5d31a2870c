/*
 * Gson type token for QuestionAnswersBean, decoding TYPE_QUESTION_ANSWERS history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.QuestionAnswersBean
import com.google.gson.reflect.TypeToken

class QuestionAnswersTypeToken : TypeToken<QuestionAnswersBean?>() {

}
