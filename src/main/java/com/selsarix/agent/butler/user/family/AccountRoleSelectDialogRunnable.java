/*
 * Runnable that runs one of three AccountRoleSelectDialog steps, chosen by the mode given at
 * construction. Each step receives only the dialog.
 */
package com.selsarix.agent.butler.user.family;

public final class AccountRoleSelectDialogRunnable implements Runnable {
    public final int mode;
    public final AccountRoleSelectDialog dialog;

    public AccountRoleSelectDialogRunnable(AccountRoleSelectDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Mode 0 calls consumeContentClicks and mode 1 calls showRootAndBindDismiss. Any other
        // mode calls focusInputAndShowKeyboard.
        switch (mode) {
            case 0:
                AccountRoleSelectDialog.consumeContentClicks(dialog);
                return;
            case 1:
                AccountRoleSelectDialog.showRootAndBindDismiss(dialog);
                return;
            default:
                AccountRoleSelectDialog.focusInputAndShowKeyboard(dialog);
                return;
        }
    }
}
