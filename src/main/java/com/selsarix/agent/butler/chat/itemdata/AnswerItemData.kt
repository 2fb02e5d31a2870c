/*
 * Chat item tagged TYPE_AI carrying an AIBean, with a question list and styling fields that start
 * empty.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.AIBean

class AnswerItemData(dialogId: String) : ChatData<AIBean>(dialogId) {

    var questions: MutableList<String> = arrayListOf()

    var isBlackStyle = false
    var aiBgColor = ""
    var aiTextColor = ""

    init {
        type = TYPE_AI
    }

}
