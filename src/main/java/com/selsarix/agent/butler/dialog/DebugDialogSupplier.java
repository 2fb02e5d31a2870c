/*
 * Gives DebugDialog a Function0 that returns one of its backgrounds, picked by the type code set
 * at construction.
 */
package com.selsarix.agent.butler.dialog;

import kotlin.jvm.functions.Function0;

public final class DebugDialogSupplier implements Function0 {
    public final int type;
    public final DebugDialog dialog;

    public DebugDialogSupplier(DebugDialog debugDialog, int type) {
        this.type = type;
        this.dialog = debugDialog;
    }

    @Override
    public final Object invoke() {
        // 0 yields btnFocusBackground, 1 btnUnFocusBackground, and every other value background.
        // The factory runs again on each invoke.
        switch(this.type) {
            case 0:
                return DebugDialog.btnFocusBackground(this.dialog);
            case 1:
                return DebugDialog.btnUnFocusBackground(this.dialog);
            default:
                return DebugDialog.background(this.dialog);
        }
    }
}
