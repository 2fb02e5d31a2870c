/*
 * Builds one of two objects on demand for a web view manager, chosen by the integer code fixed at
 * construction; each invoke call creates a new instance.
 */
package app.factory;

import android.content.Context;
import android.widget.LinearLayout;

import app.webview.WebViewCallbacks;

import kotlin.jvm.functions.Function0;

/** Lazily creates the page layout (type 0) or the web view callbacks (any other type). */
public final class ViewFactory implements Function0 {
    public final int type;
    public final WebViewManager owner;

    /**
     * The owner supplies the context for both results and is also the object the new web view
     * callback is bound to.
     */
    public ViewFactory(WebViewManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        WebViewManager owner = this.owner;
        switch (type) {
            case 0:
                LinearLayout linearLayout = new LinearLayout(owner.context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                return linearLayout;
            default:
                WebViewManager.WebViewCallback webViewCallback = new WebViewManager.WebViewCallback(owner);
                Context context = owner.context;
                return new WebViewCallbacks(context, webViewCallback);
        }
    }
}
