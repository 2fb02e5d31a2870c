/*
 * Wraps a LoginPrivacyDialog as a Kotlin Function0 whose index, set at construction, selects one
 * of three static dialog methods to call on invoke, returning that method's result.
 */
package com.selsarix.agent.butler.user.login;

import kotlin.jvm.functions.Function0;

public final class LoginPrivacyDialogFunction implements Function0 {
    public final int index;
    public final LoginPrivacyDialog dialog;

    public LoginPrivacyDialogFunction(LoginPrivacyDialog loginPrivacyDialog, int index) {
        this.index = index;
        this.dialog = loginPrivacyDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 and 1 are explicit; 2 and any unexpected value take the default.
        switch (this.index) {
            case 0:
                return LoginPrivacyDialog.f(this.dialog);
            case 1:
                return LoginPrivacyDialog.i(this.dialog);
            default:
                return LoginPrivacyDialog.h(this.dialog);
        }
    }
}
