/*
 * Two-value callback: it stores an untyped target and a Serializable extra, and invoke casts both
 * to the types the index requires before calling the chosen static method and returning its
 * result.
 */
package com.selsarix.agent.butler.user.login;

import android.content.Context;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class LoginPicCodeFunction implements Function0 {
    public final int index;
    public final Object target;
    public final Serializable extra;

    public LoginPicCodeFunction(Object target, Serializable serializable, int index) {
        this.index = index;
        this.target = target;
        this.extra = serializable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 expects a LoginPicCodeDialog and a byte array; any other index expects a Context
        // and a String. Wrong types fail with ClassCastException only when invoked.
        switch (this.index) {
            case 0:
                return LoginPicCodeDialog$showPictureCode$1$1.b((LoginPicCodeDialog) this.target, (byte[]) this.extra);
            default:
                return UserInfoSelectDialog.SelectItemView.a((Context) this.target, (String) this.extra);
        }
    }
}
