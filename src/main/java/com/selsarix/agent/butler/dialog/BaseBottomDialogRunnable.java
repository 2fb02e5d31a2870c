/*
 * Runs one of three actions for a BaseBottomDialog when executed as a Runnable. The type code
 * chooses the action and, for two of the codes, the concrete dialog subclass that is expected.
 */
package com.selsarix.agent.butler.dialog;

public final class BaseBottomDialogRunnable implements Runnable {
    public final int type;
    public final BaseBottomDialog dialog;

    public BaseBottomDialogRunnable(BaseBottomDialog baseBottomDialog, int type) {
        this.type = type;
        this.dialog = baseBottomDialog;
    }

    @Override
    public final void run() {
        // Type 1 needs a DebugDialog, and any code other than 0 or 1 needs a DialogMyDevices.
        // Another subclass throws ClassCastException when run() executes, not at construction.
        switch(this.type) {
            case 0:
                BaseBottomDialog.showContent(this.dialog);
                return;
            case 1:
                DebugDialog.clearRootClick((DebugDialog) this.dialog);
                return;
            default:
                DialogMyDevices.setupContentClick((DialogMyDevices) this.dialog);
                return;
        }
    }
}
