/*
 * Kotlin Function0 that produces a background for AccountRoleSelectDialog on each invoke call,
 * picking the builder by mode.
 */
package com.selsarix.agent.butler.user.family;

import kotlin.jvm.functions.Function0;

public final class AccountRoleSelectDialogSupplier implements Function0 {
    public final int mode;
    public final AccountRoleSelectDialog dialog;

    public AccountRoleSelectDialogSupplier(AccountRoleSelectDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Mode 0 yields the active background. Every other mode yields the default one, and the
        // result is returned untyped as Object.
        switch (mode) {
            case 0:
                return AccountRoleSelectDialog.createActiveBackground(dialog);
            default:
                return AccountRoleSelectDialog.createDefaultBackground(dialog);
        }
    }
}
