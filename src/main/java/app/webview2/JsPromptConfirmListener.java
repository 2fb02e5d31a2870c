/*
 * Positive-button handler for the JavaScript prompt dialog built in JsDialogTask, which confirms
 * the pending JsPromptResult with the text in the EditText.
 */
package app.webview2;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;
    public final EditText input;

    public JsPromptConfirmListener(JsPromptResult result, EditText input) {
        this.result = result;
        this.input = input;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, so every edit made before the click is included.
        this.result.confirm(this.input.getText().toString());
    }
}
