// Stand-in for the ByWebView library's page callback (OnByWebClientCallback), which the app ships
// renamed; the library is not served. Each hook does the library's default.
package callback;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public abstract class WebComponentView {
    public void onPageStarted(WebView view, String url, Bitmap favicon) {}

    public void onPageFinished(WebView view, String url) {}

    /** True when the url was handed to another app and the web view must not load it. */
    public boolean isOpenThirdApp(String url) {
        return false;
    }

    /** False lets the page client cancel the load, the library's default for a bad certificate. */
    public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        return false;
    }
}
