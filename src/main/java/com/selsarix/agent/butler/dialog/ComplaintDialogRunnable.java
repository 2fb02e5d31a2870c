/*
 * Wraps one of two ComplaintDialog actions as a Runnable so it can be executed later, with the
 * type code picking the action.
 */
package com.selsarix.agent.butler.dialog;

public final class ComplaintDialogRunnable implements Runnable {
    public final int type;
    public final ComplaintDialog dialog;

    public ComplaintDialogRunnable(ComplaintDialog complaintDialog, int type) {
        this.type = type;
        this.dialog = complaintDialog;
    }

    @Override
    public final void run() {
        // 0 runs showRootView; any other value runs bindContentClick.
        switch(this.type) {
            case 0:
                ComplaintDialog.showRootView(this.dialog);
                return;
            default:
                ComplaintDialog.bindContentClick(this.dialog);
                return;
        }
    }
}
