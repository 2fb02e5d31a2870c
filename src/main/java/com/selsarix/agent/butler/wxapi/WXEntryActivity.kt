/*
 * Receives the WeChat SDK's callbacks. onCreate hands the launching intent to
 * WXHelper.api.handleIntent with this activity as the handler, and the SDK then calls onReq or
 * onResp. A successful auth response whose state equals the login marker has its code posted to
 * the LiveDataBus login event. onResp finishes the activity whatever the result.
 */
package com.selsarix.agent.butler.wxapi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.wx.WXHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.player.log.Logger2

/**
 *
 * 功能描述：回调handleIntent处理
 * 请不要修改或删除，此类用于微信sdk的消息回调接收入口
 *
 */
class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    companion object {
        const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXHelper.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        Logger2.i(TAG, " onReq")
    }

    override fun onResp(resp: BaseResp) {
        VerifyUtils.logInfoWithNumber(resp.errCode, " onResp = ", TAG)
        // 微信登录 -> 请求授权的响应,ERR_OK = 0(用户同意)
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            try {
                // The cast throws if the response is not an auth response. The catch below only
                // logs that, and the activity still finishes.
                val authResp = resp as SendAuth.Resp
                val code = authResp.code
                val states = authResp.state
                Logger2.i(TAG, "onResp code = $code, states = $states")
                // Only responses carrying this state string publish the code. Any other state is
                // ignored.
                if ("selsarix_agent_wx_login" == states) {
                    LiveDataBus.get().with("EVENT_WEIXIN_LOGIN_SUCCESS", String::class.java).value = code
                }
            } catch (e: Throwable) {
                Logger2.e(TAG, ": ", e)
            }
        }
        Logger2.i(TAG, "onResp: finish()")
        // This runs after every response, successful or not, so the activity never stays open once
        // a result arrives.
        finish()
    }
}
