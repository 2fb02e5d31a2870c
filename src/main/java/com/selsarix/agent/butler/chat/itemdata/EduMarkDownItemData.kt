/*
 * Chat item tagged TYPE_EDU_MARKDOWN carrying an EduMarkDownBean.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.EduMarkDownBean
import com.fluid.afm.markdown.widget.PrinterMarkDownTextView

class EduMarkDownItemData(dialogId: String) : ChatData<EduMarkDownBean>(dialogId) {
    /**
     * Built by PrinterMarkDownTextView.a_2() on first access and then reused for this item.
     */
    val printData by lazy { PrinterMarkDownTextView.a_2() }

    init {
        type = TYPE_EDU_MARKDOWN
    }
}
