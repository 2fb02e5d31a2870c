/*
 * Gives PrivacyDialog a Function0 returning one of three backgrounds from its static factories,
 * chosen by type.
 */
package com.selsarix.agent.butler.dialog;

import kotlin.jvm.functions.Function0;

public final class PrivacyDialogSupplier implements Function0 {
    public final int type;
    public final PrivacyDialog dialog;

    public PrivacyDialogSupplier(PrivacyDialog privacyDialog, int type) {
        this.type = type;
        this.dialog = privacyDialog;
    }

    @Override
    public final Object invoke() {
        // 0 yields createBtnFocusBg, 1 createBtnUnFocusBg, and any other value createBg. Nothing
        // is cached, so each invoke calls the factory again.
        switch(this.type) {
            case 0:
                return PrivacyDialog.createBtnFocusBg(this.dialog);
            case 1:
                return PrivacyDialog.createBtnUnFocusBg(this.dialog);
            default:
                return PrivacyDialog.createBg(this.dialog);
        }
    }
}
