/*
 * Shows a web page through a WebViewManager and answers that page's requests for an image URL and
 * an answer JSON string from three companion fields. start() fills those fields and also puts the
 * same three values in the launch intent. initData copies any extras present back into the fields
 * and only then loads pageUrl. The manager is given this activity's lifecycle, back presses and
 * layout root. showImageDialog pushes both values into the page and restyles the container.
 */
package com.selsarix.agent.butler.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.factory.WebViewManager
import app.player.log.Logger2
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.custom.webview.callback.IWebViewBusiness
import com.selsarix.engine.ext.dp

class QuestionAnswerActivity : BaseActivity(), IWebViewBusiness {

    /**
     * Built on first use, which may be onBindLayout, initView or initData, whichever the base
     * class calls first; this activity is passed twice to the constructor.
     */
    private val webView by lazy { WebViewManager(this, this) }

    override fun initView() {
        // Lets content draw under the status bar; the inset listener below pads it back down.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawableResource(R.drawable.bg_web)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // The status bar height becomes top padding, so a 24px inset starts the page 24px down;
        // the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(webView.parentView) { _, windowInsets ->
            val statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            VerifyUtils.logInfoWithNumber(
                statusBarHeight,
                "initView: statusBarHeight: ",
                TAG
            )
            webView.parentView.setPadding(0, statusBarHeight, 0, 0)
            windowInsets
        }
    }

    override fun initData() {
        // An extra overwrites its field only when present; a missing extra keeps whatever start()
        // or an earlier instance left there.
        intent.getStringExtra("pageUrl")?.let { pageUrl = it }
        intent.getStringExtra("imgUrl")?.let { imgUrl = it }
        intent.getStringExtra("dataJson")?.let { dataJson = it }
        // Must follow the copies above, because it reads pageUrl.
        webView.loadWebView(pageUrl, null, null, false)
    }

    override fun initListener() {}

    override fun onBackPressed() {
        // Back walks the page's history first and closes the screen only when none is left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onBindLayout(): View {
        return webView.parentView
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun backPressedIntercept(data: Boolean) {
        // Closes the screen whatever value is passed.
        finish()
    }

    override fun getOriginUrl(): String? {
        Logger2.i(TAG, "getOriginUrl: ")
        return imgUrl
    }

    override fun getCorrectResult(): String? {
        Logger2.i(TAG, "getCorrectResult: ")
        return dataJson
    }

    override fun hideLodaingImage() {}

    override fun onProgressChanged(i: Int) {}

    /**
     * Sends the stored image and answer into the page from a coroutine, then swaps the inset
     * padding for a fixed 22dp top padding and clears the background to fully transparent.
     */
    override fun showImageDialog() {
        super.showImageDialog()
        Logger2.i(TAG, "showImageDialog: -----------------")
        launch {
            webView.apply {
                sendPicture(imgUrl)
                sendLearningImageAnswer(dataJson)
                parentView.setPadding(0, 22.dp, 0, 0)
                parentView.setBackgroundColor(0)
            }
        }
    }

    companion object {
        const val TAG = "QuestionAnswerActivity"

        /**
         * These are process-wide and shared by every instance, so the most recent start() or
         * initData wins.
         */
        var imgUrl = ""
        var dataJson = ""
        var pageUrl = ""

        fun start(context: Context, pUrl: String, imageUrl: String, data: String) {
            pageUrl = pUrl
            imgUrl = imageUrl
            dataJson = data
            context.startActivity(
                Intent(
                    context,
                    QuestionAnswerActivity::class.java
                ).putExtra("pageUrl", pUrl)
                    .putExtra("imgUrl", imageUrl)
                    .putExtra("dataJson", data)
            )
        }
    }
}
