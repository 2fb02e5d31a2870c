/*
 * Requests the chat opening as a session with no chat history. It passes the last skit and
 * annual-summary use dates, the user's role and the daily launch count.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.opening.OpeningDataHelper
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.OpeningRequestExtraInfo

class ChatPresenterInitTask(private val presenter: ChatPresenter) {

    suspend fun run() {
        // The daily launch count goes through toInt before toString, so it is sent as whole-number
        // text.
        presenter.chatControler.opening(
            hasChatHistory = false,
            OpeningRequestExtraInfo(
                lastUsedDatePlaylet = OpeningDataHelper.getLastSkitsCreateDate(),
                lastUsedDateAnnualSummary = OpeningDataHelper.getLastAnnualSummaryUsedDate(),
                role = AgentUseApi.role(),
                dailyLaunchTimes = OpeningDataHelper.getAppDailyLaunchTimes().toInt().toString()
            )
        )
    }
}
