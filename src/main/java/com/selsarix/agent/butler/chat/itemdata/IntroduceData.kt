/*
 * Chat item holding an IntroduceBean payload, tagged TYPE_INTRODUCE on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.protocol.IntroduceBean

class IntroduceData(dialogId: String) : ChatData<IntroduceBean>(dialogId) {
    init {
        type = TYPE_INTRODUCE
    }
}
