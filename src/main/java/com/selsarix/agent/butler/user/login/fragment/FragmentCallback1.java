/*
 * Adapts fragment handlers to a Kotlin one-argument function, with the action code choosing the
 * target. The fragment is stored as BaseVBFragment and cast on each invoke, so code and fragment
 * must match. Action 0 needs a BindMobileFragment and a Boolean argument, 1 a UserInfoFragment and
 * a String, and any other value a VerifyCodeFragment and a String. A mismatch throws
 * ClassCastException.
 */
package com.selsarix.agent.butler.user.login.fragment;

import com.ralvifen.cooui.component.base.BaseVBFragment;

import kotlin.jvm.functions.Function1;

public final class FragmentCallback1 implements Function1 {
    public final int action;
    public final BaseVBFragment fragment;

    public FragmentCallback1(BaseVBFragment baseVBFragment, int action) {
        this.action = action;
        this.fragment = baseVBFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return BindMobileFragment.onAgreementResult((BindMobileFragment) this.fragment, ((Boolean) obj).booleanValue());
            case 1:
                return UserInfoFragment.onNickNameEntered((UserInfoFragment) this.fragment, (String) obj);
            default:
                return VerifyCodeFragment.onPicCodeEntered((VerifyCodeFragment) this.fragment, (String) obj);
        }
    }
}
