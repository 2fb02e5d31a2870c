/*
 * Runnable that runs one of two FamilyMemberListDialog setup steps, selected by mode.
 */
package com.selsarix.agent.butler.user.family;

public final class FamilyMemberListDialogRunnable implements Runnable {
    public final int mode;
    public final FamilyMemberListDialog dialog;

    public FamilyMemberListDialogRunnable(FamilyMemberListDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Mode 0 calls setContainerClickListener. Any other mode calls setRootVisibleAndClickable.
        switch (mode) {
            case 0:
                FamilyMemberListDialog.setContainerClickListener(dialog);
                return;
            default:
                FamilyMemberListDialog.setRootVisibleAndClickable(dialog);
                return;
        }
    }
}
