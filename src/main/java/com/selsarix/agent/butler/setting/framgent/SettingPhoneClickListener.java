/*
 * Routes clicks for two screens through one listener that holds the fragment as BaseVBFragment.
 * Kinds 0 and 1 treat it as a SettingPhoneFragment and call the rebind or logout handler. Any
 * other kind treats it as a SettingFontAdjustFragment and calls the confirm handler.
 */
package com.selsarix.agent.butler.setting.framgent;

import android.view.View;

import com.ralvifen.cooui.component.base.BaseVBFragment;

public final class SettingPhoneClickListener implements View.OnClickListener {
    public final BaseVBFragment fragment;
    public final int kind;

    public SettingPhoneClickListener(BaseVBFragment baseVBFragment, int kind) {
        this.kind = kind;
        this.fragment = baseVBFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The cast runs at click time, so pairing a kind with the wrong fragment type
                // compiles and constructs without error but throws ClassCastException when the
                // view is clicked.
                SettingPhoneFragment.onRebindClick((SettingPhoneFragment) this.fragment, view);
                return;
            case 1:
                SettingPhoneFragment.onLogoutClick((SettingPhoneFragment) this.fragment, view);
                return;
            default:
                SettingFontAdjustFragment.onConfirmClick((SettingFontAdjustFragment) this.fragment, view);
                return;
        }
    }
}
