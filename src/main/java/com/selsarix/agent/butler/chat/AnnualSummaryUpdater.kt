/*
 * Delegates to OpeningDataHelper to record that the annual summary has been used.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.opening.OpeningDataHelper

/**
 * 年度总结使用状态更新。
 */
internal class AnnualSummaryUpdater {
    suspend fun execute() {
        OpeningDataHelper.updateAnnualSummaryUsed()
    }
}
