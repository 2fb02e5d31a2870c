/*
 * Click listener for a LoginPrivacyDialog; the index fixed at construction decides which of two
 * static handlers receives the dialog and the clicked view.
 */
package com.selsarix.agent.butler.user.login;

import android.view.View;

public final class LoginPrivacyDialogClickListener implements View.OnClickListener {
    public final int index;
    public final LoginPrivacyDialog dialog;

    public LoginPrivacyDialogClickListener(LoginPrivacyDialog loginPrivacyDialog, int index) {
        this.index = index;
        this.dialog = loginPrivacyDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects the first handler; all other values go to the default.
        switch (this.index) {
            case 0:
                LoginPrivacyDialog.g(this.dialog, view);
                return;
            default:
                LoginPrivacyDialog.e(this.dialog, view);
                return;
        }
    }
}
