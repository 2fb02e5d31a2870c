/*
 * Runnable shared by two login dialogs: it stores a BaseVBDialog and, when run, casts it to the
 * dialog type the index implies and calls that type's static method.
 */
package com.selsarix.agent.butler.user.login;

import com.ralvifen.cooui.component.base.BaseVBDialog;

public final class LoginDialogRunnable implements Runnable {
    public final int index;
    public final BaseVBDialog dialog;

    public LoginDialogRunnable(BaseVBDialog baseVBDialog, int index) {
        this.index = index;
        this.dialog = baseVBDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Index 0 needs a LoginPicCodeDialog and any other index a UserInfoSelectDialog; a
        // mismatched pair throws ClassCastException at run time, not at construction.
        switch (this.index) {
            case 0:
                LoginPicCodeDialog.h((LoginPicCodeDialog) this.dialog);
                return;
            default:
                UserInfoSelectDialog.h((UserInfoSelectDialog) this.dialog);
                return;
        }
    }
}
