/*
 * Gives StartAppDialog a Function0 returning one of its backgrounds, chosen by type.
 */
package com.selsarix.agent.butler.dialog;

import kotlin.jvm.functions.Function0;

public final class StartAppDialogSupplier implements Function0 {
    public final int type;
    public final StartAppDialog dialog;

    public StartAppDialogSupplier(StartAppDialog startAppDialog, int type) {
        this.type = type;
        this.dialog = startAppDialog;
    }

    @Override
    public final Object invoke() {
        // The order differs from the CommonRetainDialog and PrivacyDialog suppliers. Here 0 gives
        // createBtnUnFocusBg, 1 createBg, and any other value createBtnFocusBg.
        switch(this.type) {
            case 0:
                return StartAppDialog.createBtnUnFocusBg(this.dialog);
            case 1:
                return StartAppDialog.createBg(this.dialog);
            default:
                return StartAppDialog.createBtnFocusBg(this.dialog);
        }
    }
}
