/*
 * Starts the chat opening through chatControler. It passes whether local history exists, plus
 * usage context: the last playlet date, the last annual-summary date, the user role and the daily
 * launch count.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.opening.OpeningDataHelper
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.OpeningRequestExtraInfo

suspend fun ChatPresenter.openChatSession(localHistory: List<ChatData<*>>) {
    val controler = chatControler
    val isHasData = localHistory.isNotEmpty()
    // The launch count is narrowed to Int before it is sent as a string.
    val extraInfo = OpeningRequestExtraInfo(
        lastUsedDatePlaylet = OpeningDataHelper.getLastSkitsCreateDate(),
        lastUsedDateAnnualSummary = OpeningDataHelper.getLastAnnualSummaryUsedDate(),
        role = AgentUseApi.role(),
        dailyLaunchTimes = OpeningDataHelper.getAppDailyLaunchTimes().toInt().toString()
    )
    controler.opening(isHasData, extraInfo)
}
