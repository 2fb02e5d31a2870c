/*
 * Click listener shared by two UpgradeDialog buttons. The mode fixed at construction picks which
 * static handler gets the dialog and the clicked view.
 */
package com.selsarix.agent.butler.upgrade;

import android.view.View;

public final class UpgradeDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final UpgradeDialog dialog;

    public UpgradeDialogClickListener(UpgradeDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 routes to onCancelClick. Every other value, not just 1, routes to onConfirmClick,
        // so an unexpected mode confirms.
        switch (mode) {
            case 0:
                UpgradeDialog.onCancelClick(dialog, view);
                return;
            default:
                UpgradeDialog.onConfirmClick(dialog, view);
                return;
        }
    }
}
