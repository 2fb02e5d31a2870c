/*
 * Turns PhoneLoginFragment's result handlers into a Kotlin one-argument function that takes a
 * String. Action 0 routes the value to onLoginResult and any other action routes it to
 * onSendCodeResult. A non-String argument fails the cast with ClassCastException.
 */
package com.selsarix.agent.butler.user.login.fragment;

import kotlin.jvm.functions.Function1;

public final class PhoneLoginCallback implements Function1 {
    public final int action;
    public final PhoneLoginFragment fragment;

    public PhoneLoginCallback(PhoneLoginFragment phoneLoginFragment, int action) {
        this.action = action;
        this.fragment = phoneLoginFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return PhoneLoginFragment.onLoginResult(this.fragment, (String) obj);
            default:
                return PhoneLoginFragment.onSendCodeResult(this.fragment, (String) obj);
        }
    }
}
