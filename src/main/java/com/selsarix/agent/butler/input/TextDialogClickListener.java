/*
 * Routes clicks inside the more-input text dialog to the dialog's send, clear or icon handler.
 */
package com.selsarix.agent.butler.input;

public final class TextDialogClickListener implements android.view.View.OnClickListener {
    public TextDialogClickListener(TextMoreInputDialog textMoreInputDialog, int type) {
        this.type = type;
        this.dialog = textMoreInputDialog;
    }

    public final int type;
    public final TextMoreInputDialog dialog;

    @Override
    public final void onClick(android.view.View view) {
        // Code 0 calls onSendClick and 1 calls onClearClick; any other value falls to onIconClick.
        // Each handler receives the captured dialog and the clicked view.
        switch (this.type) {
            case 0:
                TextMoreInputDialog.onSendClick(dialog, view);
                break;
            case 1:
                TextMoreInputDialog.onClearClick(dialog, view);
                break;
            default:
                TextMoreInputDialog.onIconClick(dialog, view);
                break;
        }
    }
}
