/*
 * A single click listener class serving five AccountRoleSelectDialog actions. Each instance is
 * bound to one dialog and a mode, and onClick passes the dialog and the clicked view to the
 * matching static handler.
 */
package com.selsarix.agent.butler.user.family;

import android.view.View;

public final class AccountRoleSelectDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AccountRoleSelectDialog dialog;

    public AccountRoleSelectDialogClickListener(AccountRoleSelectDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 3 map to root dismiss, role confirm, close dismiss and showContent, in that
        // order. Any other value, including a negative one, falls through to confirmCustomInput.
        switch (mode) {
            case 0:
                AccountRoleSelectDialog.dismissOnRootClick(dialog, view);
                return;
            case 1:
                AccountRoleSelectDialog.confirmRoleSelection(dialog, view);
                return;
            case 2:
                AccountRoleSelectDialog.dismissOnCloseClick(dialog, view);
                return;
            case 3:
                AccountRoleSelectDialog.showContent(dialog, view);
                return;
            default:
                AccountRoleSelectDialog.confirmCustomInput(dialog, view);
                return;
        }
    }
}
