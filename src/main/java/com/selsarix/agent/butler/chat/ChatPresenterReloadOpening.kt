/*
 * Asks chatControler for an opening with false as its first argument. The request carries two
 * stored dates, the user role, and the daily launch count converted to a string.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.opening.OpeningDataHelper
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.OpeningRequestExtraInfo

/**
 * 重新加载时发送开场请求，附带短剧创建日期、年度总结使用日期、用户角色与当日启动次数。
 */
internal suspend fun ChatPresenter.sendOpeningRequest() {
    chatControler.opening(
        false,
        OpeningRequestExtraInfo(
            OpeningDataHelper.getLastSkitsCreateDate(),
            OpeningDataHelper.getLastAnnualSummaryUsedDate(),
            AgentUseApi.role(),
            OpeningDataHelper.getAppDailyLaunchTimes().toString()
        )
    )
}
