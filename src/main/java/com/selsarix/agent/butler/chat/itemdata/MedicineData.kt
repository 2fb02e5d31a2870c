/*
 * Chat item holding a MedicineBean payload, tagged TYPE_MEDICINE on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.MedicineBean

class MedicineData(dialogId: String) : ChatData<MedicineBean>(dialogId) {
    init {
        type = TYPE_MEDICINE
    }
}
