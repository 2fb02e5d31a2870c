package com.selsarix.agent.butler.activity

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import org.robolectric.RuntimeEnvironment
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web screen as the privacy dialog opens it: a page address and a title. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @org.junit.Before
    fun appContexts() {
        com.selsarix.agent.butler.BehindCheck.start()
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun pageAndTitleAreShown() {
        MockWebServer().use { server ->
            server.start()
            val page = server.url("/privacy.html").toString()
            val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
                .putExtra(WebViewActivity.EXTRA_WEB_URL, page)
                .putExtra(WebViewActivity.EXTRA_WEB_TITLE, "隐私政策")
            val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            assertEquals("隐私政策", activity.binding.tvTitle.text.toString())
            assertEquals(page, shadowOf(activity.binding.webView).lastLoadedUrl)
        }
    }

    @Test
    fun otherSchemesLeaveTheWebView() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, Intent()).setup().get()
        val webView = activity.binding.webView
        val client = shadowOf(webView).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(webView, request("http://127.0.0.1/next")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("weixin://dl/business")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("weixin", started.data?.scheme)
    }
}
