/*
 * Routes PrivacyDialog button clicks to the agree or disagree handler by type code.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

public final class PrivacyDialogClickListener implements View.OnClickListener {
    public final int type;
    public final PrivacyDialog dialog;

    public PrivacyDialogClickListener(PrivacyDialog privacyDialog, int type) {
        this.type = type;
        this.dialog = privacyDialog;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches onAgreeClick. Every other value reaches onDisagreeClick, so agreement
        // needs the exact code 0.
        switch(this.type) {
            case 0:
                PrivacyDialog.onAgreeClick(this.dialog, view);
                return;
            default:
                PrivacyDialog.onDisagreeClick(this.dialog, view);
                return;
        }
    }
}
