/*
 * Click listener for a FamilyInviteDialog that also carries a ConstraintLayout captured when it is
 * created; on each click it passes the dialog, that layout and the clicked view to one of two
 * static handlers chosen by the index.
 */
package com.selsarix.agent.butler.user.family.invite;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FamilyInviteLayoutClickListener implements View.OnClickListener {
    public final int index;
    public final FamilyInviteDialog dialog;
    /**
     * Held so the handler receives the layout this listener was built for as well as the view that
     * was clicked.
     */
    public final ConstraintLayout layout;

    public FamilyInviteLayoutClickListener(FamilyInviteDialog familyInviteDialog, ConstraintLayout constraintLayout, int index) {
        this.index = index;
        this.dialog = familyInviteDialog;
        this.layout = constraintLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                FamilyInviteDialog.k(this.dialog, this.layout, view);
                return;
            default:
                FamilyInviteDialog.h(this.dialog, this.layout, view);
                return;
        }
    }
}
