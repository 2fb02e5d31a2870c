/*
 * Forwards a JavaScript evaluation result to an optional ValueCallback, so WebViewJsBridge can
 * always hand evaluateJavascript a non-null callback, and a null inner callback simply drops the
 * value.
 */
package app.webview2;

import android.webkit.ValueCallback;

public final class ValueCallbackWrapper implements ValueCallback<String> {
    public final ValueCallback callback;


    public ValueCallbackWrapper(ValueCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onReceiveValue(String value) {
        ValueCallback callback = this.callback;
        if (callback != null) {
            callback.onReceiveValue(value);
        }
    }
}
