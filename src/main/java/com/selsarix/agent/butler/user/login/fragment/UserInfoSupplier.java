/*
 * Supplies UserInfoFragment's loading dialog for action 0 and its date picker for any other
 * action, through a Kotlin no-argument function that returns whatever the fragment's factory
 * creates.
 */
package com.selsarix.agent.butler.user.login.fragment;

import kotlin.jvm.functions.Function0;

public final class UserInfoSupplier implements Function0 {
    public final int action;
    public final UserInfoFragment fragment;

    public UserInfoSupplier(UserInfoFragment userInfoFragment, int action) {
        this.action = action;
        this.fragment = userInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return UserInfoFragment.createLoadingDialog(this.fragment);
            default:
                return UserInfoFragment.createDatePicker(this.fragment);
        }
    }
}
