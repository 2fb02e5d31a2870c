/*
 * Lets a LoginActivity supply several no-argument Kotlin callbacks from one class: the index fixed
 * at construction selects which of four static activity methods invoke calls, and its result is
 * returned unchanged.
 */
package com.selsarix.agent.butler.user.login;

import kotlin.jvm.functions.Function0;

public final class LoginActivityFunction implements Function0 {
    public final int index;
    public final LoginActivity activity;

    public LoginActivityFunction(LoginActivity loginActivity, int index) {
        this.index = index;
        this.activity = loginActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0, 1 and 2 are explicit; 3 and any other value use the default method.
        switch (this.index) {
            case 0:
                return LoginActivity.q(this.activity);
            case 1:
                return LoginActivity.n(this.activity);
            case 2:
                return LoginActivity.s(this.activity);
            default:
                return LoginActivity.m(this.activity);
        }
    }
}
