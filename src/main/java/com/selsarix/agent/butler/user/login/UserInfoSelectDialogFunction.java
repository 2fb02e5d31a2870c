/*
 * No-argument Kotlin function bound to a UserInfoSelectDialog; invoke dispatches on the index
 * given at construction to one of six static dialog methods and returns the result unchanged, so
 * one class backs several callbacks.
 */
package com.selsarix.agent.butler.user.login;

import kotlin.jvm.functions.Function0;

public final class UserInfoSelectDialogFunction implements Function0 {
    public final int index;
    public final UserInfoSelectDialog dialog;

    public UserInfoSelectDialogFunction(UserInfoSelectDialog userInfoSelectDialog, int index) {
        this.index = index;
        this.dialog = userInfoSelectDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 through 4 are explicit; 5 and any out-of-range value, such as -1, use the
        // default method.
        switch (this.index) {
            case 0:
                return UserInfoSelectDialog.p(this.dialog);
            case 1:
                return UserInfoSelectDialog.j(this.dialog);
            case 2:
                return UserInfoSelectDialog.m(this.dialog);
            case 3:
                return UserInfoSelectDialog.r(this.dialog);
            case 4:
                return UserInfoSelectDialog.q(this.dialog);
            default:
                return UserInfoSelectDialog.g(this.dialog);
        }
    }
}
