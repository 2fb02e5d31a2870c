/*
 * Supplies dialogs to fragments through a Kotlin no-argument function, calling the factory the
 * action code selects on every invoke. Actions 0 and 1 build CreateFamilyFragment's loading and
 * input dialogs. Any other value builds WelcomeFragment's loading dialog. The stored
 * BaseVBFragment is cast to match, so a wrong pairing throws ClassCastException.
 */
package com.selsarix.agent.butler.user.login.fragment;

import com.ralvifen.cooui.component.base.BaseVBFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier0 implements Function0 {
    public final int action;
    public final BaseVBFragment fragment;

    public FragmentSupplier0(BaseVBFragment baseVBFragment, int action) {
        this.action = action;
        this.fragment = baseVBFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return CreateFamilyFragment.createLoadingDialog((CreateFamilyFragment) this.fragment);
            case 1:
                return CreateFamilyFragment.createInputDialog((CreateFamilyFragment) this.fragment);
            default:
                return WelcomeFragment.createLoadingDialog((WelcomeFragment) this.fragment);
        }
    }
}
