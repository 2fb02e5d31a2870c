/*
 * Forwards a click on a CommonRetainDialog button to its cancel or confirm handler, chosen by the
 * type code stored at construction.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

public final class CommonRetainDialogClickListener implements View.OnClickListener {
    public final int type;
    public final CommonRetainDialog dialog;

    public CommonRetainDialogClickListener(CommonRetainDialog commonRetainDialog, int type) {
        this.type = type;
        this.dialog = commonRetainDialog;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches onCancelClicked. Every other value, not just 1, reaches onConfirmClicked,
        // so the cancel button must be given exactly 0.
        switch(this.type) {
            case 0:
                CommonRetainDialog.onCancelClicked(this.dialog, view);
                return;
            default:
                CommonRetainDialog.onConfirmClicked(this.dialog, view);
                return;
        }
    }
}
