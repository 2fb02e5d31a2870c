/*
 * Routes a view click to a SpeakerDialog static handler by caseIndex. Index 0 calls
 * onVClickDismiss and any other value calls onDismissTextClick, and each handler receives the
 * dialog and the clicked view.
 */
package com.selsarix.agent.butler.call;

import android.view.View;

public final class SpeakerDialogClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SpeakerDialog dialog;

    public SpeakerDialogClickListener(SpeakerDialog speakerDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = speakerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                SpeakerDialog.onVClickDismiss(this.dialog, view);
                return;
            default:
                SpeakerDialog.onDismissTextClick(this.dialog, view);
                return;
        }
    }
}
