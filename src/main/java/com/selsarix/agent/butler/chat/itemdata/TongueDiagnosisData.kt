/*
 * Chat item holding a TongueDiagnosisBean payload, tagged TYPE_TONGUE_DIAGNOSIS.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.TongueDiagnosisBean

class TongueDiagnosisData(dialogId: String) : ChatData<TongueDiagnosisBean>(dialogId) {
    init {
        type = TYPE_TONGUE_DIAGNOSIS
    }
}
