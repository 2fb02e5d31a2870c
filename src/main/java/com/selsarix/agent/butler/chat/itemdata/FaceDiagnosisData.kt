/*
 * Chat item tagged TYPE_FACE_DIAGNOSIS that carries a FaceDiagnosisBean payload.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.FaceDiagnosisBean

class FaceDiagnosisData(dialogId: String) : ChatData<FaceDiagnosisBean>(dialogId) {
    init {
        type = TYPE_FACE_DIAGNOSIS
    }
}
