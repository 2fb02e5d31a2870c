package com.selsarix.agent.butler.activity

import android.content.Intent
import android.graphics.Color
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.ActivityWebviewBinding
import app.player.log.Logger2

class WebViewActivity : BaseVBActivity<ActivityWebviewBinding>() {

    override fun initView() {
        // No insets are applied in this class, so content can sit under the transparent status
        // bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawableResource(R.drawable.bg_web)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        with(binding.webView) {
            setBackgroundColor(Color.TRANSPARENT)
            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                // Every load goes to the network and ignores the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Logger2.i(TAG, "onPageFinished")
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest
                ): Boolean {

                    val url = request.url
                    Logger2.i(TAG, "shouldOverrideUrlLoading = $url")
                    // Returning false lets the WebView load the link itself. The comparison is
                    // case-sensitive, so only lowercase schemes stay inside.
                    if ("http" == url.scheme || "https" == url.scheme) {
                        return false
                    }

                    // Other schemes are handed to an external app
                    return try {
                        // For a tel: or mailto: link, ACTION_VIEW asks the system for a handler.
                        // If none exists startActivity throws, and false then lets the WebView try
                        // the link.
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        startActivity(intent)
                        true
                    } catch (e: Exception) {
                        false
                    }
                }
            }
        }
    }

    override fun initData() {
        val url = intent.getStringExtra(EXTRA_WEB_URL)
        // A missing or empty URL loads nothing and leaves the view blank.
        url?.takeIf(String::isNotEmpty)?.let(binding.webView::loadUrl)

        val title = intent.getStringExtra(EXTRA_WEB_TITLE)
        // The title keeps its layout default unless a non-empty extra is given.
        title?.takeIf(String::isNotEmpty)?.let(binding.tvTitle::setText)
    }

    override fun initListener() {
        // The arrow shares the system back logic below.
        binding.ivBack.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        Logger2.i(TAG, "onBackPressed")
        val currentList = binding.webView.copyBackForwardList()
        // An index above 0 means an earlier page exists; at index 0 the activity closes.
        if (currentList.currentIndex > 0) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    companion object {
        const val TAG = "WebViewActivity"
        /**
         * Intent extra keys that callers must use when starting this screen.
         */
        const val EXTRA_WEB_URL = "url"
        const val EXTRA_WEB_TITLE = "title"
    }
}
