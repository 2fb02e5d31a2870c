/*
 * Supplies PhoneLoginFragment's helper objects through a Kotlin no-argument function. Each invoke
 * calls the factory the action code selects and returns its result. Action 0 calls
 * createLoadingDialog, 1 createPrivacyDialog and 2 createVerifyDialog; any other value calls
 * createKeyboard.
 */
package com.selsarix.agent.butler.user.login.fragment;

import kotlin.jvm.functions.Function0;

public final class PhoneLoginSupplier implements Function0 {
    public final int action;
    public final PhoneLoginFragment fragment;

    public PhoneLoginSupplier(PhoneLoginFragment phoneLoginFragment, int action) {
        this.action = action;
        this.fragment = phoneLoginFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return PhoneLoginFragment.createLoadingDialog(this.fragment);
            case 1:
                return PhoneLoginFragment.createPrivacyDialog(this.fragment);
            case 2:
                return PhoneLoginFragment.createVerifyDialog(this.fragment);
            default:
                return PhoneLoginFragment.createKeyboard(this.fragment);
        }
    }
}
