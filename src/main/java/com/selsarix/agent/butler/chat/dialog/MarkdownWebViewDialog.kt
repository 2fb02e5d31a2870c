/*
 * Shows a stream bean's markdown full screen in a dialog, rendered inside a WebView by a page that
 * loads the marked library and defines updateContent. The text lives in fullMarkdownContent.
 * initData fills it either once from the finished chunk list, or again from the bean each time
 * ChatPresenter.streamingFLow emits. Every change is sent to the page as an escaped JavaScript
 * string, but only after onPageFinished sets isPageLoaded. Text that arrives earlier waits in the
 * buffer and is sent then. initView places a back button above the WebView in a ConstraintLayout,
 * and window insets push that button below the status bar.
 */
package com.selsarix.agent.butler.chat.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseDialog
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launchIn
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.IStreamBean
import com.selsarix.agent.butler.chat.ChatPresenter
import com.selsarix.engine.ext.dp2
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import app.player.log.Logger2

/**
 * initData, updateData and onPageFinished all read the bean given here, and the companion show()
 * builds and shows the dialog in one call.
 */
class MarkdownWebViewDialog(val data: IStreamBean) : BaseDialog() {
    /**
     * Created lazily from requireContext(), so it is first built in initView, while the fragment
     * is attached.
     */
    private val webView: WebView by lazy {
        WebView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
    /**
     * Set only in onPageFinished. Until then updateWebViewContent just logs and leaves the text in
     * the buffer.
     */
    private var isPageLoaded = false
    /**
     * The whole markdown shown so far. Each push renders all of it again, not only the newest
     * part.
     */
    private var fullMarkdownContent = StringBuilder()

    /**
     * Put into the template's style tag. The body background is the same color initView gives the
     * layout, so the page and the dialog look like one surface.
     */
    private val cssStyle = """
        html {
            margin: 0; padding: 0;
        }
        body {
            margin: 0; padding: 0 16px 16px 16px; /* top, right, bottom, left */
            font-family: -apple-system, BlinkMacSystemFont, sans-serif; color: #333; background-color: #F2F7FC;
            overflow-x: hidden; /* Prevent horizontal scroll */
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
     * Built once per dialog. updateContent parses the full string it gets and replaces the content
     * div, and it scrolls to the bottom only when asked.
     */
    private val htmlTemplate = """
        <!DOCTYPE html>
        <html>
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <style>{CSS_PLACEHOLDER}</style>
            <script src="https://cdn.jsdelivr.net/npm/marked/marked.min.js"></script>
        </head>
        <body>
            <div id="content"></div>
            <script>
                // Raw HTML in the markdown is shown as text, so it never becomes markup or script.
                marked.use({ renderer: { html: function (token) {
                    var raw = typeof token === 'string' ? token : token.text;
                    return raw.replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');
                } } });
                function updateContent(markdownString, scrollToBottom) {
                    const contentDiv = document.getElementById('content');
                    if (contentDiv) {
                        contentDiv.innerHTML = marked.parse(markdownString);
                        if (scrollToBottom) {
                            window.scrollTo(0, document.body.scrollHeight);
                        }
                    }
                }
            </script>
        </body>
        </html>
    """.replace("{CSS_PLACEHOLDER}", cssStyle)

    /**
     * The generated id lets the WebView set its top against this button. 12dp of padding on each
     * side of a 46dp box leaves 22dp for the icon.
     */
    private val icBack: SelsarixDraweeView by lazy {
        SelsarixDraweeView(getContextEx()).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_back)
            setPadding(12.dp2, 12.dp2, 12.dp2, 12.dp2)
        }
    }

    private val layout: ConstraintLayout by lazy {
        ConstraintLayout(getContextEx())
    }

    companion object {
        const val TAG = "MarkdownWebViewDialog"

        /**
         * Returns the dialog so the caller can keep feeding it chunks through appendMarkdown.
         */
        fun show(activity: FragmentActivity, data: IStreamBean): MarkdownWebViewDialog {
            val dialog = MarkdownWebViewDialog(data)
            dialog.show(activity.supportFragmentManager, TAG)
            return dialog
        }
    }

    /**
     * Replaces the buffer with the bean's current full text instead of appending to it, so
     * repeated emissions never duplicate text. Null content gives an empty page.
     */
    private fun updateData() {
        val streamContentStr = data.getStreamContentStr() ?: ""
        Logger2.i(TAG, "updateData (streaming): $streamContentStr")
        fullMarkdownContent.clear().append(streamContentStr)
        updateWebViewContent(scrollToBottom = true)
    }

    private fun updateWebViewContent(scrollToBottom: Boolean) {
        if (isPageLoaded) {
            // Escapes the text for a single-quoted JS literal. Backslashes go first so the ones
            // added later are not doubled, then quotes and newlines; carriage returns are dropped.
            // For example, it's followed by a newline becomes it\'s\n.
            val escapedContent = fullMarkdownContent.toString()
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "")
            val jsCommand = "javascript:updateContent('$escapedContent', $scrollToBottom)"
            Logger2.d(TAG, "Evaluating Javascript")
            webView.evaluateJavascript(jsCommand, null)
        } else {
            Logger2.w(TAG,"WebView not loaded yet, content buffered.")
        }
    }

    /**
     * Appends without clearing and without scrolling. Before the page loads the chunk still goes
     * into the buffer for onPageFinished, and a later updateData call replaces anything added
     * here.
     */
    fun appendMarkdown(chunk: String) {
        fullMarkdownContent.append(chunk)
        updateWebViewContent(scrollToBottom = false)
    }

    override fun initData() {
        super.initData()
        // A finished stream is joined once from its chunk list and not pushed here. onPageFinished
        // renders it later, without scrolling.
        if (data.isStreamDown()) {
            val all = data.streamContentList.joinToString("")
            Logger2.l(TAG, "initData (non-streaming): $all")
            fullMarkdownContent.append(all)
        } else {
            // An unfinished stream shows what exists now and then reloads the whole text on each
            // flow emission. The emitted value is ignored; only the timing is used.
            updateData()
            ChatPresenter.streamingFLow.launchIn(this) {
                updateData()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        setStyle(STYLE_NORMAL, R.style.md_dialog_bottom)
        webView.settings.javaScriptEnabled = true
        webView.setBackgroundColor(Color.TRANSPARENT)
        // Sends whatever was buffered before the page was ready. Streaming content scrolls to the
        // bottom so the newest text is visible.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger2.i(TAG, "WebView page finished loading.")
                isPageLoaded = true
                if (fullMarkdownContent.isNotEmpty()) {
                    updateWebViewContent(scrollToBottom = !data.isStreamDown())
                }
            }
        }
        // Inline HTML with a null base URL. Rendering still depends on the marked script fetched
        // from the network by the template.
        webView.loadDataWithBaseURL(null, htmlTemplate, "text/html", "UTF-8", null)
        // A 46dp square pinned to the top start. The 20dp top margin is replaced by the status bar
        // height once insets arrive.
        val params = ConstraintLayout.LayoutParams(46.dp2, 46.dp2).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 20.dp2
            marginStart = 8.dp2
        }
        layout.addView(icBack, params)
        // A MATCH_CONSTRAINT height, with constraints at the top and bottom, makes the WebView
        // fill all the space below the back button.
        val paramsWebView = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            topToBottom = icBack.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        layout.addView(webView, paramsWebView)
        icBack.setOnClickListener { dismiss() }
        layout.setBackgroundColor(Color.parseColor("#F2F7FC"))

        // Needed because onStart turns off decor fitting, so the layout draws under the status
        // bar. Each inset dispatch resets the button's top margin, and the insets are passed on
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(layout) { _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            Logger2.i(TAG, "initView: statusBarHeight: $statusBarHeight")
            icBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = statusBarHeight
            }
            return@setOnApplyWindowInsetsListener insets
        }
    }

    override fun onBindLayout(): View = layout

    /**
     * Takes the WebView out of its parent before destroying it, and does this before the
     * superclass tears down the view.
     */
    override fun onDestroyView() {
        val parent = webView.parent as? ViewGroup
        parent?.removeView(webView)
        webView.destroy()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Turns off the window animation, stretches the window to full screen, and makes the
            // background and status bar transparent, so only the layout's own background shows,
            // edge to edge.
            setWindowAnimations(0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            statusBarColor = Color.TRANSPARENT
            // 告诉窗口，我们自己处理系统栏的样式
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
    }
}
