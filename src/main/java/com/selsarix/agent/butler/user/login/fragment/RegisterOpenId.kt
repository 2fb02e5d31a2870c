/*
 * Reads the current openId and passes it to HttpApi.addRegisterData.
 */
package com.selsarix.agent.butler.user.login.fragment

import com.selsarix.agent.butler.user.providor.AgentUseApi
import app.net.HttpApi

internal suspend fun UserInfoFragment.registerOpenId() {
    val openId = AgentUseApi.getOpenId()
    HttpApi.addRegisterData(openId)
}
