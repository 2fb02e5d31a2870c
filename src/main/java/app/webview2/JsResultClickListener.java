/*
 * Dialog button handler that settles a WebView JsResult by a which code fixed at construction,
 * ignoring the button index passed to onClick.
 */
package app.webview2;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;
    /**
     * 0 dismisses the dialog and then confirms, 1 confirms, 2 cancels, and any other value cancels
     * as a JsPromptResult; JsDialogTask passes 3 for its prompt's negative button.
     */
    public final int which;

    public JsResultClickListener(JsResult result, int which) {
        this.which = which;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        JsResult result2;
        switch (which) {
            case 0:
                result2 = result;
                dialog.dismiss();
                result2.confirm();
                return;
            case 1:
                result2 = result;
                result2.confirm();
                return;
            case 2:
                result2 = result;
                result2.cancel();
                return;
            default:
                // The cast throws ClassCastException unless the stored result is a JsPromptResult.
                result2 = result;
                ((JsPromptResult) result2).cancel();
        }
    }
}
