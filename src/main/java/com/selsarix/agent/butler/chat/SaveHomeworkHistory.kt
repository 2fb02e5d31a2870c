/*
 * Persists a homework item by running insertHomeworkHistory inside the withIO block from the
 * component library.
 */
package com.selsarix.agent.butler.chat

import com.ralvifen.cooui.component.ext.withIO
import com.selsarix.agent.butler.chat.itemdata.HomeworkData

internal suspend fun ChatPresenter.saveHomeworkHistory(itemData:HomeworkData) {
    withIO {
        insertHomeworkHistory(itemData)
    }
}
