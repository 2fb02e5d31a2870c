/*
 * Keeps one cached account, fetched with the current access token through the passport server's
 * account query for "aihealth". initKangBaoUser registers this object as an account-change
 * listener and runs the first fetch in a launched coroutine. Each later accountChange callback
 * launches another fetch. Only getKangBaoUser writes the cache: the first list entry, or null when
 * there is no token. A thrown error is logged and leaves the previous value in place.
 */
package com.selsarix.agent.butler.user.kangbao

import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.user.providor.AgentUseApi
import app.player.log.Logger2

object KangBaoUserManager : AgentUseApi.IAccountChangeListener {
    /**
     * Readable from anywhere, but replaced only inside this object.
     */
    var kangBaoUser: KangBaoUserBean? = null
        private set

    fun initKangBaoUser() {
        launch {
            AgentUseApi.addUserChangeListener(KangBaoUserManager)
            getKangBaoUser()
        }
    }

    suspend fun getKangBaoUser() {
        try {
            val token = AgentUseApi.getAccessToken()
            // Without a token no query runs, and any previously stored user is cleared.
            if (token.isEmpty()) {
                kangBaoUser = null
                return
            }
            // The account query and JSON parsing run on the IO dispatcher
            val result = withIO {
                val content = HomeServerEntry.PASSPORT_SERVER.service.queryAccount(token, "aihealth")
                JsonUtil.fromJson<HttpResult<List<KangBaoUserBean>>>(
                    content,
                    HttpResultListToken().type
                )
            }
            val data = result.data
            Logger2.i("KangBaoUserManager", "getKangBaoUser: ")
            // An empty list stores null. A null data throws at !!, which lands in the catch and
            // keeps the earlier user.
            kangBaoUser = data!!.getOrNull(0)
        } catch (e: Throwable) {
            Logger2.e("KangBaoUserManager", "getKangBaoUser error: ", e)
        }
    }


    override fun accountChange() {
        launch {
            getKangBaoUser()
        }
    }
}
