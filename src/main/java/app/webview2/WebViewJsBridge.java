/*
 * Builds JavaScript call strings and runs them in the held WebView through evaluateJavascript,
 * wrapping the result callback in ValueCallbackWrapper so a null callback is allowed. All
 * quickCallJs overloads lead into the one that formats arguments, and that one calls loadJs.
 * webView is public and left unset by the constructor, so it must be assigned before any call.
 */
package app.webview2;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import org.json.JSONArray;
import org.json.JSONObject;
import app.player.log.Logger2;

public final class WebViewJsBridge {
    public WebView webView;


    public WebViewJsBridge() {}


    public final void loadJs(String js) {
        loadJs(js, null);
    }


    /**
     * Arguments that parse as a JSON array or object go in raw, and all others go in as quoted
     * JSON strings, joined by " , ". For example, method f with args {"a":1} and hi gives
     * javascript:f({"a":1} , "hi"). An empty arg becomes "" and a null arg becomes "null" in
     * quotes.
     */
    public final void quickCallJs(String methodName, ValueCallback<String> callback, String... args) {
        StringBuilder builder = new StringBuilder("javascript:");
        builder.append(methodName);
        if (args != null && args.length != 0) {
            builder.append("(");
            StringBuilder argsBuilder = new StringBuilder();
            for (int i = 0; i < args.length; i++) {
                String arg = args[i];
                if (TextUtils.isEmpty(arg)) {
                    argsBuilder.append("\"" + arg + '\"');
                } else {
                    // valid JSON is passed as it is, anything else is quoted as a string
                    try {
                        if (arg.startsWith("[")) {
                            new JSONArray(arg);
                        } else {
                            new JSONObject(arg);
                        }

                        argsBuilder.append(arg);
                    } catch (JSONException e) {
                        argsBuilder.append(JSONObject.quote(arg));
                    }
                }

                if (i != args.length - 1) {
                    argsBuilder.append(" , ");
                }
            }

            builder.append(argsBuilder.toString());
            builder.append(")");
        } else {
            // A null or empty args array still produces a call, with empty parentheses.
            builder.append("()");
        }

        loadJs(builder.toString(), callback);
    }

    public final void loadJs(String js, ValueCallback<String> callback) {
        Logger2.d("evaluateJs", "evaluateJs: js:" + js);
        ValueCallbackWrapper vc = new ValueCallbackWrapper(callback);
        this.webView.evaluateJavascript(js, vc);
    }


    public final void quickCallJs(String methodName, String... args) {
        quickCallJs(methodName, null, args);
    }


    public final void quickCallJs(String methodName) {
        // The cast selects the varargs overload with a null array, which is treated the same as no
        // arguments.
        quickCallJs(methodName, (String[]) null);
    }
}
