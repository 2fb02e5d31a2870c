/*
 * Click listener for the two DisbandFamilyDialog buttons. It carries the dialog and a mode that
 * selects the handler.
 */
package com.selsarix.agent.butler.user.family;

import android.view.View;

public final class DisbandFamilyDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final DisbandFamilyDialog dialog;

    public DisbandFamilyDialogClickListener(DisbandFamilyDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to onCancelClick. Any other value goes to onConfirmClick, so only mode 0
        // avoids confirming.
        switch (mode) {
            case 0:
                DisbandFamilyDialog.onCancelClick(dialog, view);
                return;
            default:
                DisbandFamilyDialog.onConfirmClick(dialog, view);
                return;
        }
    }
}
