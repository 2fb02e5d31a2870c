/*
 * Click listener dispatching to one of three FamilyMemberListDialog handlers, based on a mode
 * fixed at construction.
 */
package com.selsarix.agent.butler.user.family;

import android.view.View;

public final class FamilyMemberListDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final FamilyMemberListDialog dialog;

    public FamilyMemberListDialogClickListener(FamilyMemberListDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls onConfirmClicked and mode 1 calls dismissUnlessForced. Any other mode calls
        // dismissOnClick, each with the clicked view.
        switch (mode) {
            case 0:
                FamilyMemberListDialog.onConfirmClicked(dialog, view);
                return;
            case 1:
                FamilyMemberListDialog.dismissUnlessForced(dialog, view);
                return;
            default:
                FamilyMemberListDialog.dismissOnClick(dialog, view);
                return;
        }
    }
}
