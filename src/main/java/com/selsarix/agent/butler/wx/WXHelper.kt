package com.selsarix.agent.butler.wx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.ralvifen.cooui.component.ext.glContext
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import app.player.log.Logger2

/**
 * WeChat sign-in and web page sharing through the WeChat SDK. The answer to a sign-in arrives in
 * WXEntryActivity, which posts the code when the state is [LOGIN_STATE].
 */
object WXHelper {
    private const val TAG = "WXHelper"
    const val APP_ID = "YOUR_WECHAT_APP_ID"
    const val LOGIN_STATE = "selsarix_agent_wx_login"
    private const val THUMB_SIZE = 150

    val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(glContext, APP_ID, true).also {
            it.registerApp(APP_ID)
            glContext.registerReceiver(receiver, android.content.IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP))
        }
    }

    // Registers the app again whenever WeChat starts.
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                api.registerApp(APP_ID)
            }
        }
    }

    fun wxLogin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = LOGIN_STATE
        Logger2.i(TAG, "wxLogin: ${api.sendReq(req)}")
    }

    /** Shares a web page to a chat, or to the moments when [isTimeline] is set. */
    fun sendWXPagMsg(
        context: Context,
        url: String,
        title: String,
        description: String? = null,
        bitmap: Bitmap? = null,
        isTimeline: Boolean = false
    ): Boolean {
        val msg = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url })
        msg.title = title
        msg.description = description ?: ""
        bitmap?.let {
            val thumb = Bitmap.createScaledBitmap(it, THUMB_SIZE, THUMB_SIZE, true)
            msg.thumbData = ByteArrayOutputStream().use { out ->
                thumb.compress(Bitmap.CompressFormat.JPEG, 80, out)
                out.toByteArray()
            }
        }
        val req = SendMessageToWX.Req()
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = msg
        req.scene = if (isTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        Logger2.i(TAG, "sendWXPagMsg: $url to ${context.javaClass.simpleName}")
        return api.sendReq(req)
    }
}
