/*
 * Hands ComplaintDialog a Function0 whose invoke returns one of three backgrounds from the
 * dialog's static factories, selected by the stored type code.
 */
package com.selsarix.agent.butler.dialog;

import kotlin.jvm.functions.Function0;

public final class ComplaintDialogSupplier implements Function0 {
    public final int type;
    public final ComplaintDialog dialog;

    public ComplaintDialogSupplier(ComplaintDialog complaintDialog, int type) {
        this.type = type;
        this.dialog = complaintDialog;
    }

    @Override
    public final Object invoke() {
        // 0 yields createCanClickBg and 1 yields createBg. Both 2 and every other value yield
        // createDefaultButtonBg.
        switch(this.type) {
            case 0:
                return ComplaintDialog.createCanClickBg(this.dialog);
            case 1:
                return ComplaintDialog.createBg(this.dialog);
            default:
                return ComplaintDialog.createDefaultButtonBg(this.dialog);
        }
    }
}
