/*
 * Kotlin Function0 that produces one of three SingleInputDialog backgrounds, picked by mode and
 * returned as Object.
 */
package com.selsarix.agent.butler.user.family;

import kotlin.jvm.functions.Function0;

public final class SingleInputDialogSupplier implements Function0 {
    public final int mode;
    public final SingleInputDialog dialog;

    public SingleInputDialogSupplier(SingleInputDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Mode 0 gives the unfocused button background and mode 1 the focused one. Any other mode
        // gives the edit field background.
        switch (mode) {
            case 0:
                return SingleInputDialog.createBtnUnFocusBackground(dialog);
            case 1:
                return SingleInputDialog.createBtnFocusBackground(dialog);
            default:
                return SingleInputDialog.createEditBackground(dialog);
        }
    }
}
