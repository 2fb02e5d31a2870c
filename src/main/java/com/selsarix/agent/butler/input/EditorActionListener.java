/*
 * Forwards keyboard editor actions either to the chat input layout or to the more-input dialog,
 * passing along the EditText bound at construction.
 */
package com.selsarix.agent.butler.input;

public final class EditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public EditorActionListener(android.widget.EditText editText, Object object, int type) {
        this.type = type;
        this.text = editText;
        this.textView = object;
    }

    public final android.widget.EditText text;
    public final int type;
    /**
     * Holds the ChatInputLayout or TextMoreInputDialog, not a TextView; which one it must be
     * depends on type.
     */
    public final Object textView;

    @Override
    public final boolean onEditorAction(android.widget.TextView textView, int actionId, android.view.KeyEvent event) {
        // Type 0 casts the stored object to ChatInputLayout and any other type casts it to
        // TextMoreInputDialog, so a mismatched object throws ClassCastException. The handler's
        // result is returned unchanged, and true tells the TextView the action was handled.
        switch (this.type) {
            case 0:
                return ChatInputLayout.onInputEditorAction(text, (ChatInputLayout) this.textView, textView, actionId, event);
            default:
                return TextMoreInputDialog.onEditorAction(text, (TextMoreInputDialog) this.textView, textView, actionId, event);
        }
    }
}
