/*
 * Dispatches clicks for ComplaintDialog to five static handlers. The type code, fixed at
 * construction, picks the handler, and the clicked view is passed on to it.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

public final class ComplaintDialogClickListener implements View.OnClickListener {
    /**
     * Final, and read on every click, so the handler an instance calls never changes after
     * construction.
     */
    public final int type;
    public final ComplaintDialog dialog;

    public ComplaintDialogClickListener(ComplaintDialog complaintDialog, int i) {
        this.type = i;
        this.dialog = complaintDialog;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 map to onRootClicked, onCloseClicked, onConfirmClicked and onInputClicked,
        // in that order. Any other code, such as 4, falls to onTagItemClicked.
        switch(this.type) {
            case 0:
                ComplaintDialog.onRootClicked(this.dialog, view);
                return;
            case 1:
                ComplaintDialog.onCloseClicked(this.dialog, view);
                return;
            case 2:
                ComplaintDialog.onConfirmClicked(this.dialog, view);
                return;
            case 3:
                ComplaintDialog.onInputClicked(this.dialog, view);
                return;
            default:
                ComplaintDialog.onTagItemClicked(this.dialog, view);
                return;
        }
    }
}
