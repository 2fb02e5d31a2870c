/*
 * Wraps three VerifyCodeFragment actions as a Kotlin no-argument function. Actions 0 and 1 call
 * dismissLoadingDialog and showSendFailure on the resend-code nested class, and any other value
 * calls createLoadingDialog. invoke returns each helper's result unchanged.
 */
package com.selsarix.agent.butler.user.login.fragment;

import kotlin.jvm.functions.Function0;

public final class VerifyCodeSupplier implements Function0 {
    public final int action;
    public final VerifyCodeFragment fragment;

    public VerifyCodeSupplier(VerifyCodeFragment verifyCodeFragment, int action) {
        this.action = action;
        this.fragment = verifyCodeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return VerifyCodeFragment$resendMobileCode$1$1.dismissLoadingDialog(this.fragment);
            case 1:
                return VerifyCodeFragment$resendMobileCode$1$1.showSendFailure(this.fragment);
            default:
                return VerifyCodeFragment.createLoadingDialog(this.fragment);
        }
    }
}
