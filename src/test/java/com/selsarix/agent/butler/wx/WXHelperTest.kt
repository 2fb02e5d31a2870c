package com.selsarix.agent.butler.wx

import android.content.Intent
import com.ralvifen.cooui.component.event.LiveDataBus
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import android.os.Bundle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * WeChat is not installed here: sharing a page to WeChat sends nothing, and the WeChat entry screen
 * ignores a sign-in answer that did not come from WeChat (no code is posted to the login screen).
 */
@RunWith(RobolectricTestRunner::class)
class WXHelperTest {
    @Test
    fun withoutWeChatAShareSendsNothing() {
        BehindCheck.start()
        val app = RuntimeEnvironment.getApplication()

        assertFalse(WXHelper.api.isWXAppInstalled)
        assertFalse(WXHelper.sendWXPagMsg(app, "https://share.example/s/1", "和管家的对话"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun entryScreenPostsNoCodeForAnAnswerNotFromWeChat() {
        BehindCheck.start()
        val answer = SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "c-1"
            state = WXHelper.LOGIN_STATE
        }
        val extras = Bundle().also { answer.toBundle(it) }

        Robolectric.buildActivity(WXEntryActivity::class.java, Intent().putExtras(extras)).setup()

        assertNull(LiveDataBus.get().with("EVENT_WEIXIN_LOGIN_SUCCESS", String::class.java).value)
    }
}
