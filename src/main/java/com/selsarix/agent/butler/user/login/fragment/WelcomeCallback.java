/*
 * Routes results back into WelcomeFragment as a Kotlin one-argument function. Actions 0 to 2 cast
 * the argument to String and pass it to onWeiXinLoginResult, onWeiXinBindResult and
 * onBindMobileResult. Action 3 and any other value unbox it as a Boolean for onPrivacyAgreed or
 * onPhoneAgreedForLogin.
 */
package com.selsarix.agent.butler.user.login.fragment;

import kotlin.jvm.functions.Function1;

public final class WelcomeCallback implements Function1 {
    public final int action;
    public final WelcomeFragment fragment;

    public WelcomeCallback(WelcomeFragment welcomeFragment, int action) {
        this.action = action;
        this.fragment = welcomeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return WelcomeFragment.onWeiXinLoginResult(this.fragment, (String) obj);
            case 1:
                return WelcomeFragment.onWeiXinBindResult(this.fragment, (String) obj);
            case 2:
                return WelcomeFragment.onBindMobileResult(this.fragment, (String) obj);
            case 3:
                // Unboxing a null argument here or in the default branch throws
                // NullPointerException, while the String branches pass null through.
                return WelcomeFragment.onPrivacyAgreed(this.fragment, ((Boolean) obj).booleanValue());
            default:
                return WelcomeFragment.onPhoneAgreedForLogin(this.fragment, ((Boolean) obj).booleanValue());
        }
    }
}
