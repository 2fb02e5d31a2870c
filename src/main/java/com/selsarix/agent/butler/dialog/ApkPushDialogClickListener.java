/*
 * Routes a click to one of three static handlers on ApkPushDialog. The handler is chosen by the
 * type code fixed at construction, so one listener class can serve several buttons of the same
 * dialog.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

public final class ApkPushDialogClickListener implements View.OnClickListener {
    public final int type;
    public final ApkPushDialog dialog;

    public ApkPushDialogClickListener(ApkPushDialog apkPushDialog, int i) {
        this.type = i;
        this.dialog = apkPushDialog;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to onCloseClick and 1 to onRetryClick. Every other value, including
        // negatives, lands on onSendClick, so an unexpected code does not fail.
        switch(this.type) {
            case 0:
                ApkPushDialog.onCloseClick(this.dialog, view);
                return;
            case 1:
                ApkPushDialog.onRetryClick(this.dialog, view);
                return;
            default:
                ApkPushDialog.onSendClick(this.dialog, view);
                return;
        }
    }
}
