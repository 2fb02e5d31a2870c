/*
 * Renders the streamed markdown of an EduMarkDownItemData inside a WebView placed in a rounded
 * ConstraintLayout card. initView loads an inline HTML page that pulls in marked and MathJax and
 * defines a JS updateContent function. bindData copies the full stream text into
 * fullMarkdownContent and sends it to that function through evaluateJavascript. The page loads
 * asynchronously, so content sent before onPageFinished is only buffered, and the page-finished
 * callback resends it. Each send replaces the whole rendered content rather than appending to it.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.chat.itemdata.EduMarkDownItemData
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import app.player.log.Logger2

class EduMarkDownViewHolder(context: Context) : BaseLeftViewHolder<EduMarkDownItemData>(context) {
    /**
     * Set to true only in onPageFinished and never reset; it decides whether updateWebViewContent
     * runs the script or only keeps the buffer.
     */
    private var isPageLoaded = false
    // Buffer to hold markdown content before the WebView is ready
    private var fullMarkdownContent = StringBuilder()

    /**
     * Sends the entire stream text on every bind, or an empty string when there is no data, and
     * always asks the page to scroll to the bottom.
     */
    private fun updateData() {
        val content = currentData?.data?.getStreamContentStr() ?: ""
        Logger2.i(TAG, "updateData (streaming): $content")

        // Clearing first keeps the buffer equal to the latest snapshot; without it, repeated binds
        // would add the same stream text twice.
        fullMarkdownContent.clear()
        fullMarkdownContent.append(content)

        // Push content to WebView. The JS engine will handle scrolling after MathJax is done.
        updateWebViewContent(true)
    }
    
    /**
     * Escapes the buffer for a single-quoted JS string literal. Backslashes are doubled first so
     * the backslashes added by later replacements are not doubled again; for example, a\b'c
     * becomes a\\b\'c, a newline becomes \n and a carriage return is dropped.
     */
    private fun updateWebViewContent(scrollToBottom: Boolean) {
        if (isPageLoaded) {
            val escapedLine = fullMarkdownContent.toString()
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "") 
             // Escape backticks for JS string literal
                .replace("`", "\\`")
            // The Boolean is inserted as a bare true or false literal in the second argument.
            val jsCall = "javascript:updateContent('$escapedLine', $scrollToBottom)"
            Logger2.d(TAG, "Executing JS: $jsCall")
            webView.evaluateJavascript(jsCall, null)
        } else {
            // Nothing is lost here: the text stays in fullMarkdownContent, and onPageFinished
            // resends it once the page is ready.
            Logger2.w(TAG, "WebView not loaded yet, content buffered.")
        }
    }

    /**
     * Card returned by getContentLayout, with a c_light_text1 background and 12dp corners; the
     * WebView is its only child.
     */
    private val layout: ConstraintLayout by lazy {
        ConstraintLayout(context).apply {
            id = View.generateViewId()
            isFocusable = false
            isFocusableInTouchMode = false
            clipChildren = false
            clipToPadding = false
            background = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.c_light_text1))
                setRadius(12f.dp)
            }
        }
    }
    
    /**
     * Body font size is 5vw, so text scales with the WebView's width. pre blocks wrap long lines,
     * and tables become blocks that scroll horizontally on their own instead of widening the page.
     */
    private val cssStyle = """
    html {
        margin: 0; padding: 0;
    }
    body {
        margin: 0; padding: 0 0 0 0; /* top, right, bottom, left */
        font-family: -apple-system, BlinkMacSystemFont, sans-serif; color: #000000; background-color: transparent;
        overflow-x: hidden; /* Prevent horizontal scroll */
        font-size: 5.0vw;
    }
    /* Remove the top margin from the very first element in the body */
    body > *:first-child {
        margin-top: 0 !important;
    }
    img {
        max-width: 100%; height: auto; display: block;
    }
    pre {
        background-color: #f6f8fa; border-radius: 3px; font-size: 85%;
        line-height: 1.45; padding: 16px; 
        white-space: pre-wrap; /* Crucial for wrapping long lines */
        word-wrap: break-word;
    }
    table {
        border-collapse: collapse; margin-bottom: 16px;
        display: block; overflow-x: auto; /* Make only wide tables scrollable horizontally */
    }
    h1, h2, h3, h4, h5, h6 { margin-top: 24px; margin-bottom: 16px; font-weight: bold; line-height: 1.25; }
    h1 { font-size: 2em; }
    h2 { font-size: 1.5em; }
    p { margin-top: 0; margin-bottom: 16px; }
    code { font-family: monospace; background-color: #eee; padding: 2px 4px; border-radius: 3px; }
    pre code { background-color: transparent; padding: 0; }
    th, td { border: 1px solid #dfe2e5; padding: 6px 13px; }
    th { font-weight: 600; }
"""

    /**
     * Must be declared after cssStyle, because property initializers run in source order and the
     * placeholder replacement reads cssStyle at construction. The page script re-parses the whole
     * markdown on each call and scrolls only after MathJax typesetting finishes, because
     * typesetting can change the page height. It scrolls immediately if the async MathJax script
     * has not loaded yet.
     */
    private val htmlTemplate = """
<!DOCTYPE html>
<html>
<head>
    <meta name="viewport" content="width=device-width, initial-scale=1.0">
    <style>{CSS_PLACEHOLDER}</style>
    <script src="https://cdn.jsdelivr.net/npm/marked/marked.min.js"></script>
    <script src="https://polyfill.io/v3/polyfill.min.js?features=es6"></script>
    <script id="MathJax-script" async src="https://cdn.jsdelivr.net/npm/mathjax@3/es5/tex-mml-chtml.js"></script>
</head>
<body>
    <div id="content"></div>
    <script>
        // 确保MathJax配置正确
        MathJax = {
            tex: {
                inlineMath: [['$', '$'], ['\\(', '\\)']],
                displayMath: [['$$', '$$'], ['\\[', '\\]']],
                processEscapes: true,
                processEnvironments: true
            },
            options: {
                ignoreHtmlClass: 'tex2jax_ignore',
                processHtmlClass: 'tex2jax_process'
            }
        };
        
        function updateContent(markdownString, scrollToBottom) {
            const contentDiv = document.getElementById('content');
            if (contentDiv) {
                contentDiv.innerHTML = marked.parse(markdownString);
                if (typeof MathJax !== 'undefined' && MathJax.typesetPromise) {
                    MathJax.typesetPromise([contentDiv]).then(() => {
                        if (scrollToBottom) {
                            window.scrollTo(0, document.body.scrollHeight);
                        }
                    });
                } else {
                    if (scrollToBottom) {
                        window.scrollTo(0, document.body.scrollHeight);
                    }
                }
            }
        }
    </script>
</body>
</html>
""".replace("{CSS_PLACEHOLDER}", cssStyle)

    /**
     * Created on first access, which happens in initView.
     */
    private val webView: WebView by lazy { WebView(context) }

    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()
        Logger2.i(TAG, "initView: EduMarkDownViewHolder")
        // The cast throws unless layout already has ConstraintLayout.LayoutParams at this point.
        val mdt = layout.layoutParams as ConstraintLayout.LayoutParams
        mdt.setMarginStart(16.dp2)
        mdt.setMarginEnd(16.dp2)
        layout.layoutParams = mdt

        webView.settings.javaScriptEnabled = true
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.builtInZoomControls = false
        webView.setBackgroundColor(Color.TRANSPARENT)
        // The client is attached before loadDataWithBaseURL so that the page-finished callback is
        // in place when the page completes.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger2.i(TAG, "WebView page finished loading.")
                isPageLoaded = true
                // Push buffered content; scroll to the bottom only while still streaming.
                if (fullMarkdownContent.isNotEmpty()) {
                    val bean = currentData?.data
                    if (bean != null) {
                        // Buffered content is resent only when the buffer is non-empty and
                        // currentData still has a bean.
                        updateWebViewContent(!bean.isStreamDown())
                    }
                }
            }
        }
        // Load the HTML template to initialize the JS environment
        webView.loadDataWithBaseURL(null, htmlTemplate, "text/html", "UTF-8", null)

        // Fills the card's width, wraps its height, and is inset 12dp at the top and sides with no
        // bottom margin.
        layout.addView(webView, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            setMarginStart(12.dp2)
            setMarginEnd(12.dp2)
            topMargin = 12.dp2
            matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
        })
    }

    override fun recycle() {
        super.recycle()
    }

    /**
     * updateData reads currentData, so it runs only after super.bindData has handled the new item.
     */
    override fun bindData(data: EduMarkDownItemData) {
        super.bindData(data)
        updateData()
    }

    companion object {
        private const val TAG = "EduMarkDownViewHolder"
    }
}
