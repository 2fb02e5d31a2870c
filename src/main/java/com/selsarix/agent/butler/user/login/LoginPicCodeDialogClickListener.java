/*
 * Serves three click targets of a LoginPicCodeDialog with one listener class; the construction
 * index chooses which static handler gets the dialog and the clicked view.
 */
package com.selsarix.agent.butler.user.login;

import android.view.View;

public final class LoginPicCodeDialogClickListener implements View.OnClickListener {
    public final int index;
    public final LoginPicCodeDialog dialog;

    public LoginPicCodeDialogClickListener(LoginPicCodeDialog loginPicCodeDialog, int index) {
        this.index = index;
        this.dialog = loginPicCodeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 pick fixed handlers; any other index, not only 2, reaches the third.
        switch (this.index) {
            case 0:
                LoginPicCodeDialog.l(this.dialog, view);
                return;
            case 1:
                LoginPicCodeDialog.i(this.dialog, view);
                return;
            default:
                LoginPicCodeDialog.k(this.dialog, view);
                return;
        }
    }
}
