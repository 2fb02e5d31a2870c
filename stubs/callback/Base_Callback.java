// Stand-in for the ByWebView library's title/progress callback (OnTitleProgressCallback), which the
// app ships renamed; the library is not served. Each hook does the library's default: nothing handled.
package callback;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

public abstract class Base_Callback {
    public void onReceivedTitle(String title) {}

    public void onProgressChanged(int newProgress) {}

    public boolean onHandleScreenOrientation(boolean fullscreen) {
        return false;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }
}
