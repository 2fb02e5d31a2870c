/*
 * Dispatches clicks on the identity verification screen. Kind 0 goes to the rebind handler, kind 1
 * to the next-step handler, and any other kind to the clear-code handler.
 */
package com.selsarix.agent.butler.setting.framgent;

import android.view.View;

public final class SettingIdentityVerifyClickListener implements View.OnClickListener {
    public final SettingIdentityVerifyFragment fragment;
    public final int kind;

    public SettingIdentityVerifyClickListener(SettingIdentityVerifyFragment settingIdentityVerifyFragment, int kind) {
        this.kind = kind;
        this.fragment = settingIdentityVerifyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Because the default arm takes every unlisted kind, a listener built with a kind such as
        // 3 or -1 runs onClearCodeClick instead of reporting an error.
        switch (this.kind) {
            case 0:
                SettingIdentityVerifyFragment.onRebindClick(this.fragment, view);
                return;
            case 1:
                SettingIdentityVerifyFragment.onNextClick(this.fragment, view);
                return;
            default:
                SettingIdentityVerifyFragment.onClearCodeClick(this.fragment, view);
                return;
        }
    }
}
