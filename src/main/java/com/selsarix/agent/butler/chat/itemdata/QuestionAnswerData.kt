/*
 * Chat item holding a QuestionAnswersBean payload, tagged TYPE_QUESTION_ANSWERS.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.QuestionAnswersBean

class QuestionAnswerData(dialogId: String) : ChatData<QuestionAnswersBean>(dialogId) {
    init {
        type = TYPE_QUESTION_ANSWERS
    }
}
