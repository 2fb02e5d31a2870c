/*
 * Runs one SpeakerDialog static handler chosen by caseIndex, so the action can be passed to
 * anything that takes a Runnable. Index 0 calls onDismissDialog, 1 calls onDismissAfterTextClick,
 * and any other value calls onDismissAfterSpeakerSelect.
 */
package com.selsarix.agent.butler.call;

public final class SpeakerDialogRunnable implements Runnable {
    public final int caseIndex;
    public final SpeakerDialog dialog;

    public SpeakerDialogRunnable(SpeakerDialog speakerDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = speakerDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                SpeakerDialog.onDismissDialog(this.dialog);
                return;
            case 1:
                SpeakerDialog.onDismissAfterTextClick(this.dialog);
                return;
            default:
                SpeakerDialog.onDismissAfterSpeakerSelect(this.dialog);
                return;
        }
    }
}
