/*
 * Routes clicks to a FamilyInviteDialog: the index given at construction selects which of two
 * static handlers receives the dialog and the clicked view, letting one listener class serve two
 * click targets.
 */
package com.selsarix.agent.butler.user.family.invite;

import android.view.View;

public final class FamilyInviteDialogClickListener implements View.OnClickListener {
    public final int index;
    public final FamilyInviteDialog dialog;

    public FamilyInviteDialogClickListener(FamilyInviteDialog familyInviteDialog, int index) {
        this.index = index;
        this.dialog = familyInviteDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only index 0 picks the first handler; any other value takes the default.
        switch (this.index) {
            case 0:
                FamilyInviteDialog.l(this.dialog, view);
                return;
            default:
                FamilyInviteDialog.i(this.dialog, view);
                return;
        }
    }
}
