/*
 * Sends StartAppDialog clicks to its confirm or cancel handler according to type.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

public final class StartAppDialogClickListener implements View.OnClickListener {
    public final int type;
    public final StartAppDialog dialog;

    public StartAppDialogClickListener(StartAppDialog startAppDialog, int type) {
        this.type = type;
        this.dialog = startAppDialog;
    }

    @Override
    public final void onClick(View view) {
        // Here 0 means confirm, unlike CommonRetainDialogClickListener, where 0 means cancel.
        // Every other value reaches onCancelClick.
        switch(this.type) {
            case 0:
                StartAppDialog.onConfirmClick(this.dialog, view);
                return;
            default:
                StartAppDialog.onCancelClick(this.dialog, view);
                return;
        }
    }
}
