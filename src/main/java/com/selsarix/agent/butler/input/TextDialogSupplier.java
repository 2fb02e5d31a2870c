/*
 * Lazily builds the views of the more-input text dialog. Each instance captures the dialog and a
 * type code, and invoke asks the matching TextMoreInputDialog factory for one view.
 */
package com.selsarix.agent.butler.input;

public final class TextDialogSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;

    public TextDialogSupplier(TextMoreInputDialog textMoreInputDialog, int type) {
        this.type = type;
        this.dialog = textMoreInputDialog;
    }

    public final TextMoreInputDialog dialog;

    @Override
    public final Object invoke() {
        // Codes 0 to 4 build the background, the clear text, the show-more icon, the line and the
        // input button. Any other value, such as 5, builds the send button.
        switch (this.type) {
            case 0:
                return TextMoreInputDialog.createBackground(dialog);
            case 1:
                return TextMoreInputDialog.createTvClear(dialog);
            case 2:
                return TextMoreInputDialog.createIconShowMoreInputText(dialog);
            case 3:
                return TextMoreInputDialog.createLine(dialog);
            case 4:
                return TextMoreInputDialog.createInputButton(dialog);
            default:
                return TextMoreInputDialog.createSendButton(dialog);
        }
    }
}
