// Stand-in for the ByWebView library's main class (a WebView wrapper with a builder), which the app
// ships renamed; the library is not served. It wires a plain WebView to the two callbacks and the
// app's own JS bridge (WebViewJsBridge); progress bars and third-party-app handling are left out.
package app.webview2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import callback.Base_Callback
import callback.WebComponentView

class PageProperties private constructor(val webView: WebView) {
    val loadJsHolder = WebViewJsBridge().also { it.webView = webView }
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    fun loadUrl(url: String) = webView.loadUrl(url)

    fun onPause() = webView.onPause()

    fun onResume() = webView.onResume()

    fun onDestroy() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }

    /** Hands a file-chooser result back to the page; any other request code is ignored. */
    fun handleFileChooser(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != FILE_CHOOSER_REQUEST) return
        fileCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        fileCallback = null
    }

    class Builder internal constructor(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var params: ViewGroup.LayoutParams? = null
        private var titleCallback: Base_Callback? = null
        private var clientCallback: WebComponentView? = null
        private val interfaces = LinkedHashMap<String, Any>()

        fun setWebParent(parent: ViewGroup, params: ViewGroup.LayoutParams) = apply { this.parent = parent; this.params = params }

        /** The stand-in draws no progress bar, so the colour is not used. */
        fun useWebProgress(color: Int) = this

        fun setOnTitleProgressCallback(callback: Base_Callback?) = apply { titleCallback = callback }

        fun setOnByWebClientCallback(callback: WebComponentView?) = apply { clientCallback = callback }

        fun addJavascriptInterface(name: String, obj: Any) = apply { interfaces[name] = obj }

        @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
        fun loadUrl(url: String): PageProperties {
            val webView = WebView(activity)
            val page = PageProperties(webView)
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            interfaces.forEach { (name, obj) -> webView.addJavascriptInterface(obj, name) }
            val title = titleCallback
            val client = clientCallback
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) { title?.onProgressChanged(newProgress) }
                override fun onReceivedTitle(view: WebView, t: String?) { title?.onReceivedTitle(t) }
                override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean =
                    title?.onJsAlert(view, url, message, result) ?: false
                override fun onJsPrompt(view: WebView, url: String?, message: String?, defaultValue: String?, result: JsPromptResult): Boolean =
                    title?.onJsPrompt(view, url, message, defaultValue, result) ?: false
                override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                    page.fileCallback?.onReceiveValue(null)
                    page.fileCallback = callback
                    activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST)
                    return true
                }
            }
            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) { client?.onPageStarted(view, url, favicon) }
                override fun onPageFinished(view: WebView, url: String?) { client?.onPageFinished(view, url) }
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean = client?.isOpenThirdApp(url) ?: false
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    if (client?.onReceivedSslError(view, handler, error) != true) handler.cancel()
                }
            }
            parent?.addView(webView, params ?: ViewGroup.LayoutParams(-1, -1))
            webView.loadUrl(url)
            return page
        }
    }

    companion object {
        /** Request code of the page's file chooser; results arrive through handleFileChooser. */
        const val FILE_CHOOSER_REQUEST = 51426

        @JvmStatic
        fun with(activity: Activity) = Builder(activity)
    }
}
