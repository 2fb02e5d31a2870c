/*
 * Supplies backgrounds for RichAuthPrivacyDialog through a Kotlin no-argument function. Action 0
 * returns createBg's result, 1 createBtnUnFocusBg's and any other value createBtnFocusBg's. Each
 * invoke calls the factory again rather than returning an earlier result.
 */
package com.selsarix.agent.butler.user.login.view;

import kotlin.jvm.functions.Function0;

public final class RichAuthPrivacyDialogSupplier implements Function0 {
    public final int action;
    public final RichAuthPrivacyDialog dialog;

    public RichAuthPrivacyDialogSupplier(RichAuthPrivacyDialog richAuthPrivacyDialog, int action) {
        this.action = action;
        this.dialog = richAuthPrivacyDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return RichAuthPrivacyDialog.createBg(this.dialog);
            case 1:
                return RichAuthPrivacyDialog.createBtnUnFocusBg(this.dialog);
            default:
                return RichAuthPrivacyDialog.createBtnFocusBg(this.dialog);
        }
    }
}
