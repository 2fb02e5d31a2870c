/*
 * No-argument Kotlin function bound to a LoginPicCodeDialog; invoke uses the stored index to call
 * one of five static methods and returns their result.
 */
package com.selsarix.agent.butler.user.login;

import kotlin.jvm.functions.Function0;

public final class LoginPicCodeDialogFunction implements Function0 {
    public final int index;
    public final LoginPicCodeDialog dialog;

    public LoginPicCodeDialogFunction(LoginPicCodeDialog loginPicCodeDialog, int index) {
        this.index = index;
        this.dialog = loginPicCodeDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 3 are explicit; 4 and any other value take the default.
        switch (this.index) {
            case 0:
                // Unlike the other cases, index 0 forwards to a method on the separate
                // LoginPicCodeDialog$showPictureCode$1$1 class rather than on the dialog itself.
                return LoginPicCodeDialog$showPictureCode$1$1.a(this.dialog);
            case 1:
                return LoginPicCodeDialog.f(this.dialog);
            case 2:
                return LoginPicCodeDialog.g(this.dialog);
            case 3:
                return LoginPicCodeDialog.e(this.dialog);
            default:
                return LoginPicCodeDialog.j(this.dialog);
        }
    }
}
