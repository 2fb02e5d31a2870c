/*
 * Shares one click-listener class between CreateFamilyFragment and VerifyCodeFragment by storing
 * the fragment as BaseVBFragment and casting it at click time. Action 0 calls onCreateClick and
 * needs a CreateFamilyFragment. Any other value calls onResendClick and needs a
 * VerifyCodeFragment, otherwise the cast throws.
 */
package com.selsarix.agent.butler.user.login.fragment;

import android.view.View;

import com.ralvifen.cooui.component.base.BaseVBFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final BaseVBFragment fragment;

    public FragmentClickListener(BaseVBFragment baseVBFragment, int action) {
        this.action = action;
        this.fragment = baseVBFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CreateFamilyFragment.onCreateClick((CreateFamilyFragment) this.fragment, view);
                return;
            default:
                VerifyCodeFragment.onResendClick((VerifyCodeFragment) this.fragment, view);
                return;
        }
    }
}
