/*
 * Runnable that performs one of three SingleInputDialog steps, selected by mode.
 */
package com.selsarix.agent.butler.user.family;

public final class SingleInputDialogRunnable implements Runnable {
    public final int mode;
    public final SingleInputDialog dialog;

    public SingleInputDialogRunnable(SingleInputDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Mode 0 calls focusInputAndShowKeyboard and mode 1 calls onStartContainerClick. Any other
        // mode calls bindRootDismissClick.
        switch (mode) {
            case 0:
                SingleInputDialog.focusInputAndShowKeyboard(dialog);
                return;
            case 1:
                SingleInputDialog.onStartContainerClick(dialog);
                return;
            default:
                SingleInputDialog.bindRootDismissClick(dialog);
                return;
        }
    }
}
