/*
 * One listener class for three click targets of a UserInfoSelectDialog; on each click the stored
 * index picks a static handler, which receives the dialog and the clicked view.
 */
package com.selsarix.agent.butler.user.login;

import android.view.View;

public final class UserInfoSelectDialogClickListener implements View.OnClickListener {
    public final int index;
    public final UserInfoSelectDialog dialog;

    public UserInfoSelectDialogClickListener(UserInfoSelectDialog userInfoSelectDialog, int index) {
        this.index = index;
        this.dialog = userInfoSelectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 map to their own handlers; any other index, not only 2, reaches the default one.
        switch (this.index) {
            case 0:
                UserInfoSelectDialog.n(this.dialog, view);
                return;
            case 1:
                UserInfoSelectDialog.l(this.dialog, view);
                return;
            default:
                UserInfoSelectDialog.k(this.dialog, view);
                return;
        }
    }
}
