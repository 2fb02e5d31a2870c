package com.selsarix.agent.butler.activity

import android.app.Activity
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import com.selsarix.agent.butler.AgentApp
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.custom.webview.js.CustomJavascriptInterface
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * The web screens with the custom web view bridge: the help page as the settings open it (a page
 * address and the ASR flag) and the answer page of a corrected question (QuestionAnswerActivity.start);
 * the page asks the app through the bridge's synchronous prompt calls.
 */
@RunWith(RobolectricTestRunner::class)
class EduActivityTest {

    private fun webView(activity: Activity): WebView =
        all(activity.window.decorView).filterIsInstance<WebView>().single()

    private fun all(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** What the page's synchronous bridge call [handler] answers. */
    private fun ask(webView: WebView, handler: String): String? {
        var answer: String? = null
        val result = JsPromptResult(object : JsResult.ResultReceiver {
            override fun onJsResultComplete(result: JsResult) {
                answer = (result as JsPromptResult).stringResult
            }
        })
        val handled = shadowOf(webView).webChromeClient.onJsPrompt(webView, webView.url, "_wvjbxx_sync", JSONObject().put("handlerName", handler).toString(), result)
        assertTrue(handled)
        return answer
    }

    /** The web view of the answer page at [page], opened as a corrected question opens it. */
    private fun answerPage(server: MockWebServer, page: String): WebView {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        QuestionAnswerActivity.start(launcher, page, server.url("/q.png").toString(), """{"score":90}""")
        return webView(Robolectric.buildActivity(QuestionAnswerActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get())
    }

    @Test
    fun helpPageLoadsWithTheBridgeAndAnswersTheAccount() {
        val passport = PassportStandIn().start()
        BehindCheck.start()
        passport.profiles["13500004444"] = mutableMapOf("name" to "小郑", "gender" to "", "birthday" to "")
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500004444") })
        ShadowBuild.setSerial("SN-4444") // the device's serial number
        MockWebServer().use { server ->
            server.start()
            val page = server.url("/help/home").toString()
            val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
            EduActivity.startActivity(launcher, page, true)
            val activity = Robolectric.buildActivity(EduActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            val webView = webView(activity)
            assertEquals(page, shadowOf(webView).lastLoadedUrl)
            assertTrue(shadowOf(webView).getJavascriptInterface("injectedObject") is CustomJavascriptInterface)
            val account = JSONObject(ask(webView, "_getUserInfoSync")!!)
            assertEquals(AgentApp.accountInfo?.openId ?: "", account.getString("openId"))
            assertEquals("tk-13500004444", ask(webView, "_getTokenSync"))
            assertEquals("SN-4444", ask(webView, "_getSystemSNSync"))
        }
        passport.stop()
    }

    @Test
    fun answerPageHandsTheCorrectionToThePage() {
        BehindCheck.start()
        MockWebServer().use { server ->
            server.start()
            val page = server.url("/answer").toString()
            val webView = answerPage(server, page)
            assertEquals(page, shadowOf(webView).lastLoadedUrl)
            assertEquals("""{"score":90}""", ask(webView, "_getCorrectResult"))
        }
    }

    @Test
    fun anAlertOfThePageIsAnsweredSoItsScriptGoesOn() {
        BehindCheck.start()
        MockWebServer().use { server ->
            server.start()
            val webView = answerPage(server, server.url("/answer").toString())
            var answered = false
            val result = JsResult(object : JsResult.ResultReceiver {
                override fun onJsResultComplete(result: JsResult) { answered = true }
            })
            assertTrue(shadowOf(webView).webChromeClient.onJsAlert(webView, webView.url, "saved", result))
            // The alert is claimed as handled, so it must also be answered, or the page's script stays blocked.
            assertTrue(answered)
        }
    }
}
