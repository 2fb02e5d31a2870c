/*
 * Kotlin Function0 that produces one of three DisbandFamilyDialog backgrounds, chosen by mode and
 * returned as Object.
 */
package com.selsarix.agent.butler.user.family;

import kotlin.jvm.functions.Function0;

public final class DisbandFamilyDialogSupplier implements Function0 {
    public final int mode;
    public final DisbandFamilyDialog dialog;

    public DisbandFamilyDialogSupplier(DisbandFamilyDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Mode 0 calls createBg and mode 1 calls createBtnUnFocusBg. Any other mode, not just 2,
        // calls createBtnFocusBg.
        switch (mode) {
            case 0:
                return DisbandFamilyDialog.createBg(dialog);
            case 1:
                return DisbandFamilyDialog.createBtnUnFocusBg(dialog);
            default:
                return DisbandFamilyDialog.createBtnFocusBg(dialog);
        }
    }
}
