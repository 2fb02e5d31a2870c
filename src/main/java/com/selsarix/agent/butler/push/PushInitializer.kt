/*
 * Sets up push registration. A connection listener is registered first. The push client then
 * starts once a non-empty open id exists; otherwise an account-change listener starts it later. On
 * connect, the derived push id is stored, bound to the user's device and reported as a
 * registration event. userChanged reuses that stored id to report later account changes.
 */
package com.selsarix.agent.butler.push

import androidx.camera.core.impl.i_2
import androidx.room.util.a_2
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.elraro.push.lib.interfaces.ICcos
import app.player.log.Logger2
import app.push2.PushClient

/**
 * 描述: 推送初始化
 */
object PushInitializer {

    /**
     * Null until the first successful connection; userChanged does nothing before it is set.
     */
    var pushId: String? = null
        private set

    fun initPush() {
        // Added synchronously, before the coroutine below can reach PushClient.init, so the
        // callback is already in place when a connection is reported.
        PushClient.addStatusListener(object : ICcos.IPushStatus {
            override fun onConnectSuccess(clientId: String) {
                Logger2.i("PushInitializer", "onConnectSuccess: clientId: $clientId")
                launch {
                    // 由 clientId 生成 pushId
                    val id = i_2.c(clientId, "Yq7mCqrO")
                    val openId = AgentUseApi.getOpenId()
                    pushId = id
                    Logger2.i("PushInitializer", "onConnectSuccess: pushId:$id <-> openId:$openId")
                    // With no logged-in open id, the push id is still stored, but no binding or
                    // event happens; userChanged can report it later.
                    if (openId.isEmpty()) return@launch

                    UserDevicesManager.bindUserDevice(openId, id)
                    // Same event name and fields as in userChanged, so both paths produce one kind
                    // of registration record.
                    EventManager.getSubmitter().submitApiEvent(
                        "AppOpenidPushRegister", EventParam().apply {
                            withParam("openid", openId)
                            withParam("distinctId", CCosImpl.androidId)
                            withParam("deviceType", "phone")
                            withParam("pushId", id)
                        })
                }
            }
        })


        launch {
            val openId = AgentUseApi.getOpenId()
            a_2.n("initPush: openId: ", openId, "PushInitializer")
            val accountChangeListener = object : AgentUseApi.IAccountChangeListener {
                override fun accountChange() {
                    launch {
                        // The open id is re-read only for logging; init is called even if it is
                        // still empty.
                        Logger2.i("PushInitializer", AgentUseApi.getOpenId().toString())
                        PushClient.init(glContext, CCosImpl())
                    }
                }
            }
            // Null and empty both defer init to the account-change listener; only a non-empty open
            // id starts the client immediately.
            if (openId == null) {
                AgentUseApi.addUserChangeListener(accountChangeListener)
            } else {
                if (openId.isNotEmpty()) {
                    PushClient.init(glContext, CCosImpl())
                } else {
                    AgentUseApi.addUserChangeListener(accountChangeListener)
                }
            }
        }
    }

    // 上报openId变化事件
    fun userChanged(openId: String) {
        // Returns silently while no push id exists (null or empty), for example before
        // onConnectSuccess has run.
        val id = pushId?.takeIf { !it.isEmpty() } ?: return
        // An empty open id sends nothing, so only accounts with an id are reported.
        if (openId.isNotEmpty()) {
            EventManager.getSubmitter().submitApiEvent(
                "AppOpenidPushRegister",
                EventParam().apply {
                    withParam("openid", openId)
                    withParam("distinctId", CCosImpl.androidId)
                    withParam("deviceType", "phone")
                    withParam("pushId", id)
                }
            )
        }
    }
}
