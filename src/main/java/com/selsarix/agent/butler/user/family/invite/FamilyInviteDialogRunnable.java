/*
 * Packages a FamilyInviteDialog action as a Runnable that can be handed to anything taking one;
 * the index fixed at construction chooses which of two static dialog methods run executes.
 */
package com.selsarix.agent.butler.user.family.invite;

public final class FamilyInviteDialogRunnable implements Runnable {
    public final int index;
    public final FamilyInviteDialog dialog;

    public FamilyInviteDialogRunnable(FamilyInviteDialog familyInviteDialog, int index) {
        this.index = index;
        this.dialog = familyInviteDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Index 0 selects one method; every other index selects the other.
        switch (this.index) {
            case 0:
                FamilyInviteDialog.e(this.dialog);
                return;
            default:
                FamilyInviteDialog.f(this.dialog);
                return;
        }
    }
}
